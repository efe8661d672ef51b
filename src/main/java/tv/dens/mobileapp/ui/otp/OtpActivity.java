/*
 * Verifies a one-time code for the phone number passed in the launching intent and, on success,
 * stores the returned account and trial settings and opens the main screen. onCreate wires the
 * toolbar and masks the number. It also saves a complete six-character code from the pin field
 * into verifiy and lets the sign-in button send it through signin. signin posts the code with the
 * phone and fixed app parameters. On an "error" of "0" it writes everything to the "LoginData"
 * preferences, marks the session logged in and replaces the task with MainActivityNew; any other
 * status marks the pin field in error and shows the server message.
 */
package tv.dens.mobileapp.ui.otp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.DateTool;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.SessionManager;

public class OtpActivity extends AppCompatActivity {

    LinearLayout btnSignin;
    TextView txtNum;
    PinEntryEditText pinEntryEditText;
    /**
     * verifiy holds the last full code from the pin listener; phone is the number from the "phone"
     * extra and is sent with every sign-in request.
     */
    String verifiy,phone;
    SessionManager session;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        // Created here because the success path of signin calls session.setLogin.
        session = new SessionManager(OtpActivity.this);

        //toolbar

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tints the up arrow white; getNavigationIcon returns an icon here only because
        // setDisplayHomeAsUpEnabled ran just above.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //end toolbar

        phone = getIntent().getStringExtra("phone");

        btnSignin = findViewById(R.id.btnSignin);
        txtNum = findViewById(R.id.txtNum);
        pinEntryEditText = findViewById(R.id.txt_pin_entry1);

        // For example "0123456789" shows as "*******6789"; a number under eight characters shows
        // the error text instead.
        txtNum.setText(replaceLastFour(phone));


