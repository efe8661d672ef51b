/*
 * Stores one episode's data as fifteen strings: text, images, a play URL, people, DRM, movie
 * identifiers, playlist, price and year. Setters keep values exactly as given and getters return
 * them unchanged, so a field whose setter was never called reads as null.
 */
package tv.dens.mobileapp.ui.player.vod.series;

/** One episode in the VOD player's episode list; titmovie_seqle holds movie_seq. */
public class ModelEpisodePlayer {
    /**
     * price and year are text, so a caller must parse them and handle null or non-numeric values
     * before doing any arithmetic.
     */
    private String description, img_land_small, play_url, title, titmovie_seqle, cast, director, drm_right, img_port_small, movie_code, movie_id, movie_type, playlist, price, year;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg_land_small() {
        return img_land_small;
    }

    public void setImg_land_small(String img_land_small) {
        this.img_land_small = img_land_small;
    }

    /**
     * play_url is returned as stored, with no check that it is present or well formed, so callers
     * should test it for null before starting playback.
     */
    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitmovie_seqle() {
        return titmovie_seqle;
    }

    public void setTitmovie_seqle(String titmovie_seqle) {
        this.titmovie_seqle = titmovie_seqle;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDrm_right(String drm_right) {
        this.drm_right = drm_right;
    }

    public void setImg_port_small(String img_port_small) {
        this.img_port_small = img_port_small;
    }

    public void setMovie_code(String movie_code) {
        this.movie_code = movie_code;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setMovie_type(String movie_type) {
        this.movie_type = movie_type;
    }

    public void setPlaylist(String playlist) {
        this.playlist = playlist;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
