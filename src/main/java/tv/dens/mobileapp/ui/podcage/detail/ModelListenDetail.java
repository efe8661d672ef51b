/*
 * Holds one episode's author, description, image, link, title, id and length as strings, kept
 * exactly as set; unset fields read as null.
 */
package tv.dens.mobileapp.ui.podcage.detail;

/** One podcast episode. */
public class ModelListenDetail {
    private String author, description, image, link, title, id, length;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * link comes back unchanged, with no check of its form.
     */
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * length is a String, so any numeric use of it needs parsing first and must cope with null.
     */
    public void setLength(String length) {
        this.length = length;
    }
}
