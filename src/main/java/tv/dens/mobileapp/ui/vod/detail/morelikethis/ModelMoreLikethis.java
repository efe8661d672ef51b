/*
 * Holds one title's data as plain String fields, each with a getter and setter and no checks or
 * conversion. Every field starts as null and stays null until its setter runs, so readers must
 * handle null. Values that look numeric or like flags, such as price, year or is_fave, are kept as
 * text, and any parsing is left to the caller. When it binds a row, AdapterMoreLikeThis reads only
 * the small portrait image, through getImg_port_small.
 */
package tv.dens.mobileapp.ui.vod.detail.morelikethis;

public class ModelMoreLikethis {
    /**
     * All thirty-six fields share this one declaration and are all String. A new field needs its
     * own getter and setter written by hand, because nothing here generates them.
     */
    private String play_url, movie_id, movie_parent_id, movie_seq, movie_type, movie_code, title, price, description, cast, director, year,
            movie_keywords, movie_parentype, movie_childtype, movie_update, movie_payable, stream_stat, is_fave, cond, request,
            drm_subs, drm_right, drm_due, pkg_rel, get_reward, code_reward, payable,playlist,img_port_small,img_port_medium,img_port_large,
            img_land_small,img_land_medium,img_land_large,trailer;

    /**
     * Getters return the stored reference as it is, with no copy, trimming or default in place of
     * null.
     */
    public String getPlay_url() {
        return play_url;
    }

    /**
     * Setters store whatever is passed, including null or empty text, and overwrite any earlier
     * value without checking it.
     */
    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public String getMovie_parent_id() {
        return movie_parent_id;
    }

    public void setMovie_parent_id(String movie_parent_id) {
        this.movie_parent_id = movie_parent_id;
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

    /**
     * The price comes back as the stored text, because the class does no number parsing. A null or
     * non-numeric value therefore reaches whoever parses it.
     */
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

    /**
     * The year is text as well, so ordering or comparing by year needs a conversion on the
     * caller's side.
     */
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

    /**
     * This field is separate from payable further down, and setting one leaves the other
     * unchanged.
     */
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

    /**
     * This is a String rather than a boolean, so callers compare text, and null means it was never
     * set.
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
     * This is the second payable-style field, stored and returned on its own with no link to
     * movie_payable.
     */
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

    /**
     * This is the only getter that AdapterMoreLikeThis reads, and it passes the result straight to
     * Glide's load, null included.
     */
    public String getImg_port_small() {
        return img_port_small;
    }

    public void setImg_port_small(String img_port_small) {
        this.img_port_small = img_port_small;
    }

    /**
     * The medium and large portrait images are stored apart from the small one, and nothing in
     * this class picks a size for the caller.
     */
    public String getImg_port_medium() {
        return img_port_medium;
    }

    public void setImg_port_medium(String img_port_medium) {
        this.img_port_medium = img_port_medium;
    }

    public String getImg_port_large() {
        return img_port_large;
    }

    public void setImg_port_large(String img_port_large) {
        this.img_port_large = img_port_large;
    }

    /**
     * The landscape images form a set separate from the portrait ones, and setting one orientation
     * does not fill the other.
     */
    public String getImg_land_small() {
        return img_land_small;
    }

    public void setImg_land_small(String img_land_small) {
        this.img_land_small = img_land_small;
    }

    public String getImg_land_medium() {
        return img_land_medium;
    }

    public void setImg_land_medium(String img_land_medium) {
        this.img_land_medium = img_land_medium;
    }

    public String getImg_land_large() {
        return img_land_large;
    }

    public void setImg_land_large(String img_land_large) {
        this.img_land_large = img_land_large;
    }

    public String getTrailer() {
        return trailer;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }
}
