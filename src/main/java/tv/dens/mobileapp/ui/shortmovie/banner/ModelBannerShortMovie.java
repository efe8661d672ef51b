/*
 * Holds one banner entry as seven plain strings, each with a getter and a setter, and nothing is
 * checked or converted. Dates therefore stay as text, and any field can be null until it is set.
 * Of these fields, the banner pager in this document reads only poster_url, which it uses to load
 * each page's image.
 */
package tv.dens.mobileapp.ui.shortmovie.banner;

public class ModelBannerShortMovie {

    /**
     * Loaded by Glide into the page at the same position; a null value simply leaves the poster
     * empty.
     */
    private String poster_url;
    private String poster_thumbnail;
    private String type_goto;
    private String type_goto_name;
    private String id_goto;
    private String start_date;
    private String end_date;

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
}
