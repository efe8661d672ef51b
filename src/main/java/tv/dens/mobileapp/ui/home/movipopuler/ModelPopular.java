/*
 * Holds one entry of a popular-movies list as a plain mutable record: thirty-five String fields,
 * each with a getter that returns the stored reference and a setter that replaces it. Only the
 * implicit constructor exists, so every field is null until its setter runs. Nothing is checked,
 * trimmed or converted on the way in or out. ModelShortMovie declares the same fields with the
 * same accessors, except posterland.
 */
package tv.dens.mobileapp.ui.home.movipopuler;

public class ModelPopular {

    /**
     * sort is a String like every other field, so ordering by it compares text, where "10" sorts
     * before "9" unless the caller parses it first.
     */
    private String id_popular_movies;
    private String sort;
    private String movie_id;

    /**
     * id_movie and movie_id are separate fields with separate accessors; setting one leaves the
     * other unchanged, so a caller must know which of the two its data filled.
     */
    private String id_movie;
    private String movie_seq;
    private String movie_type;
    private String movie_code;
    private String title;
    /**
     * price, year and the fields below that hold flags or counts are all Strings; nothing here
     * parses them, so callers convert them and handle null or non-numeric text themselves.
     */
    private String price;
    private String description;
    private String cast;
    private String director;
    private String year;
    private String movie_keywords;
    private String movie_parentype;
    private String movie_childtype;
    private String movie_update;
    /**
     * movie_payable is independent of the payable field further down; each keeps only what its own
     * setter received.
     */
    private String movie_payable;
    private String stream_stat;
    private String stream_url;
    private String poster_url;
    private String poster_type;
    private String is_fave;

    /**
     * This group has the same shape as the one above: plain Strings with no defaults, none derived
     * from another field.
     */
    private String cond;
    private String request;
    private String drm_subs;
    private String drm_right;
    private String drm_due;
    private String pkg_rel;
    private String get_reward;
    private String code_reward;
    private String payable;
    private String playlist;
    private String status_playlist;
    /**
     * Only this model declares posterland; ModelShortMovie has no counterpart, so a value copied
     * field by field into that class has nowhere to go.
     */
    private String posterland;

    /**
     * The accessors are in a different order from the field declarations, starting with the last
     * two declared fields; the order has no effect on behavior.
     */
    public String getStatus_playlist() {
        return status_playlist;
    }

    public void setStatus_playlist(String status_playlist) {
        this.status_playlist = status_playlist;
    }

    public String getPosterland() {
        return posterland;
    }

    public void setPosterland(String posterland) {
        this.posterland = posterland;
    }

    public String getId_popular_movies() {
        return id_popular_movies;
    }

    public void setId_popular_movies(String id_popular_movies) {
        this.id_popular_movies = id_popular_movies;
    }

    /**
     * Returns id_movie, not movie_id; the two getters never fall back on each other when one is
     * null.
     */
    public String getId_movie() {
        return id_movie;
    }

    public void setId_movie(String id_movie) {
        this.id_movie = id_movie;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public String getMovie_seq() {
        return movie_seq;
    }

    public void setMovie_seq(String movie_seq) {
        this.movie_seq = movie_seq;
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

    public String getMovie_keywords() {
        return movie_keywords;
    }

    public void setMovie_keywords(String movie_keywords) {
        this.movie_keywords = movie_keywords;
    }

    public String getMovie_parentype() {
        return movie_parentype;
    }

    public void setMovie_parentype(String movie_parentype) {
        this.movie_parentype = movie_parentype;
    }

    public String getMovie_childtype() {
        return movie_childtype;
    }

    public void setMovie_childtype(String movie_childtype) {
        this.movie_childtype = movie_childtype;
    }

    public String getMovie_update() {
        return movie_update;
    }

    public void setMovie_update(String movie_update) {
        this.movie_update = movie_update;
    }

    public String getMovie_payable() {
        return movie_payable;
    }

    public void setMovie_payable(String movie_payable) {
        this.movie_payable = movie_payable;
    }

    public String getStream_stat() {
        return stream_stat;
    }

    public void setStream_stat(String stream_stat) {
        this.stream_stat = stream_stat;
    }

    public String getStream_url() {
        return stream_url;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getPoster_type() {
        return poster_type;
    }

    public void setPoster_type(String poster_type) {
        this.poster_type = poster_type;
    }

    /**
     * is_fave comes back exactly as stored, so calling equals on the returned value throws if the
     * setter was never called.
     */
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

    /**
     * drm_due is kept as raw text; any date or number it holds must be parsed by the caller.
     */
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

    /**
     * payable is read and written on its own; it never mirrors movie_payable.
     */
    public String getPayable() {
        return payable;
    }

    public void setPayable(String payable) {
        this.payable = payable;
    }

    /**
     * playlist and status_playlist are two separate Strings; updating one does not touch the
     * other.
     */
    public String getPlaylist() {
        return playlist;
    }

    public void setPlaylist(String playlist) {
        this.playlist = playlist;
    }
}
