/*
 * Covers the subscription screen. With an add-on granted, it lists the main package with its end
 * date and the add-on with its monthly price. Its links open the packages web page with the user's
 * id and token, and open the voucher banner through a view intent. A screen recreated while its
 * request is still unanswered must still show the answer. A free package alone offers premium
 * instead of an upgrade.
 */
package tv.dens.mobileapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import tv.dens.mobileapp.PendingAnswers;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.account.mysubs.MysubsActivity;
import tv.dens.mobileapp.ui.webview.WebviewActivity;

public class SubscriptionTest extends AccountSteps {

    MysubsActivity subscription() {
        AkunActivity akun = Robolectric.buildActivity(AkunActivity.class).setup().get();
        MysubsActivity subs = open(akun, akun.findViewById(R.id.lnMysubs), MysubsActivity.class);
        answered();
        return subs;
    }

    @Test
    public void showsPackagesAndAddOnsAndOpensThePackagesPageAndTheVoucherBanner() {
        signedIn();
        // The add-on's end date is computed by the store, so it is read back from there below
        // instead of being fixed in the test.
        server.store().grant(email, "sport", 3);
        MysubsActivity subs = subscription();
        assertEquals("Lite", text(subs, R.id.txtNamapaket));
        assertEquals("Your Package will end on 2099-12-31", text(subs, R.id.txtMasaaktifpaket));
        RecyclerView addons = subs.findViewById(R.id.rvPaketaddon);
        assertEquals(1, addons.getChildCount());
        assertTrue(visibleTexts(subs).contains("Sport"));
        // Matched as a regex, with the literal dots escaped.
        assertTrue(TransactionTest.text(addons.getChildAt(0), R.id.txtHargapaket).matches("Rp\\. 15\\.000/bulan"));
        // The stored expiredate holds a date and a time, but the screen shows only the part before
        // the space.
        String end = server.store().user(email).getAsJsonArray("packages").get(1).getAsJsonObject().get("expiredate").getAsString();
        assertTrue(visibleTexts(subs).contains("Your Package will end on " + end.split(" ")[0]));
        assertTrue(subs.findViewById(R.id.lnVouchercode).isShown());
        assertEquals("Punya kode voucher? Tukarkan di sini", text(subs, R.id.txtName));
        assertTrue(text(subs, R.id.txtPlus).startsWith("Yuk upgrade paket seru kamu"));

        WebviewActivity page = open(subs, subs.findViewById(R.id.txtPlus), WebviewActivity.class);
        // The page carries the user's email and token as the uid and tkn query parameters.
        String packages = "https://www.streaming-service.example/packages-mobile?uid=" + email + "&tkn=" + token;
        // Robolectric's WebView shadow records the last URL it was asked to load, so the check
        // needs no real page.
        assertEquals(packages, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        subs.findViewById(R.id.imgVoucer).performClick();
        Intent banner = started(subs);
        assertEquals(Intent.ACTION_VIEW, banner.getAction());
        assertEquals(server.url() + "/page/voucher.html", banner.getDataString());
    }

    @Test
    @Config(shadows = PendingAnswers.class)
    public void turnedWhileLoadingTheNewScreenShowsTheAnswer() {
        signedIn();
        ActivityController<MysubsActivity> subs;
        synchronized (server.store()) {   // the answer waits until the screen has turned
            subs = Robolectric.buildActivity(MysubsActivity.class).setup();
            subs.recreate();
        }
        // count includes the request sent by the first instance, so zero means every answer has
        // reached its listener, whichever screen sent it.
        waitFor(() -> PendingAnswers.count == 0);
        // subs.get() is the recreated screen, which must show the package even though the request
        // came from the destroyed one.
        assertEquals("Lite", text(subs.get(), R.id.txtNamapaket));
        assertTrue(subs.get().findViewById(R.id.lnVouchercode).isShown());
    }

    @Test
    public void theFreePackageAloneOffersPremium() {
        signedIn();
        MysubsActivity subs = subscription();
        assertEquals("Lite", text(subs, R.id.txtNamapaket));
        // No add-on rows at all when only the free package is held.
        assertEquals(0, ((RecyclerView) subs.findViewById(R.id.rvPaketaddon)).getChildCount());
        assertTrue(text(subs, R.id.txtPlus).startsWith("Yuk langganan paket premium"));
        subs.findViewById(R.id.txtPlus).performClick();
        assertEquals(WebviewActivity.class.getName(), started(subs).getComponent().getClassName());
    }
}
