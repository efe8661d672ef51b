/*
 * Shows the signed-in user's name, email and phone from the "LoginData" preferences, and links to
 * profile editing and the other account pages. The values are read once in onCreate, so changes
 * saved elsewhere show only when this screen is created again. Sign out clears the stored
 * credentials, sets the SessionManager flag to false and restarts at FrontActivity in a fresh
 * task.
 */
package tv.dens.mobileapp.ui.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.account.editakun.EditActivity;
import tv.dens.mobileapp.ui.account.myplaylists.PlaylistsActivity;
import tv.dens.mobileapp.ui.account.mysubs.MysubsActivity;
import tv.dens.mobileapp.ui.account.transaction.TransactiohistoryActivity;
import tv.dens.mobileapp.ui.account.voucher.VoucherActivity;
import tv.dens.mobileapp.ui.front.FrontActivity;

// Account screen: the user's name, email and phone, the account pages, and sign out.
public class AkunActivity extends AppCompatActivity {
    TextView txtNama, txtEmail, txtNomorHandphone;
    /**
     * Kept as fields so the edit click passes the same values that are displayed.
     */
    String fullname, email, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akun);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Needs the navigation icon that setDisplayHomeAsUpEnabled just added; SRC_ATOP tints it
        // white while keeping its shape.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Same preferences file that DensPlaylist reads the email and token from; missing keys
        // show as empty text.
        SharedPreferences pref = getSharedPreferences("LoginData", MODE_PRIVATE);
        fullname = pref.getString("fullName", "");
        email = pref.getString("email", "");
        phone = pref.getString("phone", "");

        txtNama = findViewById(R.id.txtNama);
        txtEmail = findViewById(R.id.txtEmail);
        txtNomorHandphone = findViewById(R.id.txtNomorHandphone);
        txtNama.setText(fullname);
        txtEmail.setText(email);
        txtNomorHandphone.setText(phone);

        ImageView img_edit_profile = findViewById(R.id.img_edit_profile);
        img_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AkunActivity.this, EditActivity.class);
                // EditActivity gets the values shown here as extras rather than reading the
                // preferences again.
                intent.putExtra("email", email);
                intent.putExtra("fullname", fullname);
                intent.putExtra("phone", phone);
                startActivity(intent);
            }
        });

        // Each row starts its page with no extras.
        open(R.id.lnMyPlaylist, PlaylistsActivity.class);
        open(R.id.lnMysubs, MysubsActivity.class);
        open(R.id.lnTransaction, TransactiohistoryActivity.class);
        open(R.id.lnVoucher, VoucherActivity.class);

        LinearLayout lnLogout = findViewById(R.id.lnLogout);
        lnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear removes every key in LoginData, including the email and token that
                // DensPlaylist signs requests with; commit finishes the write before FrontActivity
                // starts.
                getSharedPreferences("LoginData", MODE_PRIVATE).edit().clear().commit();
                new SessionManager(AkunActivity.this).setLogin(false);
                Intent intent = new Intent(AkunActivity.this, FrontActivity.class);
                // NEW_TASK with CLEAR_TASK discards the whole back stack, so pressing back in
                // FrontActivity cannot return to the account screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Wires one account row to start the given activity; the id must name a LinearLayout in
     * activity_akun, or the assignment throws ClassCastException.
     */
    private void open(int id, final Class<?> activity) {
        LinearLayout item = findViewById(id);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AkunActivity.this, activity));
            }
        });
    }
}
