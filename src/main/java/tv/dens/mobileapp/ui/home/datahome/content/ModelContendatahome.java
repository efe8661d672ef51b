/*
 * Carries one home-section item as plain strings: identifiers, category and type labels, three
 * image variants and display text. Each field stays null until its setter is called, and getters
 * hand back exactly what was stored, with no parsing or defaulting.
 */
package tv.dens.mobileapp.ui.home.datahome.content;

/** One item inside a home section. */
public class ModelContendatahome {
    /**
     * All twelve fields are Strings, identifiers such as id and content_id included, so any caller
     * that needs a number must parse it and handle null itself.
     */
    private String category, category_content, content_id, id, image_landscape, image_potrait, image_square, type, banner_url, description, no, title;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The three image fields are set independently, so a caller that picks one variant must expect
     * it to be null even when another variant holds a value.
     */
    public String getImage_landscape() {
        return image_landscape;
    }

    public void setImage_landscape(String image_landscape) {
        this.image_landscape = image_landscape;
    }

    public String getImage_potrait() {
        return image_potrait;
    }

    public void setImage_potrait(String image_potrait) {
        this.image_potrait = image_potrait;
    }

    public String getImage_square() {
        return image_square;
    }

    public void setImage_square(String image_square) {
        this.image_square = image_square;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
