/*
 * Carries one highlighted what's-on entry as twenty-seven string fields: its type, category and
 * subcategory, channel, title and description, content links and images, thumbnail details, video,
 * likes, schedule time, creation date, a go-to link and a playlist status. Each field has one
 * getter and one setter that return or assign it unchanged, so nothing is validated, converted or
 * defaulted. Every field starts null and stays null until its setter runs. Of these,
 * AdapterContentWhatson reads only the content image URL.
 */
package tv.dens.mobileapp.ui.viewall.whatsOn;

public class ModelWhatsonHighlight {
    private String WHATSON_ID, WHATSON_TYPE, WHATSON_TYPE_LABEL, CATEGORY_WHATSON_ID, CATEGORY_WHATSON_NAME,
            SUBCATEGORY_WHATSON_ID, SUBCATEGORY_WHATSON_NAME, CHANNEL_WHATSON_ID, CHANNEL_WHATSON_NAME, CHANNEL_WHATSON_LOGO,
            WHATSON_TITLE, WHATSON_DESCRIPTION, CONTENT_ID, CONTENT_URL, CONTENT_URL_IMAGE, WHATSON_IMAGE,
            WHATSON_THUMBNAIL, WHATSON_THUMBNAIL_ID, WHATSON_THUMBNAIL_NAME, WHATSON_THUMBNAIL_LOGO, WHATSON_THUMBNAIL_VOD,
            WHATSON_VIDEO, WHATSON_LIKES, WHATSON_SCHEDULE_TIME, CREATED_DATE, LINK_GOTO, STATUS_PLAYLIST;

    /**
     * The playlist status accessors come first but behave like every other pair; the string is
     * stored as given, with no fixed set of values enforced here.
     */
    public String getSTATUS_PLAYLIST() {
        return STATUS_PLAYLIST;
    }

    public void setSTATUS_PLAYLIST(String STATUS_PLAYLIST) {
        this.STATUS_PLAYLIST = STATUS_PLAYLIST;
    }

    public String getWHATSON_ID() {
        return WHATSON_ID;
    }

    public void setWHATSON_ID(String WHATSON_ID) {
        this.WHATSON_ID = WHATSON_ID;
    }

    public String getWHATSON_TYPE() {
        return WHATSON_TYPE;
    }

    public void setWHATSON_TYPE(String WHATSON_TYPE) {
        this.WHATSON_TYPE = WHATSON_TYPE;
    }

    public String getWHATSON_TYPE_LABEL() {
        return WHATSON_TYPE_LABEL;
    }

    public void setWHATSON_TYPE_LABEL(String WHATSON_TYPE_LABEL) {
        this.WHATSON_TYPE_LABEL = WHATSON_TYPE_LABEL;
    }

    /**
     * The category ID and name repeat the field names used in ModelCategoriWhatson, but nothing
     * here links the two objects, so their values agree only if whatever fills both keeps them in
     * step.
     */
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

    public String getSUBCATEGORY_WHATSON_ID() {
        return SUBCATEGORY_WHATSON_ID;
    }

    public void setSUBCATEGORY_WHATSON_ID(String SUBCATEGORY_WHATSON_ID) {
        this.SUBCATEGORY_WHATSON_ID = SUBCATEGORY_WHATSON_ID;
    }

    public String getSUBCATEGORY_WHATSON_NAME() {
        return SUBCATEGORY_WHATSON_NAME;
    }

    public void setSUBCATEGORY_WHATSON_NAME(String SUBCATEGORY_WHATSON_NAME) {
        this.SUBCATEGORY_WHATSON_NAME = SUBCATEGORY_WHATSON_NAME;
    }

    /**
     * Channel ID, name and logo are three independent strings; setting one never updates the
     * others.
     */
    public String getCHANNEL_WHATSON_ID() {
        return CHANNEL_WHATSON_ID;
    }

    public void setCHANNEL_WHATSON_ID(String CHANNEL_WHATSON_ID) {
        this.CHANNEL_WHATSON_ID = CHANNEL_WHATSON_ID;
    }

    public String getCHANNEL_WHATSON_NAME() {
        return CHANNEL_WHATSON_NAME;
    }

    public void setCHANNEL_WHATSON_NAME(String CHANNEL_WHATSON_NAME) {
        this.CHANNEL_WHATSON_NAME = CHANNEL_WHATSON_NAME;
    }

    public String getCHANNEL_WHATSON_LOGO() {
        return CHANNEL_WHATSON_LOGO;
    }

    public void setCHANNEL_WHATSON_LOGO(String CHANNEL_WHATSON_LOGO) {
        this.CHANNEL_WHATSON_LOGO = CHANNEL_WHATSON_LOGO;
    }

    public String getWHATSON_TITLE() {
        return WHATSON_TITLE;
    }

    public void setWHATSON_TITLE(String WHATSON_TITLE) {
        this.WHATSON_TITLE = WHATSON_TITLE;
    }

