/*
 * Holds one catch-up content item as sixteen string fields, each with a plain getter and setter
 * and no checks or conversion. AdapterListCatcupPlayer reads visible, start_date, available_until,
 * the thumbnail, the title and the content URL from it to build each row. The other fields are
 * only carried along in the shown code.
 */
package tv.dens.mobileapp.ui.tv.catch_up.episode.listcontentseason;

public class ModelListCatcupPlayer {
    /**
     * Every field is null until its setter runs. Nothing here parses the dates or validates the
     * visible flag.
     */
    private String id_content_catchup,id_catchup, id_channel, title_content_catchup, slug,description_content_catchup,season,episode,subtitle_content_catchup, thumbnail_content_catchup, banner_content_catchup, visible, start_date,end_date,available_until,url_content_catchup;

    /**
     * Shown after "Available until" on rows flagged "Y", cut at the first space.
     */
    public String getAvailable_until() {
        return available_until;
    }

    public void setAvailable_until(String available_until) {
        this.available_until = available_until;
    }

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

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getSubtitle_content_catchup() {
        return subtitle_content_catchup;
    }

    public void setSubtitle_content_catchup(String subtitle_content_catchup) {
        this.subtitle_content_catchup = subtitle_content_catchup;
    }

    /**
     * Loaded by Glide into the row image whatever the visible flag is.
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

    /**
     * The player adapter compares this against "C", "Y" and "N" as exact matches. A null value
     * would throw there, and any other value matches none of its branches.
     */
    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    /**
     * For rows flagged "C", the adapter shows only the part before the first space, after "Coming
     * soon".
     */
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
     * Passed to the player fragment's playadapter when the image of a "Y" row is tapped.
     */
    public String getUrl_content_catchup() {
        return url_content_catchup;
    }

    public void setUrl_content_catchup(String url_content_catchup) {
        this.url_content_catchup = url_content_catchup;
    }
}
