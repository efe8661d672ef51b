/*
 * Covers the voucher screen. A code is typed and verified, and the check's answer opens a dialog
 * naming the package and its months. Redeem confirms, and the same button then leads back to the
 * account screen. Further tests cover an answer that arrives after the screen is recreated,
 * redeeming a shipped voucher that leaves the user unpaid, and field errors for an empty or
 * unknown code. check() drives one verification and returns the latest dialog.
 */
package tv.dens.mobileapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tv.dens.mobileapp.PendingAnswers;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.account.voucher.VoucherActivity;

public class VoucherTest extends AccountSteps {

    VoucherActivity voucherScreen() {
        signedIn();
        AkunActivity akun = Robolectric.buildActivity(AkunActivity.class).setup().get();
        return open(akun, akun.findViewById(R.id.lnVoucher), VoucherActivity.class);
    }

    Dialog check(VoucherActivity voucher, String code) {
        ((EditText) voucher.findViewById(R.id.edtNama)).setText(code);
        voucher.findViewById(R.id.btnVerify).performClick();
        answered();
        // This may be an earlier dialog, or null when the check opens none; the unknown-code test
        // allows for both.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void validCodeIsConfirmedRedeemedAndLeadsBackToTheAccountScreen() {
        VoucherActivity voucher = voucherScreen();
        // only this test's own data makes a redemption succeed: a package on sale and a voucher for it
        String code = "GOLD" + System.nanoTime();
        // Both additions are made under the store's lock, the same lock the other tests hold to
        // keep answers back.
        synchronized (server.store()) {
            server.store().accounts.getAsJsonArray("packages").add(JsonParser.parseString(
                    "{id:'test-gold',name:'Gold',type:'main',price:50000,purchasable:true}"));
            server.store().accounts.getAsJsonArray("vouchers").add(JsonParser.parseString(
                    "{code:'" + code + "',package:'test-gold',duration_month:'2',used:false}"));
        }
        Dialog dialog = check(voucher, code);
        assertTrue(dialog.isShowing());
        // The message joins the added package's name with the voucher's duration_month.
        assertEquals("Voucher ( Gold 2 bulan ) valid, klik Redeem untuk melanjutkan", text(dialog, R.id.package_name));

        // lin_yes acts as Redeem here; after the redeem answer, the same view serves as the Ok
        // button tapped below.
        dialog.findViewById(R.id.lin_yes).performClick();
        answered();
        // The dialog stays open, now showing the success text with the cancel option hidden.
        assertTrue(dialog.isShowing());
        assertTrue(text(dialog, R.id.package_name).startsWith("Voucher berhasil dipakai. Paket Gold aktif sampai "));
        assertEquals("Ok", text(dialog, R.id.txtSuccess));
        assertEquals(View.GONE, dialog.findViewById(R.id.lin_cancel).getVisibility());
        assertTrue(server.store().paid(email));

        // Ok starts the account screen and finishes the voucher screen.
        open(voucher, dialog.findViewById(R.id.lin_yes), AkunActivity.class);
        assertTrue(voucher.isFinishing());
    }

    @Test
    @Config(shadows = PendingAnswers.class)
    public void aCheckAnsweredAfterTheScreenTurnedOpensNoDialogOnTheOldScreen() {
        signedIn();
        ActivityController<VoucherActivity> voucher = Robolectric.buildActivity(VoucherActivity.class).setup();
        synchronized (server.store()) {   // the answer waits until the screen has turned
            ((EditText) voucher.get().findViewById(R.id.edtNama)).setText("DENSPREMIUM");
            voucher.get().findViewById(R.id.btnVerify).performClick();
            // The first instance sends the check, and recreate runs before its answer is released.
            voucher.recreate();
        }
        // Waits until the held answer has been handled, by whichever instance receives it.
        waitFor(() -> PendingAnswers.count == 0);
        // Dialogs are recognised by their package_name view, so only a voucher dialog counts.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.package_name) != null));
    }

    @Test
    public void redeemingAShippedVoucherLeavesTheUserUnpaid() {
        VoucherActivity voucher = voucherScreen();
        Dialog dialog = check(voucher, "DENSPREMIUM");
        assertTrue(text(dialog, R.id.package_name).contains("Premium 1 bulan"));
        // Cancel closes the dialog; the code is then checked again to reach Redeem.
        dialog.findViewById(R.id.lin_cancel).performClick();
        assertFalse(dialog.isShowing());

        check(voucher, "DENSPREMIUM").findViewById(R.id.lin_yes).performClick();
        answered();
        // Exactly one redeem request from this user reached the server, yet the user stays unpaid.
        assertEquals(1, sent("/api/redeem"));
        assertFalse(server.store().paid(email));
        assertNull(shadowOf(voucher).getNextStartedActivity());
        // Entry 0 of the store's vouchers is the one this test redeemed, and it must still be
        // unused.
        JsonObject shipped = server.store().accounts.getAsJsonArray("vouchers").get(0).getAsJsonObject();
        assertFalse(shipped.get("used").getAsBoolean());
    }

    @Test
    public void anEmptyOrUnknownCodeShowsAnErrorInTheField() {
        VoucherActivity voucher = voucherScreen();
        EditText field = voucher.findViewById(R.id.edtNama);
        // An empty field is refused before any request is made: the field gets an error and no
        // validation is sent.
        voucher.findViewById(R.id.btnVerify).performClick();
        assertEquals("Masukkan Kode", field.getError().toString());
        assertEquals(0, sent("/api/validation"));

        Dialog dialog = check(voucher, "NOSUCHCODE");
        assertEquals(1, sent("/api/validation"));
        assertEquals("Kode voucher tidak ditemukan", field.getError().toString());
        // An unknown code may open no dialog at all, so null is accepted.
        assertTrue(dialog == null || !dialog.isShowing());
    }
}
