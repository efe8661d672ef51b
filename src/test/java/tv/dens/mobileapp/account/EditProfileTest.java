/*
 * Covers editing the name. The edit form is filled from the stored login, and a new name is saved
 * on the server. Saving leads back to the account screen, which shows the new name. A name of
 * blanks that the server refuses keeps the form open, starts nothing, and leaves both the stored
 * and the server's name unchanged.
 */
package tv.dens.mobileapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.account.editakun.EditActivity;

public class EditProfileTest extends AccountSteps {

    EditActivity editScreen() {
        AkunActivity akun = Robolectric.buildActivity(AkunActivity.class).setup().get();
        // Reaches the edit screen through the account screen's button rather than building it
        // directly.
        return open(akun, akun.findViewById(R.id.img_edit_profile), EditActivity.class);
    }

    @Test
    public void newNameIsSavedByTheServerAndShownOnTheAccountScreen() {
        signedIn();
        EditActivity edit = editScreen();
        assertEquals("Budi Santoso", text(edit, R.id.edtNama));
        assertEquals(email, text(edit, R.id.edtEmail));
        assertEquals(phone, text(edit, R.id.edtPhone));

        ((EditText) edit.findViewById(R.id.edtNama)).setText("Budi Pratama");
        AkunActivity akun = open(edit, edit.findViewById(R.id.btnSave), AkunActivity.class);
        assertEquals("Budi Pratama", Store.str(server.store().user(email), "fullname"));
        assertTrue(edit.isFinishing());
        assertEquals("Budi Pratama", text(akun, R.id.txtNama));
    }

    @Test
    public void aNameTheServerRefusesIsNotSaved() {
        signedIn();
        EditActivity edit = editScreen();
        ((EditText) edit.findViewById(R.id.edtNama)).setText("  ");
        edit.findViewById(R.id.btnSave).performClick();
        answered();
        // Counts only this test's requests for this user on that path, so exactly one save was
        // attempted.
        assertEquals(1, sent("/api/editname"));
        assertFalse(edit.isFinishing());
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals("Budi Santoso", prefs("LoginData").getString("fullName", ""));
        assertEquals("Budi Santoso", Store.str(server.store().user(email), "fullname"));
    }
}
