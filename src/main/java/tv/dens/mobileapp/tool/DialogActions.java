/*
 * Callbacks that a dialog calls with itself when the user makes a choice.
 */
package tv.dens.mobileapp.tool;

import android.app.Dialog;

public interface DialogActions {
	public void yesClicked(Dialog dialog);
	public void noClicked(Dialog dialog);
}
