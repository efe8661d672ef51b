/*
 * Pairs a what's-on ID with a raw contents string, both plain fields that start null and are set
 * and read unchanged.
 */
package tv.dens.mobileapp.ui.viewall.whatsOn;

public class ModelContentsWhatson {
    private String idWhatson, rawContents;

    public String getIdWhatson() {
        return idWhatson;
    }

    public void setIdWhatson(String idWhatson) {
        this.idWhatson = idWhatson;
    }

    public String getRawContents() {
        return rawContents;
    }

    public void setRawContents(String rawContents) {
        this.rawContents = rawContents;
    }
}
