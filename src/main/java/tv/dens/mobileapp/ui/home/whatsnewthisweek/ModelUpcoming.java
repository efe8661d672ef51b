/*
 * Carries the details of one upcoming title as thirteen strings: identifiers, genre, rating, year,
 * text, trailer link, people and images. Setters store values as given and getters return them
 * unchanged, so null stays null and nothing is parsed or checked.
 */
package tv.dens.mobileapp.ui.home.whatsnewthisweek;

/** One upcoming title for "what's new this week". */
public class ModelUpcoming {
    /**
     * year, duration and the id fields are text, not numbers. A caller that compares or sorts them
     * must parse them first, because as strings "9" sorts after "10".
     */
    private String banner_image, description, id_upcoming, name_genre, rated, title, url_trailer, year, cast, director, duration, id_genre, popup_image;

    /**
     * banner_image and popup_image are independent fields, so setting one leaves the other null.
     */
    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId_upcoming() {
        return id_upcoming;
    }

    public void setId_upcoming(String id_upcoming) {
        this.id_upcoming = id_upcoming;
    }

    public String getName_genre() {
        return name_genre;
    }

    public void setName_genre(String name_genre) {
        this.name_genre = name_genre;
    }

    public String getRated() {
        return rated;
    }

    public void setRated(String rated) {
        this.rated = rated;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl_trailer() {
        return url_trailer;
    }

    public void setUrl_trailer(String url_trailer) {
        this.url_trailer = url_trailer;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId_genre(String id_genre) {
        this.id_genre = id_genre;
    }

    public void setPopup_image(String popup_image) {
        this.popup_image = popup_image;
    }
}
