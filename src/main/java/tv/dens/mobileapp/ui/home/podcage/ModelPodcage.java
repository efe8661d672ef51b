/*
 * Holds one podcast's id, image, title, author, description and language as strings, stored and
 * returned unchanged; fields never set read as null. ModelRecomendation extends this class without
 * changes, so any field added here also appears on recommended podcasts.
 */
package tv.dens.mobileapp.ui.home.podcage;

/** One podcast on the home page. */
public class ModelPodcage {
    private String id, image, title, author, description, language;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
