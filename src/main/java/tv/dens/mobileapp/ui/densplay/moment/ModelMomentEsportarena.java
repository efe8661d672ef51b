/*
 * Holds one moment entry as 27 String properties, each with a plain getter and setter that stores
 * or returns the value without checking or converting it. No constructor sets anything, so every
 * property reads null until its setter is called. Values that look numeric, such as year and
 * duration, are still kept as text. In this document, AdapterMomentEsportarena reads only
 * getPoster_url from this class, to load the row image.
 */
package tv.dens.mobileapp.ui.densplay.moment;

public class ModelMomentEsportarena {

    /**
     * Like every field here, this starts as null and changes only through its setter.
     */
    private String status_playlist;
    /**
     * The id is kept as a String, so comparing two ids means comparing text: "7" and "07" are
     * different values.
     */
    private String movie_id ;
    private String movie_title;
    private String movie_type ;
    private String movie_code;
    private String movie_description  ;
    private String actors  ;
    private String director ;
    private String language   ;
    /**
     * This is a String rather than a number, so sorting by year would compare text: "999" sorts
     * after "2020".
     */
    private String year ;
    /**
     * This is separate from the payable field below; each has its own getter and setter, and
     * setting one leaves the other unchanged.
     */
    private String movie_payable ;
    private String movie_keywords;
    /**
     * This is the only field AdapterMomentEsportarena reads; it passes the value to Glide as the
     * image source for the row.
     */
    private String poster_url ;
    private String poster_type  ;
    private String play_url  ;
    /**
     * This is kept as raw text, and nothing in this class parses it or checks its unit.
     */
    private String duration  ;
    private String is_fave  ;
    private String cond;
    private String request  ;
    /**
     * The three drm_ fields are independent Strings with no link to one another in this class.
     */
    private String drm_subs ;
    private String drm_right;
    private String drm_due;
    private String pkg_rel  ;
    /**
     * The getter for this field is spelled getGet_reward because accessor names repeat each field
     * name exactly.
     */
    private String get_reward   ;
    private String code_reward ;
    /**
     * This is a different field from movie_payable above, with its own accessors.
     */
    private String payable   ;
    private String playlist;


    /**
     * Accessor names keep the underscore spelling of their fields (getStatus_playlist for
     * status_playlist), so renaming a field means renaming its getter and setter too.
     */
    public String getStatus_playlist() {
        return status_playlist;
    }

    public void setStatus_playlist(String status_playlist) {
        this.status_playlist = status_playlist;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public String getMovie_title() {
        return movie_title;
    }

    public void setMovie_title(String movie_title) {
        this.movie_title = movie_title;
    }

    public String getMovie_type() {
        return movie_type;
    }

    public void setMovie_type(String movie_type) {
        this.movie_type = movie_type;
    }

    public String getMovie_code() {
        return movie_code;
    }

    public void setMovie_code(String movie_code) {
        this.movie_code = movie_code;
    }

    public String getMovie_description() {
        return movie_description;
    }

    public void setMovie_description(String movie_description) {
        this.movie_description = movie_description;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMovie_payable() {
        return movie_payable;
    }

    public void setMovie_payable(String movie_payable) {
        this.movie_payable = movie_payable;
    }

    public String getMovie_keywords() {
        return movie_keywords;
    }

    public void setMovie_keywords(String movie_keywords) {
        this.movie_keywords = movie_keywords;
    }

    public String getPoster_url() {
        return poster_url;
    }

    /**
     * Setting null here gives Glide a null model when AdapterMomentEsportarena binds the row.
     */
    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getPoster_type() {
        return poster_type;
    }

    public void setPoster_type(String poster_type) {
        this.poster_type = poster_type;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIs_fave() {
        return is_fave;
    }

    public void setIs_fave(String is_fave) {
        this.is_fave = is_fave;
    }

    public String getCond() {
        return cond;
    }

    public void setCond(String cond) {
        this.cond = cond;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getDrm_subs() {
        return drm_subs;
    }

    public void setDrm_subs(String drm_subs) {
        this.drm_subs = drm_subs;
    }

    public String getDrm_right() {
        return drm_right;
    }

    public void setDrm_right(String drm_right) {
        this.drm_right = drm_right;
    }

    public String getDrm_due() {
        return drm_due;
    }

    public void setDrm_due(String drm_due) {
        this.drm_due = drm_due;
    }

    public String getPkg_rel() {
        return pkg_rel;
    }

    public void setPkg_rel(String pkg_rel) {
        this.pkg_rel = pkg_rel;
    }

    public String getGet_reward() {
        return get_reward;
    }

    public void setGet_reward(String get_reward) {
        this.get_reward = get_reward;
    }

    public String getCode_reward() {
        return code_reward;
    }

    public void setCode_reward(String code_reward) {
        this.code_reward = code_reward;
    }

    public String getPayable() {
        return payable;
    }

    public void setPayable(String payable) {
        this.payable = payable;
    }

    public String getPlaylist() {
        return playlist;
    }

    public void setPlaylist(String playlist) {
        this.playlist = playlist;
    }
}
