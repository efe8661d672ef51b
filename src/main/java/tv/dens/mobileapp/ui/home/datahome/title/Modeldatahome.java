/*
 * Describes one home section: its title, type labels, how many items to show, and its items as
 * serialized text. The fields are plain strings that stay null until set, and nothing here
 * validates or converts them.
 */
package tv.dens.mobileapp.ui.home.datahome.title;

/** One home section; content holds its items as JSON text. */
public class Modeldatahome {
    private String content, id_type, image_type, name_type, show_number, title, id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getImage_type() {
        return image_type;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public String getName_type() {
        return name_type;
    }

    public void setName_type(String name_type) {
        this.name_type = name_type;
    }

    /**
     * show_number is kept as a String, so a caller that wants a count must parse it and handle
     * null or non-numeric text.
     */
    public String getShow_number() {
        return show_number;
    }

    public void setShow_number(String show_number) {
        this.show_number = show_number;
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
}
