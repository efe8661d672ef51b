/*
 * Holds one season's label, season value and id as strings; label and season can be read back
 * through getters, and every field starts as null.
 */
package tv.dens.mobileapp.ui.tv.catch_up.episode.listseason;

/** One season of a catch-up series. */
public class ModelSeasonCatchUp {
    private String label, season, id;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setId(String id) {
        this.id = id;
    }
}
