/*
 * Holds one package's banner URL, expiry date, name and price as strings, exactly as set; nothing
 * is parsed or validated.
 */
package tv.dens.mobileapp.ui.account.mysubs;

/** One active package of the user, as listed by MysubsActivity. */
public class ModelAddon {
    private String banner_url, expiredate, packageName, pricelist;

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    /**
     * The expiry date is plain text, so any formatting or date comparison is left to the caller.
     */
    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The price is text as well; arithmetic on it needs parsing first.
     */
    public String getPricelist() {
        return pricelist;
    }

    public void setPricelist(String pricelist) {
        this.pricelist = pricelist;
    }
}
