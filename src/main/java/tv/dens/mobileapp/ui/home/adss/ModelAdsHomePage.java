/*
 * Holds one ad image URL string, stored and returned unchanged.
 */
package tv.dens.mobileapp.ui.home.adss;

/** One home-page ad image. */
public class ModelAdsHomePage {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
