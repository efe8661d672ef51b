/*
 * Holds one channel's genre, logo, play URL, order, description, DRM value and title as strings;
 * description has a setter but no getter.
 */
package tv.dens.mobileapp.ui.densplay.channels;

/** One channel of the Esport Arena page. */
public class ModelChannelsEsportarena {
    private String genre, logochannel, playurl, seq, description, drm_right, title;

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getLogochannel() {
        return logochannel;
    }

    public void setLogochannel(String logochannel) {
        this.logochannel = logochannel;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    /**
     * seq is a string, so sorting by it directly puts "10" before "9"; parse it to get numeric
     * order.
     */
    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returned exactly as set, with no default; null until setDrm_right is called.
     */
    public String getDrm_right() {
        return drm_right;
    }

    public String getTitle() {
        return title;
    }

    public void setDrm_right(String drm_right) {
        this.drm_right = drm_right;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
