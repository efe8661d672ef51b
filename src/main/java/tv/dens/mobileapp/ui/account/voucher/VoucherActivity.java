/*
 * Lets the user enter a voucher code, check it with the server and then redeem it. Pressing Verify
 * calls valdation, which on a valid code fills a confirmation dialog with the package and its
 * duration; the dialog's yes button calls Redeem with the same code, and a successful redeem turns
 * that dialog into a notice whose button returns to AkunActivity. The dialog and its views are
 * built once in onCreate and shared by both requests, each of which rewrites their text and click
 * listeners, so Redeem is reached only through a successful validation.
 */
package tv.dens.mobileapp.ui.account.voucher;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class VoucherActivity extends AppCompatActivity {
    EditText edtNama;
    Button btnVerify;
    /**
     * One dialog instance for the whole activity, so changes to its views last between shows: once
     * Redeem hides lin_cancel, it stays hidden for the rest of this activity.
     */
    Dialog dialog;
    LinearLayout lin_cancel;
    LinearLayout lin_yes;
    TextView packagename;
    TextView txtSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);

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

        edtNama = findViewById(R.id.edtNama);
        btnVerify = findViewById(R.id.btnVerify);

        // Inflated with a null parent because the view becomes the dialog's content, not part of
        // the activity layout.
        View view = getLayoutInflater().inflate(R.layout.dialog_validation_voucher, null);
        dialog = new Dialog(this, R.style.TransparantDialogTheme);
        dialog.setContentView(view);

        lin_cancel = view.findViewById(R.id.lin_cancel);
        packagename = view.findViewById(R.id.package_name);
        lin_yes = view.findViewById(R.id.lin_yes);
        txtSuccess = view.findViewById(R.id.txtSuccess);

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; a code made of spaces passes this check and is
                // sent to the server.
                if ((edtNama.getText().toString()).matches("")) {
                    edtNama.setError("Masukkan Kode");
                } else {
                    valdation(edtNama.getText().toString());
                }
            }
        });


    }

    /**
     * kode is final because the yes listener created inside the response callback captures it and
     * passes it to Redeem.
     */
    public void valdation(final String kode) {
        ProgressDiolog.show(VoucherActivity.this);

        SharedPreferences pref = getSharedPreferences("LoginData", MODE_PRIVATE);
        String token = pref.getString("token", "");
        String email = pref.getString("email", "");


        Map<String, String> params = new HashMap<>();
        params.put("userid", email);
        params.put("token", token);
        params.put("app_type", "30");
        // The entered code is sent as promo_id, and the login values fall back to empty strings if
        // they are absent.
        params.put("promo_id", kode);

        AndroidNetworking.post(Dentvapp.validation).setPriority(Priority.HIGH).addBodyParameter(params).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Respon Data Validation Voucher = " + response);
                // An answer for a screen that is already gone (rotated or closed) is dropped.
                if (isDestroyed()) return;
                ProgressDiolog.dismiss();
                try {
                    String error = response.getString("error");
                    // A response without "message" is treated as malformed
                    response.getString("message");
                    // Any "error" value other than exactly "0" ends the handling, with no feedback
                    // beyond the dismissed progress indicator.
                    if (error.matches("0")) {
                        JSONObject data = response.getJSONObject("data");
                        String msg = data.getString("msg");
                        String res = data.getString("res");
                        // res "1" means the voucher was rejected
                        if (res.matches("1")) {
                            // The server's message appears as the input field's error, and no
                            // dialog opens.
                            edtNama.setError(msg);
                        } else {
                            JSONObject promo = data.getJSONObject("promo");
                            String package_name = promo.getString("package_name");
                            String duration_month = promo.getString("duration_month");
                            // For package "Premium" and duration "3" the text reads "Voucher (
                            // Premium 3 bulan ) valid, klik Redeem untuk melanjutkan".
                            packagename.setText("Voucher ( " + package_name + " " + duration_month + " bulan ) valid, klik Redeem untuk melanjutkan");

                            // Listeners are set again on every successful validation, replacing
                            // the previous ones, so yes always redeems the code that was validated
                            // most recently.
                            lin_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            lin_yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog closes first; Redeem shows it again only when the
                                    // redeem succeeds.
                                    dialog.dismiss();
                                    Redeem(kode);
                                }
                            });

                            dialog.show();
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ANError anError) {
                ProgressDiolog.dismiss();
                anError.printStackTrace();
            }
        });
    }

    public void Redeem(final String promoid) {
        ProgressDiolog.show(VoucherActivity.this);

        SharedPreferences pref = getSharedPreferences("LoginData", MODE_PRIVATE);
        String token = pref.getString("token", "");
        String email = pref.getString("email", "");


        Map<String, String> params = new HashMap<>();
        params.put("userid", email);
        params.put("token", token);
        params.put("app_type", "30");
        // promoid is the code the user typed, the same value that passed validation.
        params.put("promo_id", promoid);
        // Log the request without the session token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        System.out.println("Param Data Redeem Voucher = " + logParams);
        AndroidNetworking.post(Dentvapp.redeem).setPriority(Priority.HIGH).addBodyParameter(params).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Respon Data Redeem Voucher = " + response);
                // An answer for a screen that is already gone (rotated or closed) is dropped.
                if (isDestroyed()) return;
                ProgressDiolog.dismiss();
                try {
                    String error = response.getString("error");
                    // A response without "message" is treated as malformed
                    response.getString("message");
                    if (error.matches("0")) {
                        JSONObject data = response.getJSONObject("data");
                        String msg = data.getString("msg");
                        String res = data.getString("res");
                        // Only res "0" counts as redeemed; any other res shows nothing, and the
                        // user stays on the entry screen.
                        if (res.matches("0")) {
                            // The confirmation dialog is reused as the result notice: the cancel
                            // button is hidden, the confirm label becomes "Ok", and the server's
                            // message replaces the package text.
                            lin_cancel.setVisibility(View.GONE);
                            txtSuccess.setText("Ok");
                            packagename.setText(msg);

                            // This replaces the listener that called Redeem, so pressing the
                            // button again cannot send a second redeem request for the same code.
                            lin_yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent myIntent = new Intent(VoucherActivity.this, AkunActivity.class);
                                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing AkunActivity
                                    // forward and closes the activities above it in the task;
                                    // finish also ends this screen explicitly.
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(myIntent);
                                    finish();
                                }
                            });

                            dialog.show();

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ANError anError) {
                // A failed request only dismisses the progress indicator and prints the error, and
                // the screen stays as it was.
                ProgressDiolog.dismiss();
                anError.printStackTrace();
            }
        });
    }

}
