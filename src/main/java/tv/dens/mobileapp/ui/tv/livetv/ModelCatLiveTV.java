/*
 * Holds one channel category's id, title, slug and type as strings, stored as given; idCategory
 * and title can be read back, and unset fields read null.
 */
package tv.dens.mobileapp.ui.tv.livetv;

/** One live-TV channel category. */
public class ModelCatLiveTV {
    private String idCategory, title, slug, type;

    public String getIdCategory() {
        return idCategory;
    }

    public void setIdCategory(String idCategory) {
        this.idCategory = idCategory;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setType(String type) {
        this.type = type;
    }
}
