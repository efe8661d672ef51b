/*
 * Holds one transaction's date, description, status and total price as unparsed strings set
 * through setters.
 */
package tv.dens.mobileapp.ui.account.transaction;

/** One transaction of the user. */
public class ModelTransactionhistory {
    private String create_date, description, orderstatus, totalprice;

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    /**
     * The total price is text, so sums or numeric sorting need parsing by the caller; null means
     * it was never set.
     */
    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }
}
