/*
 * Holds one TV channel record as private fields with getters and setters. The two channel adapters
 * read its id, logo, name, URL, genre number, DRM value and playlist status and copy them into
 * SharedPreferences when a logo is tapped. Most fields are Strings that pass through unchanged.
 * The exception is nTvDrmRight, which is stored as an int but read back as text.
 */
package tv.dens.mobileapp.ui.tv.listtv;

public class ModelTvChannel {
    private String nTvId;

    private String nSortId;
    private String nTvGenreNo;
    private String nTvGenreName;
    private String nTvName;
    private String nTvDesc;
    private String nTvLogo;
    private String nTvThumbnail;
    /**
     * Stored as an int, but its getter returns a String.
     */
    private int nTvDrmRight;
    private String nTvDrmDue;
    /**
     * nTvDrmSubs stays an int in both its getter and its setter, and unset it is 0.
     */
    private int nTvDrmSubs;
    private String nTvURL;
    private String nIsFav;
    private String nCatchUp;
    private String nOctPass;
    /**
     * nStatusPlaylist and StatusPlaylist are separate fields, each behind its own getter and
     * setter, and writing one leaves the other unchanged. The channel adapters store only
     * StatusPlaylist.
     */
    private String nStatusPlaylist;
    private String category_id;
    private String StatusPlaylist;
    /**
     * rawContents is not derived from or tied to any other field, so setting it changes nothing
     * else.
     */
    private String rawContents;

    public String getRawContents() {
        return rawContents;
    }

    public void setRawContents(String rawContents) {
        this.rawContents = rawContents;
    }

    public String getStatusPlaylist() {
        return StatusPlaylist;
    }

    public void setStatusPlaylist(String statusPlaylist) {
        // The parameter is lower-case and the field upper-case, so the assignment reaches the
        // field without needing a this. prefix.
        StatusPlaylist = statusPlaylist;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getnTvId() {
        return nTvId;
    }

    public void setnTvId(String nTvId) {
        this.nTvId = nTvId;
    }

    public String getnSortId() {
        return nSortId;
    }

    public void setnSortId(String nSortId) {
        this.nSortId = nSortId;
    }

    public String getnTvGenreNo() {
        return nTvGenreNo;
    }

    public void setnTvGenreNo(String nTvGenreNo) {
        this.nTvGenreNo = nTvGenreNo;
    }

    public String getnTvGenreName() {
        return nTvGenreName;
    }

    public void setnTvGenreName(String nTvGenreName) {
        this.nTvGenreName = nTvGenreName;
    }

    public String getnTvName() {
        return nTvName;
    }

    public void setnTvName(String nTvName) {
        this.nTvName = nTvName;
    }

    public String getnTvDesc() {
        return nTvDesc;
    }

    public void setnTvDesc(String nTvDesc) {
        this.nTvDesc = nTvDesc;
    }

    public String getnTvLogo() {
        return nTvLogo;
    }

    public void setnTvLogo(String nTvLogo) {
        this.nTvLogo = nTvLogo;
    }

    public String getnTvThumbnail() {
        return nTvThumbnail;
    }

    public void setnTvThumbnail(String nTvThumbnail) {
        this.nTvThumbnail = nTvThumbnail;
    }

    /**
     * String.valueOf turns the int into text, for example 2 into "2", and a field that was never
     * set gives "0", never null.
     */
    public String getnTvDrmRight() {
        return String.valueOf(nTvDrmRight);
    }

    public void setnTvDrmRight(int nTvDrmRight) {
        this.nTvDrmRight = nTvDrmRight;
    }

    public String getnTvDrmDue() {
        return nTvDrmDue;
    }

    public void setnTvDrmDue(String nTvDrmDue) {
        this.nTvDrmDue = nTvDrmDue;
    }

    public int getnTvDrmSubs() {
        return nTvDrmSubs;
    }

    public void setnTvDrmSubs(int nTvDrmSubs) {
        this.nTvDrmSubs = nTvDrmSubs;
    }

    public String getnTvURL() {
        return nTvURL;
    }

    public void setnTvURL(String nTvURL) {
        this.nTvURL = nTvURL;
    }

    public String getnIsFav() {
        return nIsFav;
    }

    public void setnIsFav(String nIsFav) {
        this.nIsFav = nIsFav;
    }

    public String getnCatchUp() {
        return nCatchUp;
    }

    public void setnCatchUp(String nCatchUp) {
        this.nCatchUp = nCatchUp;
    }

    public String getnOctPass() {
        return nOctPass;
    }

    public void setnOctPass(String nOctPass) {
        this.nOctPass = nOctPass;
    }

    public String getnStatusPlaylist() {
        return nStatusPlaylist;
    }

    public void setnStatusPlaylist(String nStatusPlaylist) {
        this.nStatusPlaylist = nStatusPlaylist;
    }
}
