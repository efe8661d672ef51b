/*
 * Shows a modal notice with one message and an OK button that hands the dialog to the caller's
 * DialogActions.
 */
package tv.dens.mobileapp.tool;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import tv.dens.mobileapp.R;

public class DensDialog {
    public static void showDialog1(Context c, String title, final String Tv_dialog, final DialogActions action) {
        final Dialog dialog;
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notifikasi);
        // The dialog cannot be cancelled, so the back key and outside taps do nothing. OK does not
        // dismiss it by itself, so yesClicked must do that. noClicked is never called here.
        dialog.setCancelable(false);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_notifikasi);
        Button btnOK = (Button) dialog.findViewById(R.id.btn_ok);

        tvTitle.setText(Tv_dialog);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.yesClicked(dialog);
            }
        });

        dialog.show();
    }
}
