/*
 * Holds one item of a home list as nineteen string fields: ids, type and category labels, title,
 * subtitle and description, several image values, size, playlist status, and link data such as
 * slug, target and location. Each setter stores its argument as given and each getter returns it
 * unchanged, so fields never set read as null. ModelDataHomeVideo extends this class without
 * changes, so its tiles share every field and accessor here.
 */
package tv.dens.mobileapp.ui.homenew.densoriginal;

/** One item of the Dens Original home list. */
public class ModelDataHomeDensOriginal {
    /**
     * Field names mix snake_case and camelCase, and each accessor follows the spelling of its
     * field, as in getBanner_ads_url beside getImageLandscape. Keep that pairing when adding or
     * renaming fields.
     */
    private String banner_ads_url, category_content, content_id, description, id, imageLandscape, imagePortrait, movieidimagePortrait, size, status_playlist, subtitle, title, type, location, movieidimageLandscape, no, slug, target, trailerUrl;

    public String getBanner_ads_url() {
        return banner_ads_url;
    }

    public void setBanner_ads_url(String banner_ads_url) {
        this.banner_ads_url = banner_ads_url;
    }

    public String getCategory_content() {
        return category_content;
    }

    public void setCategory_content(String category_content) {
        this.category_content = category_content;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * There are two landscape and two portrait image fields: imageLandscape and imagePortrait, and
     * a movieid-prefixed pair. Each is set on its own, so one may be null while its counterpart
     * holds a value.
     */
    public String getImageLandscape() {
        return imageLandscape;
    }

    public void setImageLandscape(String imageLandscape) {
        this.imageLandscape = imageLandscape;
    }

    public String getImagePortrait() {
        return imagePortrait;
    }

    public void setImagePortrait(String imagePortrait) {
        this.imagePortrait = imagePortrait;
    }

    public String getMovieidimagePortrait() {
        return movieidimagePortrait;
    }

    public void setMovieidimagePortrait(String movieidimagePortrait) {
        this.movieidimagePortrait = movieidimagePortrait;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * status_playlist and size are strings, so any numeric or flag meaning has to be parsed by the
     * caller, which must also handle null.
     */
    public String getStatus_playlist() {
        return status_playlist;
    }

    public void setStatus_playlist(String status_playlist) {
        this.status_playlist = status_playlist;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMovieidimageLandscape(String movieidimageLandscape) {
        this.movieidimageLandscape = movieidimageLandscape;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }
}
