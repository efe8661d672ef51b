/*
 * Holds one playlist item as plain fields filled through setters; only the playlist id, source id
 * and type have getters.
 */
package tv.dens.mobileapp.ui.account.myplaylists.itemplaylist;

/** One item of a playlist, as listed by ItemPlaylistActivity. */
public class ItemPlaylistModel {
    /**
     * Fields are package-private, so classes in this package can read the setter-only values
     * directly.
     */
    int id_playlist, id_item;
    /**
     * item_source_id and item_type are the pair that DensPlaylist.removePlaylist sends to identify
     * an item.
     */
    String item_source_id, item_type, item_desc, item_img, item_title, item_url, playlist_type;

    public int getId_playlist() {
        return id_playlist;
    }

    public void setId_playlist(int id_playlist) {
        this.id_playlist = id_playlist;
    }

    /**
     * Returns null until setItem_source_id is called; nothing here supplies a default.
     */
    public String getItem_source_id() {
        return item_source_id;
    }

    public void setItem_source_id(String item_source_id) {
        this.item_source_id = item_source_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setItem_desc(String item_desc) {
        this.item_desc = item_desc;
    }

    public void setItem_img(String item_img) {
        this.item_img = item_img;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public void setId_item(int id_item) {
        this.id_item = id_item;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setPlaylist_type(String playlist_type) {
        this.playlist_type = playlist_type;
    }
}
