/*
 * Holds one short video's ids, content type, text, video and thumbnail URLs, creation date,
 * location and target as strings, each stored and returned unchanged.
 */
package tv.dens.mobileapp.ui.shorts;

/** One short video; nothing sets title, so getTitle() returns null. */
public class ModelShorts {
    /**
     * createDate is text, not a date type, so ordering or formatting by it needs parsing by the
     * caller.
     */
    private String content_id, content_type, description, title, videoUrl, createDate, id, location, target, thumbnailUrl;

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns whatever setVideoUrl stored last, or null if it was never called, so callers that
     * need a playable source should check for null.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
