/*
 * Holds one article entry as strings: an id, two poster images, a summary, a title, a duration and
 * an article link. Values pass through the setters and getters unchanged, and unset fields read as
 * null. ModelWatchLifestyle extends this class without changes, so any edit here applies to both.
 */
package tv.dens.mobileapp.ui.home.densplay;

/** One Esport Arena article on the home page. */
public class ModelWatchEsportarena {
    private String id, poster_thumbnail, poster_url, summary, title, duration, url_article;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * poster_thumbnail and poster_url are set separately, so one can be null while the other holds
     * a value.
     */
    public String getPoster_thumbnail() {
        return poster_thumbnail;
    }

    public void setPoster_thumbnail(String poster_thumbnail) {
        this.poster_thumbnail = poster_thumbnail;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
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

    public void setUrl_article(String url_article) {
        this.url_article = url_article;
    }
}
