/*
 * Checks the transaction history. A second, paid transaction is added to the signed-in user's
 * store record. The list must then show two rows in store order. Each row has its description, a
 * date cut to minutes and a formatted price, plus either the cancelled or the success badge, never
 * both.
 */
package tv.dens.mobileapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.account.transaction.TransactiohistoryActivity;

public class TransactionTest extends AccountSteps {

    /**
     * Looks a text up inside one row, since every row repeats the same ids; the subscription test
     * also uses it for its add-on rows.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyShowsEachTransactionsDescriptionDatePriceAndStatus() {
        // Gson's parseString is lenient, so unquoted keys and single-quoted values are accepted.
        signedIn().getAsJsonArray("transactions").add(JsonParser.parseString(
                "{create_date:'2024-04-05 08:30:00',description:'Voucher SPORT3 - Paket Sport 3 Bulan',totalprice:'15000.00',orderstatus:'02'}"));
        AkunActivity akun = Robolectric.buildActivity(AkunActivity.class).setup().get();
        TransactiohistoryActivity history = open(akun, akun.findViewById(R.id.lnTransaction), TransactiohistoryActivity.class);
        answered();
        RecyclerView list = history.findViewById(R.id.rvTransactionhistori);
        assertEquals(2, list.getChildCount());

        View cancelled = list.getChildAt(0);
        assertEquals("Paket Premium 1 Bulan", text(cancelled, R.id.txtJudul));
        // The seconds of the stored create_date are dropped on screen.
        assertEquals("2024-03-02 10:15", text(cancelled, R.id.txtTanggal));
        assertTrue(text(cancelled, R.id.txtHarga).matches("Rp\\. 35\\.000"));
        // isShown needs the view and all of its ancestors to be visible, which is stricter than
        // checking its own visibility.
        assertTrue(cancelled.findViewById(R.id.lnCancel).isShown());
        assertEquals("Cancelled", text(cancelled, R.id.txtCancel));
        assertEquals(View.GONE, cancelled.findViewById(R.id.lnSuccess).getVisibility());

        View paid = list.getChildAt(1);
        assertEquals("Voucher SPORT3 - Paket Sport 3 Bulan", text(paid, R.id.txtJudul));
        assertEquals("2024-04-05 08:30", text(paid, R.id.txtTanggal));
        assertTrue(text(paid, R.id.txtHarga).matches("Rp\\. 15\\.000"));
        assertTrue(paid.findViewById(R.id.lnSuccess).isShown());
        assertEquals(View.GONE, paid.findViewById(R.id.lnCancel).getVisibility());
    }
}
