/*
 * Carries one recommended title as a flat set of String fields, each with a getter and setter;
 * both recommendation adapters read these by list position to build covers and tap arguments.
 */
package tv.dens.mobileapp.ui.detailvodnew.rekomendasi;

public class ModelRekomendasi {
    /**
     * Every field is a String, including year, duration, price and the ids, and stays null until
     * its setter runs. Nothing is validated, so callers get back exactly what was set.
     */
    private String movieId, movieParentId, movieSeq, movieType, movieCode,
            title, price, description, cast, director, year, movieKeywords, movieParentType, movieChildType, movieUpdate, moviePayable, trailerUrl, streamStat,
            drmRight, play_url, img_port_large, img_land_large, status_playlist, duration;

    /**
     * Passed as the duration argument by both adapters; any unit or format is whatever the setter
     * received.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getMovieParentId() {
        return movieParentId;
    }

    public void setMovieParentId(String movieParentId) {
        this.movieParentId = movieParentId;
    }

    public String getMovieSeq() {
        return movieSeq;
    }

    public void setMovieSeq(String movieSeq) {
        this.movieSeq = movieSeq;
    }

    public String getMovieType() {
        return movieType;
    }

    public void setMovieType(String movieType) {
        this.movieType = movieType;
    }

    public String getMovieCode() {
        return movieCode;
    }

    public void setMovieCode(String movieCode) {
        this.movieCode = movieCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * One String passed on as is; it is separate from the keyword id list that
     * AdapterRekomendasiPlayer builds from a reply's keywords array.
     */
    public String getMovieKeywords() {
        return movieKeywords;
    }

    public void setMovieKeywords(String movieKeywords) {
        this.movieKeywords = movieKeywords;
    }

    public String getMovieParentType() {
        return movieParentType;
    }

    public void setMovieParentType(String movieParentType) {
        this.movieParentType = movieParentType;
    }

    public String getMovieChildType() {
        return movieChildType;
    }

    public void setMovieChildType(String movieChildType) {
        this.movieChildType = movieChildType;
    }

    public String getMovieUpdate() {
        return movieUpdate;
    }

    public void setMovieUpdate(String movieUpdate) {
        this.movieUpdate = movieUpdate;
    }

    public String getMoviePayable() {
        return moviePayable;
    }

    public void setMoviePayable(String moviePayable) {
        this.moviePayable = moviePayable;
    }

    /**
     * Only AdapterRekomendasi forwards the trailer URL, in its refreshPage call.
     */
    public String getTrailerUrl() {
        return trailerUrl;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public String getStreamStat() {
        return streamStat;
    }

    public void setStreamStat(String streamStat) {
        this.streamStat = streamStat;
    }

    public String getDrmRight() {
        return drmRight;
    }

    public void setDrmRight(String drmRight) {
        this.drmRight = drmRight;
    }

    /**
     * The playback URL that both adapters hand to their host fragment on a tap.
     */
    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    /**
     * Loaded by Glide into every grid cover in both adapters, so an empty or wrong value shows up
     * directly as a missing cover.
     */
    public String getImg_port_large() {
        return img_port_large;
    }

    public void setImg_port_large(String img_port_large) {
        this.img_port_large = img_port_large;
    }

    /**
     * Only AdapterRekomendasi passes this landscape image on; AdapterRekomendasiPlayer's tap
     * handler does not send it.
     */
    public String getImg_land_large() {
        return img_land_large;
    }

    public void setImg_land_large(String img_land_large) {
        this.img_land_large = img_land_large;
    }

    /**
     * Playlist status, passed unchanged to both host fragments.
     */
    public String getStatus_playlist() {
        return status_playlist;
    }

    public void setStatus_playlist(String status_playlist) {
        this.status_playlist = status_playlist;
    }
}
