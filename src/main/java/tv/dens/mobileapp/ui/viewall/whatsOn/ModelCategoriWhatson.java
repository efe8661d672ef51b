/*
 * Holds one category's ID, name and description as strings, each with a getter that returns it and
 * a setter that assigns it unchanged. AdapterCategoryWhatson reads the name for each label and
 * passes the ID to the fragment when a label is tapped.
 */
package tv.dens.mobileapp.ui.viewall.whatsOn;

public class ModelCategoriWhatson {
    /**
     * All three start null; nothing checks or trims what a setter receives.
     */
    private String CATEGORY_WHATSON_ID, CATEGORY_WHATSON_NAME, CATEGORY_WHATSON_DESCRIPTION;

    public String getCATEGORY_WHATSON_ID() {
        return CATEGORY_WHATSON_ID;
    }

    public void setCATEGORY_WHATSON_ID(String CATEGORY_WHATSON_ID) {
        this.CATEGORY_WHATSON_ID = CATEGORY_WHATSON_ID;
    }

    public String getCATEGORY_WHATSON_NAME() {
        return CATEGORY_WHATSON_NAME;
    }

    public void setCATEGORY_WHATSON_NAME(String CATEGORY_WHATSON_NAME) {
        this.CATEGORY_WHATSON_NAME = CATEGORY_WHATSON_NAME;
    }

    public String getCATEGORY_WHATSON_DESCRIPTION() {
        return CATEGORY_WHATSON_DESCRIPTION;
    }

    public void setCATEGORY_WHATSON_DESCRIPTION(String CATEGORY_WHATSON_DESCRIPTION) {
        this.CATEGORY_WHATSON_DESCRIPTION = CATEGORY_WHATSON_DESCRIPTION;
    }
}
