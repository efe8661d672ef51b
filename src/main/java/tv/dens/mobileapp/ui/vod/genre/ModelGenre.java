/*
 * Holds one genre's title and id strings; AdapterGenre reads the title for each row's text.
 */
package tv.dens.mobileapp.ui.vod.genre;

public class ModelGenre {
    private String title_genre;
    private String id_genre;

    public String getId_genre() {
        return id_genre;
    }

    public void setId_genre(String id_genre) {
        this.id_genre = id_genre;
    }

    public String getTitle_genre() {
        return title_genre;
    }

    public void setTitle_genre(String title_genre) {
        this.title_genre = title_genre;
    }


}
