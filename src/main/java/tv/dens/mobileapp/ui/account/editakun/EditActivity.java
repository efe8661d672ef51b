/*
 * Shows a profile edit screen filled from the launching intent and saves only a changed full name.
 * onCreate copies the "email", "fullname" and "phone" extras into the views, and the save button
 * passes the name field to editnama. editnama posts that name with the session values from the
 * "LoginData" preferences and shows a progress dialog that both callbacks dismiss. On a success
 * reply it writes the new name back to the same preferences and returns to AkunActivity.
 */
package tv.dens.mobileapp.ui.account.editakun;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.account.AkunActivity;

public class EditActivity extends AppCompatActivity {

    EditText edtNama;
    TextView edtEmail, edtPhone, btnSave;
    String fullname, email, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profil);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without extras the three strings stay null and the views are filled with null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extras are read with get() and cast, so a non-String value under one of these
            // keys throws ClassCastException here.
            email = (String) bundle.get("email");
            fullname = (String) bundle.get("fullname");
            phone = (String) bundle.get("phone");
        }

        edtNama = findViewById(R.id.edtNama);
        edtNama.requestFocus();
        edtNama.setText(fullname);

        edtEmail = findViewById(R.id.edtEmail);
        edtEmail.setText(email);

        edtPhone = findViewById(R.id.edtPhone);
        edtPhone.setText(phone);

        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the editable name is submitted; email and phone are plain TextViews shown
                // for reference.
                editnama(edtNama.getText().toString());
            }
        });
    }

    private void editnama(final String nama) {
        ProgressDiolog.show(this);
        SharedPreferences sharedPreferences = getSharedPreferences("LoginData", MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        // The stored email is sent as the userid, and both lookups fall back to "" when the key is
        // missing.
        String userid = sharedPreferences.getString("email", "");
        Map<String, String> params = new HashMap<>();

        params.put("userid", userid);
        params.put("token", token);
        params.put("app_type", "30");
        params.put("fullname", nama);

        // Keep the session token out of the log
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        System.out.println("Params Edit Akun = " + loggedParams);

        AndroidNetworking.post(Dentvapp.editname)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Respon Data Edit Akun = " + response);
                        // The dialog is dismissed before parsing, so a malformed reply cannot
                        // leave it on screen.
                        ProgressDiolog.dismiss();
                        try {
                            String error = response.getString("error");
                            // The message value is read and discarded, but a reply without
                            // "message" still throws and skips the success branch, even when error
                            // is "0".
                            response.getString("message");
                            // matches() is a whole-string regex match, so only exactly "0" is
                            // success. Any other value leaves the user on this screen with nothing
                            // shown.
                            if (error.matches("0")) {
                                SharedPreferences.Editor editor = getSharedPreferences("LoginData", MODE_PRIVATE).edit();
                                // The new name is stored under "fullName" in the same "LoginData"
                                // file that holds the token and email.
                                editor.putString("fullName", nama);
                                editor.apply();
                                Intent intent = new Intent(EditActivity.this, AkunActivity.class);
                                // CLEAR_TOP removes activities above an existing AkunActivity in
                                // the task, and finish() drops this screen when AkunActivity was
                                // not below it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed request only closes the dialog, so the typed name stays on
                        // screen for another try.
                        ProgressDiolog.dismiss();
                        anError.printStackTrace();
                    }
                });
    }

}
