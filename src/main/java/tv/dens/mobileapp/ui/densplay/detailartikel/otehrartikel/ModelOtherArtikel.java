/*
 * Holds one article's id, images, summary, title and duration as strings; duration and poster_url
 * are set but have no getter.
 */
package tv.dens.mobileapp.ui.densplay.detailartikel.otehrartikel;

/** One article in the "other articles" list. */
public class ModelOtherArtikel {
    private String id, poster_thumbnail, summary, title, duration, poster_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The thumbnail and poster_url are separate fields, and only the thumbnail can be read back.
     */
    public String getPoster_thumbnail() {
        return poster_thumbnail;
    }

    public void setPoster_thumbnail(String poster_thumbnail) {
        this.poster_thumbnail = poster_thumbnail;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }
}
