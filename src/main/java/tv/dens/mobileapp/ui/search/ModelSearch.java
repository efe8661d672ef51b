/*
 * Holds one search result as plain String properties, with a getter and setter for each field and
 * no validation or conversion. FragmentSearch creates one instance per entry in the response's
 * movies array and adds it to the list that AdapterSearch displays.
 */
package tv.dens.mobileapp.ui.search;

public class ModelSearch {
    /**
     * Values stay Strings exactly as read from the JSON, including movie_year. FragmentSearch's
     * parser sets only id, title, the movie_ fields and poster_url, so items it builds return null
     * from every other getter.
     */
    private String id, get_reward, code_reward, cond, request, drm_subs, drm_right, drm_due,
            pkg_rel, title, movie_type, movie_keywords, movie_payable, movie_code, playlist,
            movie_actor, movie_director, movie_year, poster_url, play_url, duration, is_fave, payable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMovie_type() {
        return movie_type;
    }

    public void setMovie_type(String movie_type) {
        this.movie_type = movie_type;
    }

    public String getMovie_keywords() {
        return movie_keywords;
    }

    public void setMovie_keywords(String movie_keywords) {
        this.movie_keywords = movie_keywords;
    }

    public String getMovie_payable() {
        return movie_payable;
    }

    public void setMovie_payable(String movie_payable) {
        this.movie_payable = movie_payable;
    }

    public String getMovie_code() {
        return movie_code;
    }

    public void setMovie_code(String movie_code) {
        this.movie_code = movie_code;
    }

    public String getMovie_actor() {
        return movie_actor;
    }

    public void setMovie_actor(String movie_actor) {
        this.movie_actor = movie_actor;
    }

    public String getMovie_director() {
        return movie_director;
    }

    public void setMovie_director(String movie_director) {
        this.movie_director = movie_director;
    }

    /**
     * Returned as the raw String, so a caller that compares years numerically has to parse the
     * value first.
     */
    public String getMovie_year() {
        return movie_year;
    }

    public void setMovie_year(String movie_year) {
        this.movie_year = movie_year;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    /**
     * Not filled by the search parser, so this is null for results built in FragmentSearch.
     */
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

    /**
     * The getter name keeps the field name get_reward as it stands, which produces the doubled
     * prefix.
     */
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