    public String getWHATSON_DESCRIPTION() {
        return WHATSON_DESCRIPTION;
    }

    public void setWHATSON_DESCRIPTION(String WHATSON_DESCRIPTION) {
        this.WHATSON_DESCRIPTION = WHATSON_DESCRIPTION;
    }

    public String getCONTENT_ID() {
        return CONTENT_ID;
    }

    public void setCONTENT_ID(String CONTENT_ID) {
        this.CONTENT_ID = CONTENT_ID;
    }

    public String getCONTENT_URL() {
        return CONTENT_URL;
    }

    public void setCONTENT_URL(String CONTENT_URL) {
        this.CONTENT_URL = CONTENT_URL;
    }

    /**
     * AdapterContentWhatson passes this value straight to Glide's load for each bound row, so it
     * is the only field here that decides which image a highlight shows.
     */
    public String getCONTENT_URL_IMAGE() {
        return CONTENT_URL_IMAGE;
    }

    public void setCONTENT_URL_IMAGE(String CONTENT_URL_IMAGE) {
        this.CONTENT_URL_IMAGE = CONTENT_URL_IMAGE;
    }

    public String getWHATSON_IMAGE() {
        return WHATSON_IMAGE;
    }

    public void setWHATSON_IMAGE(String WHATSON_IMAGE) {
        this.WHATSON_IMAGE = WHATSON_IMAGE;
    }

    /**
     * The five thumbnail fields are separate from WHATSON_IMAGE and CONTENT_URL_IMAGE; filling one
     * image field leaves the others null.
     */
    public String getWHATSON_THUMBNAIL() {
        return WHATSON_THUMBNAIL;
    }

    public void setWHATSON_THUMBNAIL(String WHATSON_THUMBNAIL) {
        this.WHATSON_THUMBNAIL = WHATSON_THUMBNAIL;
    }

    public String getWHATSON_THUMBNAIL_ID() {
        return WHATSON_THUMBNAIL_ID;
    }

    public void setWHATSON_THUMBNAIL_ID(String WHATSON_THUMBNAIL_ID) {
        this.WHATSON_THUMBNAIL_ID = WHATSON_THUMBNAIL_ID;
    }

    public String getWHATSON_THUMBNAIL_NAME() {
        return WHATSON_THUMBNAIL_NAME;
    }

    public void setWHATSON_THUMBNAIL_NAME(String WHATSON_THUMBNAIL_NAME) {
        this.WHATSON_THUMBNAIL_NAME = WHATSON_THUMBNAIL_NAME;
    }

    public String getWHATSON_THUMBNAIL_LOGO() {
        return WHATSON_THUMBNAIL_LOGO;
    }

    public void setWHATSON_THUMBNAIL_LOGO(String WHATSON_THUMBNAIL_LOGO) {
        this.WHATSON_THUMBNAIL_LOGO = WHATSON_THUMBNAIL_LOGO;
    }

    public String getWHATSON_THUMBNAIL_VOD() {
        return WHATSON_THUMBNAIL_VOD;
    }

    public void setWHATSON_THUMBNAIL_VOD(String WHATSON_THUMBNAIL_VOD) {
        this.WHATSON_THUMBNAIL_VOD = WHATSON_THUMBNAIL_VOD;
    }

    public String getWHATSON_VIDEO() {
        return WHATSON_VIDEO;
    }

    public void setWHATSON_VIDEO(String WHATSON_VIDEO) {
        this.WHATSON_VIDEO = WHATSON_VIDEO;
    }

    /**
     * Likes are kept as text, not a number, so any count arithmetic needs parsing, and a null or
     * non-numeric value reaches that parse unchanged.
     */
    public String getWHATSON_LIKES() {
        return WHATSON_LIKES;
    }

    public void setWHATSON_LIKES(String WHATSON_LIKES) {
        this.WHATSON_LIKES = WHATSON_LIKES;
    }

    /**
     * Schedule time is stored as an unparsed string, with no format or time zone enforced by the
     * setter.
     */
    public String getWHATSON_SCHEDULE_TIME() {
        return WHATSON_SCHEDULE_TIME;
    }

    public void setWHATSON_SCHEDULE_TIME(String WHATSON_SCHEDULE_TIME) {
        this.WHATSON_SCHEDULE_TIME = WHATSON_SCHEDULE_TIME;
    }

    /**
     * The creation date is likewise plain text, so sorting by it compares strings, not dates.
     */
    public String getCREATED_DATE() {
        return CREATED_DATE;
    }

    public void setCREATED_DATE(String CREATED_DATE) {
        this.CREATED_DATE = CREATED_DATE;
    }

    /**
     * The go-to link is stored as given, with no check that it is a valid URL.
     */
    public String getLINK_GOTO() {
        return LINK_GOTO;
    }

    public void setLINK_GOTO(String LINK_GOTO) {
        this.LINK_GOTO = LINK_GOTO;
    }
}
