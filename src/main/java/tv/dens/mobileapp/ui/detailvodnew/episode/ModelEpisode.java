/*
 * Holds one episode as 24 String properties plus a boolean isPlaying flag, each with a plain
 * getter and setter. Nothing is set by a constructor, so strings read null and the flag reads
 * false until their setters run. AdapterEpisode and AdapterEpisodePlayer read movieId, title,
 * year, duration, description and img_land_large. They decide the playing row by comparing movieId
 * with their own stored id, not by reading isPlaying.
 */
package tv.dens.mobileapp.ui.detailvodnew.episode;

public class ModelEpisode {
    /**
     * The adapters compare this with their current playing id using String.equals, so it must
     * match that id exactly, including case and padding.
     */
    private String movieId;
    private String movieParentId;
    private String movieSeq;
    private String movieType;
    private String movieCode;
    /**
     * This is shown in the txtJudul view of each episode row.
     */
    private String title;
    private String price;
    private String description;
    private String cast;
    private String director;
    /**
     * This is passed directly to setText as text; nothing here parses or formats it.
     */
    private String year;
    private String movieKeywords;
    private String movieParentType;
    private String movieChildType;
    private String movieUpdate;
    private String moviePayable;
    private String trailerUrl;
    private String streamStat;
    private String drmRight;
    /**
     * This is kept as text and shown as is in the txtMenit view.
     */
    private String duration;
    /**
     * Field names mix camelCase and underscores, and each getter and setter repeats its field's
     * spelling, for example getPlay_url.
     */
    private String play_url;
    private String img_port_large;
    /**
     * This is the image URL the episode adapters give to Glide for each row.
     */
    private String img_land_large;
    private String status_playlist;
    /**
     * It defaults to false. Setting it does not change what the episode adapters draw, because
     * they take the playing state from setCurrentPlayingId.
     */
    private boolean isPlaying;

    /**
     * The boolean getter uses the is-prefix form, and its setter is setPlaying, not setIsPlaying.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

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

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getImg_port_large() {
        return img_port_large;
    }

    public void setImg_port_large(String img_port_large) {
        this.img_port_large = img_port_large;
    }

    public String getImg_land_large() {
        return img_land_large;
    }

    public void setImg_land_large(String img_land_large) {
        this.img_land_large = img_land_large;
    }

    public String getStatus_playlist() {
        return status_playlist;
    }

    public void setStatus_playlist(String status_playlist) {
        this.status_playlist = status_playlist;
    }
}
