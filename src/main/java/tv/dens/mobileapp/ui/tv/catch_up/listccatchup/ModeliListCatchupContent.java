/*
 * Holds one catch-up item built by FragmentCatchupContent from an entry of the response's contents
 * array. Most fields are strings copied as received. The play_watching group is filled only when
 * visible is "Y", and season or trailer holds an array from details, chosen by category. No value
 * is parsed, checked or converted, so numbers, flags and dates stay as the server's text. Every
 * member is a plain getter or setter over one field.
 */
package tv.dens.mobileapp.ui.tv.catch_up.listccatchup;

import org.json.JSONArray;

public class ModeliListCatchupContent {

    private String id_catchup;
    private String id_channel;
    /**
     * The parser handles "1" through "4" and uses this value to decide whether season, trailer or
     * neither is set.
     */
    private String category_catchup;
    private String title_catchup;
    private String slug;
    private String description_catchup;
    private String subtitle;
    private String thumbnail_catchup;
    private String banner_catchup;
    private String url_live_tv;
    private String catchup;
    /**
     * Kept as text; nothing here turns it into a number.
     */
    private String catchup_day_limit;
    private String drm_right;
    private String trial_periode;
    private String status_playlist;
    private String banner_url;
    private String event;
    private String link_url;
    /**
     * "Y" means the fields taken from the nested play_watching object were filled.
     */
    private String visible;
    private String play_watching;

    /**
     * This field and the seven below come from the nested play_watching object and are null unless
     * visible was "Y".
     */
    private String id_content_catchup;
    private String title_content_catchup;
    private String label;
    /**
     * Holds play_watching's "season" string, separate from the season JSONArray below that comes
     * from details.
     */
    private String seasonplay;
    private String episode;
    /**
     * start_date and end_date are stored as raw strings with no date parsing.
     */
    private String start_date;
    private String end_date;
    /**
     * Filled from play_watching's "url_watching", distinct from url_live_tv above.
     */
    private String url_watching;

    public String getId_content_catchup() {
        return id_content_catchup;
    }

    public void setId_content_catchup(String id_content_catchup) {
        this.id_content_catchup = id_content_catchup;
    }

    public String getTitle_content_catchup() {
        return title_content_catchup;
    }

    public void setTitle_content_catchup(String title_content_catchup) {
        this.title_content_catchup = title_content_catchup;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSeasonplay() {
        return seasonplay;
    }

    public void setSeasonplay(String seasonplay) {
        this.seasonplay = seasonplay;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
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

    public String getUrl_watching() {
        return url_watching;
    }

    public void setUrl_watching(String url_watching) {
        this.url_watching = url_watching;
    }

    /**
     * season is set for categories "2" and "4", trailer for "3"; whichever is not set stays null.
     */
    private JSONArray season;
    private JSONArray trailer;

    /**
     * Returns the stored array itself, so changes made through it are visible on this item.
     */
    public JSONArray getSeason() {
        return season;
    }

    /**
     * Stores the reference it is given, which in the parser is the array inside the parsed
     * response.
     */
    public void setSeason(JSONArray season) {
        this.season = season;
    }

    public JSONArray getTrailer() {
        return trailer;
    }

    /**
     * Stores the given trailer array reference; only category "3" calls this.
     */
    public void setTrailer(JSONArray trailer) {
        this.trailer = trailer;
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

    public String getCategory_catchup() {
        return category_catchup;
    }

    public void setCategory_catchup(String category_catchup) {
        this.category_catchup = category_catchup;
    }

    public String getTitle_catchup() {
        return title_catchup;
    }

    public void setTitle_catchup(String title_catchup) {
        this.title_catchup = title_catchup;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getDescription_catchup() {
        return description_catchup;
    }

    public void setDescription_catchup(String description_catchup) {
        this.description_catchup = description_catchup;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getThumbnail_catchup() {
        return thumbnail_catchup;
    }

    public void setThumbnail_catchup(String thumbnail_catchup) {
        this.thumbnail_catchup = thumbnail_catchup;
    }

    public String getBanner_catchup() {
        return banner_catchup;
    }

    public void setBanner_catchup(String banner_catchup) {
        this.banner_catchup = banner_catchup;
    }

    public String getUrl_live_tv() {
        return url_live_tv;
    }

    public void setUrl_live_tv(String url_live_tv) {
        this.url_live_tv = url_live_tv;
    }

    public String getCatchup() {
        return catchup;
    }

    public void setCatchup(String catchup) {
        this.catchup = catchup;
    }

    public String getCatchup_day_limit() {
        return catchup_day_limit;
    }

    public void setCatchup_day_limit(String catchup_day_limit) {
        this.catchup_day_limit = catchup_day_limit;
    }

    public String getDrm_right() {
        return drm_right;
    }

    public void setDrm_right(String drm_right) {
        this.drm_right = drm_right;
    }

    public String getTrial_periode() {
        return trial_periode;
    }

    public void setTrial_periode(String trial_periode) {
        this.trial_periode = trial_periode;
    }

    public String getStatus_playlist() {
        return status_playlist;
    }

    public void setStatus_playlist(String status_playlist) {
        this.status_playlist = status_playlist;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    /**
     * Returns the raw flag; the parser compares it with "Y" as text.
     */
    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getPlay_watching() {
        return play_watching;
    }

    public void setPlay_watching(String play_watching) {
        this.play_watching = play_watching;
    }
}
