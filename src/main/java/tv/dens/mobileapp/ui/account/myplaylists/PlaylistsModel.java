/*
 * Holds one playlist's values as plain fields with a getter and setter each, with no validation.
 * PlaylistsActivity fills the id, type, title, description and privacy flag from each JSON entry.
 * PlaylistsAdapter reads the title and type. The fields are package-private, so code in this
 * package can also read them directly.
 */
package tv.dens.mobileapp.ui.account.myplaylists;

import com.google.gson.JsonArray;

import org.json.JSONArray;

public class PlaylistsModel {

    /**
     * This field uses Gson's JsonArray. item_playlists below uses org.json's JSONArray, so the two
     * are different types despite the similar names.
     */
    JsonArray playlist;
    public JsonArray getPlaylist() {
        return playlist;
    }

    public void setPlaylist(JsonArray playlist) {
        this.playlist = playlist;
    }

    JSONArray item_playlists;
    public JSONArray getItem_playlists() {
        return item_playlists;
    }

    public void setItem_playlists(JSONArray item_playlists) {
        this.item_playlists = item_playlists;
    }

    /**
     * Unset ints read as 0 and unset strings as null. playlist_type in particular must be set
     * before the adapter binds this model.
     */
    int id_playlist, is_privacy, total_items;
    String playlist_type, created_date, playlist_title, playlist_desc;

    public int getId_playlist() {
        return id_playlist;
    }

    public void setId_playlist(int id_playlist) {
        this.id_playlist = id_playlist;
    }


    public String getPlaylist_type() {
        return playlist_type;
    }

    public void setPlaylist_type(String playlist_type) {
        this.playlist_type = playlist_type;
    }


    public int getTotal_items() {
        return total_items;
    }

    public void setTotal_items(int total_items) {
        this.total_items = total_items;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getPlaylist_title() {
        return playlist_title;
    }

    public void setPlaylist_title(String playlist_title) {
        this.playlist_title = playlist_title;
    }

    public String getPlaylist_desc() {
        return playlist_desc;
    }

    public void setPlaylist_desc(String playlist_desc) {
        this.playlist_desc = playlist_desc;
    }

    public int getIs_privacy() {
        return is_privacy;
    }

    /**
     * The privacy flag is stored as the raw int parsed from "is_privacy", with no check on its
     * range.
     */
    public void setIs_privacy(int is_privacy) {
        this.is_privacy = is_privacy;
    }

}
