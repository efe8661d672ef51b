/*
 * Lets a user request a password reset by email. onCreate wires the toolbar's back arrow and the
 * send button. The button trims the typed address and marks the field with an error when nothing
 * is left; otherwise it calls sendMail. sendMail reads the endpoint from the denstvapp preferences
 * and posts the email with a fixed app_type. It shows a progress dialog while the request runs and
 * writes either the server's reply or a network-error text into the message view.
 */
package tv.dens.mobileapp.ui.forgot;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

import org.json.JSONObject;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.ProgressDiolog;

// Forgot password: posts the email to the startup's URLSendMailForgotPass and shows the server's message.
public class Forgot_Activity extends AppCompatActivity {
    EditText edtEmail;
    Button btn_send;
    TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow is put in place by setDisplayHomeAsUpEnabled just above, so this tint has
        // to come after that call.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        edtEmail = findViewById(R.id.edtEmail);
        message = findViewById(R.id.message);
        btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so "   " gets the error and
                // no request is sent.
                String email = edtEmail.getText().toString().trim();
                if (email.isEmpty()) {
                    edtEmail.setError("Masukkan Email");
                } else {
                    sendMail(email);
                }
            }
        });
    }

    private void sendMail(String email) {
        String url = getSharedPreferences("denstvapp", MODE_PRIVATE).getString("URLSendMailForgotPass", "");
        if (!url.startsWith("http")) {
            message.setText("Reset password is not available right now");
            return;
        }
        // The dialog opens before the request, and each callback below dismisses it, so it closes
        // whether the call succeeds or fails.
        ProgressDiolog.show(this);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("app_type", "30");
        AndroidNetworking.post(url)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ProgressDiolog.dismiss();
                        // optString returns an empty string when the reply has no "message" key,
                        // so the view is cleared instead of throwing.
                        message.setText(response.optString("message"));
                    }

                    @Override
                    public void onError(ANError anError) {
                        ProgressDiolog.dismiss();
                        anError.printStackTrace();
                        message.setText("Network error, please try again");
                    }
                });
    }
}
