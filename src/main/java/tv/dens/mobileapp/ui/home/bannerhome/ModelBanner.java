/*
 * Holds thirteen text values as a mutable bean, where each private String field has a matching
 * getter and setter that read or replace it directly, with no validation, conversion or link
 * between fields.
 */
package tv.dens.mobileapp.ui.home.bannerhome;

/**
 * Does not override equals, hashCode or toString, so two instances holding the same values still
 * compare unequal and hash by object identity.
 */
public class ModelBanner {

    /**
     * Every field starts as null until its setter runs, so any getter called before the object is
     * filled returns null and callers must handle that.
     */
    private String LINK_GOTO;
    private String CATEGORY_CHANNELS;
    private String STATUS_PLAYLIST;
    private String CHANNEL_WHATSON_LOGO;
    private String CHANNEL_WHATSON_NAME;

    /**
     * ID values are kept as String, so no numeric parsing happens here, and an empty or
     * non-numeric value is stored unchanged.
     */
    private String WHATSON_ID;
    private String SUBCATEGORY_WHATSON_ID;
    private String WHATSON_DESCRIPTION;
    private String SUBCATEGORY_WHATSON_NAME;

    private String WHATSON_IMAGE_POTRAIT;
    private String WHATSON_TITLE;
    private String CONTENT_ID;
    private String CONTENT_URL_IMAGE;


    public String getLINK_GOTO() {
        return LINK_GOTO;
    }

    public void setLINK_GOTO(String LINK_GOTO) {
        this.LINK_GOTO = LINK_GOTO;
    }

    public String getCATEGORY_CHANNELS() {
        return CATEGORY_CHANNELS;
    }

    public void setCATEGORY_CHANNELS(String CATEGORY_CHANNELS) {
        this.CATEGORY_CHANNELS = CATEGORY_CHANNELS;
    }

    public String getSTATUS_PLAYLIST() {
        return STATUS_PLAYLIST;
    }

    public void setSTATUS_PLAYLIST(String STATUS_PLAYLIST) {
        this.STATUS_PLAYLIST = STATUS_PLAYLIST;
    }

    public String getCHANNEL_WHATSON_LOGO() {
        return CHANNEL_WHATSON_LOGO;
    }

    public void setCHANNEL_WHATSON_LOGO(String CHANNEL_WHATSON_LOGO) {
        this.CHANNEL_WHATSON_LOGO = CHANNEL_WHATSON_LOGO;
    }

    public String getCHANNEL_WHATSON_NAME() {
        return CHANNEL_WHATSON_NAME;
    }

    public void setCHANNEL_WHATSON_NAME(String CHANNEL_WHATSON_NAME) {
        this.CHANNEL_WHATSON_NAME = CHANNEL_WHATSON_NAME;
    }

    public String getWHATSON_ID() {
        return WHATSON_ID;
    }

    public void setWHATSON_ID(String WHATSON_ID) {
        this.WHATSON_ID = WHATSON_ID;
    }

    public String getSUBCATEGORY_WHATSON_ID() {
        return SUBCATEGORY_WHATSON_ID;
    }

    public void setSUBCATEGORY_WHATSON_ID(String SUBCATEGORY_WHATSON_ID) {
        this.SUBCATEGORY_WHATSON_ID = SUBCATEGORY_WHATSON_ID;
    }

    public String getWHATSON_DESCRIPTION() {
        return WHATSON_DESCRIPTION;
    }

    public void setWHATSON_DESCRIPTION(String WHATSON_DESCRIPTION) {
        this.WHATSON_DESCRIPTION = WHATSON_DESCRIPTION;
    }

    public String getSUBCATEGORY_WHATSON_NAME() {
        return SUBCATEGORY_WHATSON_NAME;
    }

    public void setSUBCATEGORY_WHATSON_NAME(String SUBCATEGORY_WHATSON_NAME) {
        this.SUBCATEGORY_WHATSON_NAME = SUBCATEGORY_WHATSON_NAME;
    }

    /**
     * Getters hand back the stored reference, and because String is immutable a caller cannot
     * change the held value through it.
     */
    public String getCONTENT_ID() {
        return CONTENT_ID;
    }

    /**
     * A null argument is accepted and replaces the current value, since setters never check, trim
     * or copy their input.
     */
    public void setCONTENT_ID(String CONTENT_ID) {
        this.CONTENT_ID = CONTENT_ID;
    }

    public String getCONTENT_URL_IMAGE() {
        return CONTENT_URL_IMAGE;
    }

    public void setCONTENT_URL_IMAGE(String CONTENT_URL_IMAGE) {
        this.CONTENT_URL_IMAGE = CONTENT_URL_IMAGE;
    }

    public String getWHATSON_TITLE() {
        return WHATSON_TITLE;
    }

    public void setWHATSON_TITLE(String WHATSON_TITLE) {
        this.WHATSON_TITLE = WHATSON_TITLE;
    }

    public String getWHATSON_IMAGE_POTRAIT() {
        return WHATSON_IMAGE_POTRAIT;
    }

    /**
     * Like every setter here it returns void, so calls cannot be chained and each value must be
     * set in a separate statement.
     */
    public void setWHATSON_IMAGE_POTRAIT(String WHATSON_IMAGE_POTRAIT) {
        this.WHATSON_IMAGE_POTRAIT = WHATSON_IMAGE_POTRAIT;
    }
}
