/*
 * Holds one poster's content URL, thumbnail, type, article content id and duration as strings; the
 * last two have setters only.
 */
package tv.dens.mobileapp.ui.densplay.detailartikel.posterdetailartikel;

/** One poster (image or video) of an article. */
public class ModelPosterDetailArtikel {
    private String content_url, thumbnail_url, type, article_content_id, duration;

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    /**
     * type is free text, so any value a caller branches on must match the server's spelling
     * exactly, including case.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setArticle_content_id(String article_content_id) {
        this.article_content_id = article_content_id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