        if (pinEntryEditText != null) {
            pinEntryEditText.setAnimateText(true);
            pinEntryEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    // Only a full six-character entry is kept, so verifiy keeps its previous value
                    // (null before the first full entry) while the field is shorter.
                    if (str.toString().length() == 6) {
                        verifiy = str.toString();
                    }
                }
            });
        }
        btnSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects entries under six characters; after the error state is set the field is
                // cleared one second later so the user can retype.
                if (pinEntryEditText.getText().toString().isEmpty() || pinEntryEditText.getText().toString().length() < 6) {
                    pinEntryEditText.setError(true);
                    Toast.makeText(OtpActivity.this, "Masukkan Kode OTP", Toast.LENGTH_SHORT).show();
                    pinEntryEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pinEntryEditText.setText(null);
                        }
                    }, 1000);
                } else {
                    // Sends the code saved by the pin listener rather than reading the field
                    // again.
                    signin(verifiy);
                }

            }
        });
    }

    public void signin(String otp) {
        // The dialog is dismissed in both onResponse and onError, so every finished request closes
        // it.
        ProgressDiolog.show(OtpActivity.this);
        Map<String, String> params = new HashMap<String, String>();

        params.put("app_type", "30");
        params.put("phone", phone);
        params.put("device_id", "");
        params.put("oauth_mode", "7");
        params.put("code_otp", otp);

        // The parameters go as form body fields to the phone-login endpoint at high priority; the
        // listener runs with either a parsed JSON object or an ANError.
        AndroidNetworking.post(Dentvapp.loginphone)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ProgressDiolog.dismiss();

                        try {

                            // Both keys are read before the branch, so a response missing "error"
                            // or "message" goes straight to the JSONException catch with no toast.
                            String status = response.getString("error");
                            String pesan = response.getString("message");

                            // matches takes a regular expression, so only the exact text "0"
                            // counts as success.
                            if (status.matches("0")) {
                                // This local phone shadows the field, so the value saved below is
                                // the one returned by the server, not the one from the intent.
                                String userId, username, email, phone, fullName, token;
                                boolean repeat, catchup_access, first_login;
                                int free_days, free_hours;
                                String gender;
                                String sign_in, subscription, expired_catchup;

                                //parsing json data
                                JSONObject jsonData = response.getJSONObject("data");
                                userId = jsonData.getString("dens_id");
                                username = jsonData.getString("username");
                                email = jsonData.getString("email");
                                fullName = jsonData.getString("fullname");
                                phone = jsonData.getString("phone");
                                gender = jsonData.getString("gender");
                                token = jsonData.getString("dens_token");
                                first_login = jsonData.getBoolean("first_login");

                                JSONObject config = jsonData.getJSONObject("config");
                                JSONObject guest = config.getJSONObject("guest");
                                JSONObject wording = config.getJSONObject("wording");

                                repeat = guest.getBoolean("repeat");
                                free_days = guest.getInt("free_days");
                                free_hours = guest.getInt("free_hours");
                                catchup_access = guest.getBoolean("catchup_access");

                                sign_in = wording.getString("sign_in");
                                subscription = wording.getString("subscription");
                                expired_catchup = wording.getString("expired_catchup");

                                //DATE

                                Date date = Calendar.getInstance().getTime();
                                Calendar c = Calendar.getInstance();
                                c.setTime(date);
                                // The trial end is today plus free_days; with free_days 3 the end
                                // date is three calendar days after the start, both formatted as
                                // dd/MM/yyyy.
                                c.add(Calendar.DATE, free_days);

                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                String strDate = sdf.format(date);
                                String endDate = sdf.format(c.getTime());

                                // The difference from DateTool is only printed, never stored.
                                int getdate = (int) DateTool.getDateDiff(new SimpleDateFormat("dd/MM/yyyy"), strDate, endDate);
                                System.out.println("paijdpfias = " + strDate + " || " + endDate + " || " + getdate);

                                SharedPreferences pref = getSharedPreferences("LoginData", MODE_PRIVATE);
                                SharedPreferences.Editor editor = pref.edit();

                                // A first login gives each trial day a budget in seconds:
                                // free_hours 2 and free_days 3 write 7200 to free_play_1 through
                                // free_play_3. Later logins write 0 to the same keys, and with
                                // free_days 0 or less no free_play key is written.
                                if (first_login) {
                                    int total_duration = free_hours * 3600;
                                    for (int i = 1; i <= free_days; i++) {
                                        editor.putInt("free_play_" + i, total_duration);
                                    }
                                } else {
                                    for (int i = 1; i <= free_days; i++) {
                                        editor.putInt("free_play_" + i, 0);
                                    }
                                }

                                editor.putString("email", email);
                                editor.putString("token", token);
                                editor.putString("username", username);
                                editor.putString("phone", phone);
                                editor.putString("dens_id", userId);
                                editor.putBoolean("isLogin", true);
                                editor.putString("fullName", fullName);
                                editor.putString("gender", gender);
                                editor.putBoolean("first_login", first_login);
                                editor.putString("login_date", strDate);
                                editor.putString("free_date_end", endDate);
                                editor.putInt("free_days", free_days);
                                editor.putInt("free_hours", free_hours);
                                editor.putBoolean("free_repeat", repeat);
                                editor.putBoolean("catchup_access", catchup_access);
                                editor.putString("sign_in", sign_in);
                                editor.putString("subscription", subscription);
                                editor.putString("expired_catchup", expired_catchup);
                                // Every key is written in one edit, so readers of "LoginData" see
                                // the whole set together; apply stores it asynchronously.
                                editor.apply();

                                Intent intent = new Intent(OtpActivity.this, MainActivityNew.class);
                                // Clearing the task drops this screen and the ones before it, so
                                // back from the main screen does not return to code entry.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // Forwards every extra of the launching intent, including "phone",
                                // to the main screen.
                                intent.putExtras(getIntent());
                                startActivity(intent);
                                finish();
                                // Still runs after finish, because finish only schedules the
                                // activity to close.
                                session.setLogin(true);


                            } else {
                                // Shows the server's message and clears the field after one
                                // second, the same handling as a too-short code.
                                pinEntryEditText.setError(true);
                                Toast.makeText(OtpActivity.this, pesan, Toast.LENGTH_SHORT).show();
                                pinEntryEditText.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        pinEntryEditText.setText(null);
                                    }
                                }, 1000);
                            }
                        } catch (JSONException e) {
                            // Parse failures are only logged; the dialog is already gone and the
                            // user sees no message.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network failures close the dialog and show a message. The entered code
                        // stays so the user can try again.
                        ProgressDiolog.dismiss();
                        Toast.makeText(OtpActivity.this, "Gagal terhubung, silakan coba lagi", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Keeps the last four characters behind seven asterisks; input must be non-null, and anything
     * shorter than eight characters returns the error text rather than a masked value.
     */
    public static String replaceLastFour(String str) {
        int length = str.length();
        if (length < 8) {
            return "Error: The provided string is not greater than four characters long.";
        } else {
            return "*******" + str.substring(length - 4, length);
        }
    }
}
