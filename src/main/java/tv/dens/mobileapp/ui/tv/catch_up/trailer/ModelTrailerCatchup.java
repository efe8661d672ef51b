/*
 * Holds one catch-up content entry as plain String properties, each with a getter and setter that
 * read or write the field unchanged. AdapterTrailerCatchup reads only the thumbnail and the title
 * from it. The ids, the visible flag and the dates are all Strings. Nothing in this class parses,
 * checks or defaults them, so any field that was never set reads back as null.
 */
package tv.dens.mobileapp.ui.tv.catch_up.trailer;

public class ModelTrailerCatchup {
    private String id_content_catchup;
    private String id_catchup;
    private String id_channel;
    private String title_content_catchup;
    private String slug;
    private String description_content_catchup;
    private String subtitle_content_catchup;
    private String thumbnail_content_catchup;
    private String banner_content_catchup;
    /**
     * visible is text, not a boolean, so callers have to compare its string value rather than test
     * it as true or false.
     */
    private String visible;
    /**
     * start_date and end_date are kept as raw text. Comparing them as dates needs parsing by the
     * caller, because string order matches date order only for fixed-width formats such as
     * year-month-day.
     */
    private String start_date;
    private String end_date;
    private String url_content_catchup;

    public String getId_content_catchup() {
        return id_content_catchup;
    }

    public void setId_content_catchup(String id_content_catchup) {
        this.id_content_catchup = id_content_catchup;
    }

    public String getId_catchup() {
        return id_catchup;
    }

    public void setId_catchup(String id_catchup) {
        this.id_catchup = id_catchup;
    }

    public String getId_channel() {
        return id_channel;
    }

    public void setId_channel(String id_channel) {
        this.id_channel = id_channel;
    }

    /**
     * AdapterTrailerCatchup sets this value as the row's text.
     */
    public String getTitle_content_catchup() {
        return title_content_catchup;
    }

    public void setTitle_content_catchup(String title_content_catchup) {
        this.title_content_catchup = title_content_catchup;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getDescription_content_catchup() {
        return description_content_catchup;
    }

    public void setDescription_content_catchup(String description_content_catchup) {
        this.description_content_catchup = description_content_catchup;
    }

    public String getSubtitle_content_catchup() {
        return subtitle_content_catchup;
    }

    public void setSubtitle_content_catchup(String subtitle_content_catchup) {
        this.subtitle_content_catchup = subtitle_content_catchup;
    }

    /**
     * AdapterTrailerCatchup passes this value straight to Glide as the image to load for the row.
     */
    public String getThumbnail_content_catchup() {
        return thumbnail_content_catchup;
    }

    public void setThumbnail_content_catchup(String thumbnail_content_catchup) {
        this.thumbnail_content_catchup = thumbnail_content_catchup;
    }

    public String getBanner_content_catchup() {
        return banner_content_catchup;
    }

    public void setBanner_content_catchup(String banner_content_catchup) {
        this.banner_content_catchup = banner_content_catchup;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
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

    public String getUrl_content_catchup() {
        return url_content_catchup;
    }

    public void setUrl_content_catchup(String url_content_catchup) {
        this.url_content_catchup = url_content_catchup;
    }
}
