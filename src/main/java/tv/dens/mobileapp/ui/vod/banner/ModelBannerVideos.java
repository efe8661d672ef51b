/*
 * Holds the data for one banner entry as string fields set through getters and setters, with no
 * checks or conversion. The banner adapter reads poster_url for the page image and the info dialog
 * cover, and reads id_goto as the id it sends to the server. Every field stays null until its
 * setter is called.
 */
package tv.dens.mobileapp.ui.vod.banner;

/**
 * A mutable bean with no equals, hashCode or validation; two instances with the same values are
 * different objects.
 */
public class ModelBannerVideos {
    private String type_goto;
    private String type_goto_name;
    /**
     * Sent as the id query parameter to the single-VOD endpoint, and as keyid to the movie-list
     * request when that lookup returns an empty list.
     */
    private String id_goto;

    private String start_date;
    private String end_date;
    /**
     * Loaded by Glide into each pager page and by Picasso into the info dialog, so a null here
     * leaves the page image empty and shows the error drawable in the dialog.
     */
    private String poster_url;
    private String poster_thumbnail;
    private String movie_id;
    private String movie_seq;
    private String movie_type;
    private String movie_code;
    private String title;
    private String price;
    private String description;
    private String cast;
    private String director;
    private String year;
    private String movie_keywords;
    private String movie_parentype;
    private String movie_childtype;
    private String movie_update;
    private String movie_payable;
    private String stream_stat;
    private String play_url;
    private String duration;
    private String is_fave;
    private String cond;
    private String request;
    private String drm_subs;
    private String drm_right;
    private String drm_due;
    private String pkg_rel;
    private String get_reward;
    private String code_reward;
    private String payable;
    private String playlist;

    /**
     * Leaves every field null; callers fill the object through the setters afterwards.
     */
    public ModelBannerVideos(){

    }



    public String getType_goto() {
        return type_goto;
    }

    public void setType_goto(String type_goto) {
        this.type_goto = type_goto;
    }

    public String getType_goto_name() {
        return type_goto_name;
    }

    public void setType_goto_name(String type_goto_name) {
        this.type_goto_name = type_goto_name;
    }

    /**
     * A null value here reaches the request URL as the text "null", because the adapter joins it
     * to the query string unchecked.
     */
    public String getId_goto() {
        return id_goto;
    }

    public void setId_goto(String id_goto) {
        this.id_goto = id_goto;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * Read on every page build and on every info dialog, not cached, so a later setPoster_url
     * shows up the next time the page or dialog is built.
     */
    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getPoster_thumbnail() {
        return poster_thumbnail;
    }

    public void setPoster_thumbnail(String poster_thumbnail) {
        this.poster_thumbnail = poster_thumbnail;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public String getMovie_seq() {
        return movie_seq;
    }

    public void setMovie_seq(String movie_seq) {
        this.movie_seq = movie_seq;
    }

    public String getMovie_type() {
        return movie_type;
    }

    public void setMovie_type(String movie_type) {
        this.movie_type = movie_type;
    }

    public String getMovie_code() {
        return movie_code;
    }

    public void setMovie_code(String movie_code) {
        this.movie_code = movie_code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMovie_keywords() {
        return movie_keywords;
    }

    public void setMovie_keywords(String movie_keywords) {
        this.movie_keywords = movie_keywords;
    }

    public String getMovie_parentype() {
        return movie_parentype;
    }

    public void setMovie_parentype(String movie_parentype) {
        this.movie_parentype = movie_parentype;
    }

    public String getMovie_childtype() {
        return movie_childtype;
    }

    public void setMovie_childtype(String movie_childtype) {
        this.movie_childtype = movie_childtype;
    }

    public String getMovie_update() {
        return movie_update;
    }

    public void setMovie_update(String movie_update) {
        this.movie_update = movie_update;
    }

    public String getMovie_payable() {
        return movie_payable;
    }

    public void setMovie_payable(String movie_payable) {
        this.movie_payable = movie_payable;
    }

    public String getStream_stat() {
        return stream_stat;
    }

    public void setStream_stat(String stream_stat) {
        this.stream_stat = stream_stat;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIs_fave() {
        return is_fave;
    }

    public void setIs_fave(String is_fave) {
        this.is_fave = is_fave;
    }

    public String getCond() {
        return cond;
    }

    public void setCond(String cond) {
        this.cond = cond;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getDrm_subs() {
        return drm_subs;
    }

    public void setDrm_subs(String drm_subs) {
        this.drm_subs = drm_subs;
    }

    public String getDrm_right() {
        return drm_right;
    }

    public void setDrm_right(String drm_right) {
        this.drm_right = drm_right;
    }

    public String getDrm_due() {
        return drm_due;
    }

    public void setDrm_due(String drm_due) {
        this.drm_due = drm_due;
    }

    public String getPkg_rel() {
        return pkg_rel;
    }

    public void setPkg_rel(String pkg_rel) {
        this.pkg_rel = pkg_rel;
    }

    public String getGet_reward() {
        return get_reward;
    }

    public void setGet_reward(String get_reward) {
        this.get_reward = get_reward;
    }

    public String getCode_reward() {
        return code_reward;
    }

    public void setCode_reward(String code_reward) {
        this.code_reward = code_reward;
    }

    public String getPayable() {
        return payable;
    }

    public void setPayable(String payable) {
        this.payable = payable;
    }

    public String getPlaylist() {
        return playlist;
    }

    public void setPlaylist(String playlist) {
        this.playlist = playlist;
    }
}
