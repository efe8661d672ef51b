/*
 * Plain data holder for one content item in the densorigin section: every field is a String with a
 * matching getter and setter, and nothing is parsed, converted or checked. AdapterDensorigin reads
 * poster_url from each instance to choose the image it loads for that row. The other fields are
 * kept only for code that reads them through the getters. Any field whose setter has not been
 * called stays null.
 */
package tv.dens.mobileapp.ui.home.densorigin;

public class ModelDensorigin {
    /**
     * Numeric-looking values such as price, year and duration are also plain Strings, so a caller
     * must parse them itself and handle text that is not a number.
     */
    private String   movie_id;
    private String   movie_seq;
    private String   movie_type;
    private String   movie_code;
    private String   title;
    private String   price;
    private String   description;
    private String   cast;
    private String   director;
    private String   year;
    private String   movie_keywords;
    private String   movie_parentype;
    private String   movie_childtype;
    private String   movie_update;
    private String   movie_payable;
    private String   stream_stat;
    /**
     * AdapterDensorigin passes this value straight to Glide, so a null or empty value here gives
     * that row no poster image.
     */
    private String   poster_url;
    private String   poster_type;
    private String   play_url;
    private String   octopass;
    private String   duration;

    /**
     * Getters return the stored reference as is, and setters overwrite it without any check, so
     * setting null is accepted.
     */
    public String getMovie_id() { return movie_id; } ;
    public void setMovie_id(String movie_id){this.movie_id = movie_id;}

    public String getMovie_seq(){return this.movie_seq;};
    public void setMovie_seq(String movie_seq){this.movie_seq=movie_seq;}

    public String getMovie_type(){return this.movie_type;};
    public void setMovie_type(String movie_type){this.movie_type=movie_type;}

    public String getMovie_code(){return this.movie_code;};
    public void  setMovie_code(String movie_code){this.movie_code = movie_code;}

    public String getTitle(){return this.title;};
    public void setTitle(String title){this.title = title;}

    public String getPrice(){return this.price;};
    public void setPrice(String price){this.price = price;}

    public String getDescription(){return this.description;};
    public void setDescription(String description){this.description = description;}

    public String getCast(){return this.cast;};
    public void setCast(String cast){this.cast = cast;}

    public String getDirector(){return this.director;};
    public void setDirector(String director){this.director = director;}

    public String getYear(){return this.year;};
    public void setYear(String year){this.year = year;}

    public String getMovie_keywords(){return this.movie_keywords;};
    public void setMovie_keywords(String movie_keywords){this.movie_keywords = movie_keywords;}

    public  String getMovie_parentype(){return this.movie_parentype;};
    public void setMovie_parentype(String movie_parentype){this.movie_parentype = movie_parentype;}

    public String getMovie_childtype(){return this.movie_childtype;};
    public void setMovie_childtype(String movie_childtype){this.movie_childtype = movie_childtype;}

    public String getMovie_update(){return this.movie_update;};
    public void setMovie_update(String movie_update){this.movie_update = movie_update;}

    public String getMovie_payable(){return this.movie_payable;};
    public void setMovie_payable(String movie_payable){this.movie_payable = movie_payable;}

    public String getStream_stat(){return this.stream_stat;};
    public void setStream_stat(String stream_stat){this.stream_stat = stream_stat;}

    public String getPoster_url(){return this.poster_url;};
    public void setPoster_url(String poster_url){this.poster_url = poster_url;}

    public String getPoster_type(){return this.poster_type;};
    public void setPoster_type(String poster_type){this.poster_type = poster_type;}

    public String getPlay_url(){return this.play_url;};
    public void setPlay_url(String play_url){this.play_url = play_url;}

    public String getOctopass(){return this.octopass;};
    public void setOctopass(String octopass){this.octopass = octopass;}

    public String getDuration(){return this.duration;};
    public void setDuration(String duration){this.duration = duration;}
}
