/*
 * Shows and hides one app-wide, non-cancelable progress dialog through static methods. A single
 * static Dialog is shared, so show first dismisses any dialog already on screen before building a
 * new one, and dismiss closes whichever dialog is current.
 */
package tv.dens.mobileapp.tool;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import tv.dens.mobileapp.R;

public class ProgressDiolog {
    private static Dialog dialog;
    public static void show(Context context) {
        dismiss();
        dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.progressdialog);
        try {
            dialog.show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    public static void dismiss() {
        try {
            if(dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
