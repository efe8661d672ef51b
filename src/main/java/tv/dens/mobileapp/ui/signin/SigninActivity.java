/*
 * Runs the sign-in screen, offering email and password, phone OTP, Facebook and Google login; the
 * two social buttons appear only when their flags in the ConfigData preferences read true.
 * onCreate wires every view and callback. Facebook results reach the registered callback through
 * callbackManager, and Google results come back through onActivityResult under RC_SIGN_IN. Email
 * login goes to signin, both social paths go to getSigninsosmed, and the phone path goes to
 * otpfirebase, which hands off to OtpActivity. On success, signin and getSigninsosmed parse the
 * same response shape, write the account and guest quota into LoginData, call getPlaylists and
 * replace the task with MainActivityNew.
 */
package tv.dens.mobileapp.ui.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.DateTool;
import tv.dens.mobileapp.tool.Loading;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.forgot.Forgot_Activity;
import tv.dens.mobileapp.ui.otp.OtpActivity;
import tv.dens.mobileapp.ui.webview.WebviewActivity;

/**
 * Keeps widgets, config flags and values gathered during sign-in as instance fields, because the
 * network and SDK callbacks run later and read them through the enclosing instance;
 * onConnectionFailed is the one method the listener interface asks for.
 */
public class SigninActivity extends Activity implements GoogleApiClient.OnConnectionFailedListener {
    TextView forgetPass;
    LinearLayout lnError, lnPolicy,lnTelp, lnEmail, btnLoginPhone, btnLoginmail, btnSignin,btnnext, lin_facebook2, lin_gplus2;
    EditText edtEmail, edtPassword,edtphone;
    TextView txtError;
    String accesstoken, mAccountName;
    String fb_id;
    AccessToken accessToken;
    String fb_first_name;
    String fb_last_name;
    /**
     * Request code passed to startActivityForResult in signIngoogle and matched in
     * onActivityResult; the two uses must agree, or Google results are never handled.
     */
    int RC_SIGN_IN = 1001;
    String fb_email;
    String dob;
    String fb_gender;
    String pass, gender1, profile_id, macAddress, dens_id, dens_token;
    String g_token, g_id, g_name, g_email;
    String gender,name,email;
    SessionManager session;
    String expired, token, exp, app_type, services_type, promo_banner, oauth_mode, mac;
    /**
     * Extras of the launching intent, or null when it carried none; when present, contentId and
     * contentCategory are read from it after a successful login and forwarded to MainActivityNew.
     */
    Bundle idContent;
    String contentId,contentCategory;
    String free_balance;
    /**
     * Endpoint strings and login-method flags, all filled in onCreate from preferences with "Not
     * Available" as the default when a key is missing.
     */
    String URLOAuthGetAccessV1, URLOAuthReg, statusfacebook, statusgoogle, statusemail, statusphone_number;
    String package_id;
    /**
     * Created in onCreate before the LoginButton registers its callback; onActivityResult forwards
     * every result to it so the Facebook login outcome reaches that callback.
     */
    private CallbackManager callbackManager;
    //GOOGLE
    private GoogleSignInClient mGoogleSignInClient;
    SignInButton lin_gplus;
    LoginButton lin_facebook;
    GoogleApiClient mGoogleApiClient;
    GoogleSignInOptions gso;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Facebook SDK is given its app id and initialized before setContentView inflates the
        // layout that holds the LoginButton.
        super.onCreate(savedInstanceState);
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_signin);
        session = new SessionManager(this);
        try {
            // Looks up the signing certificates of the package named by this literal, not
            // getPackageName(), and prints a Base64 SHA digest of each; both lookup failure and a
            // missing algorithm are swallowed so onCreate carries on.
            PackageInfo info = getPackageManager().getPackageInfo("tv.dens.devmobileapp", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                System.out.println("KeyHash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
        // Intent.getExtras returns null when no extras were put, which is why later code checks
        // idContent for null before reading it.
        idContent = getIntent().getExtras();
        SharedPreferences shared2 = getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // Read from the denstvapp preferences file; a missing key leaves the literal "Not
        // Available" in the field rather than null.
        URLOAuthGetAccessV1 = (shared2.getString("URLOAuthGetAccessV1", "Not Available"));
        URLOAuthReg = (shared2.getString("URLOAuthReg", "Not Available"));

        SharedPreferences shareds = getSharedPreferences("ConfigData", Context.MODE_PRIVATE);
        // Flags are kept as text; only statusgoogle and statusfacebook drive visibility below, and
        // since matches compares the whole string with a pattern that has no special characters,
        // only the exact text true shows a button, so the default hides it.
        statusphone_number = shareds.getString("statusphone_number", "Not Available");
        statusemail = shareds.getString("statusemail", "Not Available");
        statusfacebook = shareds.getString("statusfacebook", "Not Available");
        statusgoogle = shareds.getString("statusgoogle", "Not Available");
        //MAC MOBILE
        WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        mac = info.getMacAddress();

        forgetPass = findViewById(R.id.forgetPass);
        lnError = findViewById(R.id.lnError);
        btnSignin = findViewById(R.id.btnSignin);
        edtEmail = findViewById(R.id.edtEmail);
        edtPassword = findViewById(R.id.edtPassword);
        txtError = findViewById(R.id.txtError);
        lin_facebook = findViewById(R.id.lin_facebook);
        lin_facebook2 = findViewById(R.id.lin_facebook2);
        lin_gplus = findViewById(R.id.lin_gplus);
        lin_gplus2 = findViewById(R.id.lin_gplus2);
        lnPolicy = findViewById(R.id.lnPolicy);
        btnLoginmail = findViewById(R.id.btnLoginmail);
        btnLoginPhone = findViewById(R.id.btnLoginPhone);
        lnTelp = findViewById(R.id.lnTelp);
        lnEmail = findViewById(R.id.lnEmail);
        btnnext = findViewById(R.id.btnnext);
        edtphone = findViewById(R.id.edtphone);

        // The Google icon button and its alternate layout, lin_gplus2, always share one
        // visibility, so both are shown or both are hidden.
        if (statusgoogle.matches("true")) {
            lin_gplus.setVisibility(View.VISIBLE);
            lin_gplus2.setVisibility(View.VISIBLE);
        } else {
            lin_gplus.setVisibility(View.GONE);
            lin_gplus2.setVisibility(View.GONE);
        }
        if (statusfacebook.matches("true")) {
            lin_facebook.setVisibility(View.VISIBLE);
            lin_facebook2.setVisibility(View.VISIBLE);
        } else {
            lin_facebook.setVisibility(View.GONE);
            lin_facebook2.setVisibility(View.GONE);
        }
        // Opens the reset screen without finishing this one, so Back returns here.
        forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SigninActivity.this, Forgot_Activity.class);
                startActivity(intent);
            }
        });
        // This handler and the next are mirror images: after either click exactly one of lnTelp or
        // lnEmail is visible and exactly one of the two switch buttons, the one that leads back.
        btnLoginPhone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Switch to phone number login
                lnTelp.setVisibility(View.VISIBLE);
                lnEmail.setVisibility(View.GONE);
                btnLoginmail.setVisibility(View.VISIBLE);
                btnLoginPhone.setVisibility(View.GONE);
            }
        });
        btnLoginmail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Switch to email login
                lnTelp.setVisibility(View.GONE);
                lnEmail.setVisibility(View.VISIBLE);
                btnLoginmail.setVisibility(View.GONE);
                btnLoginPhone.setVisibility(View.VISIBLE);
            }
        });
        btnnext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only emptiness is checked here; any other text, including one with a leading 0
                // or +62, is normalized later by convertToIndonesianNumber.
                if(edtphone.getText().toString().isEmpty()){
                    Toast.makeText(SigninActivity.this, "Enter Mobile Phone", Toast.LENGTH_SHORT).show();
                }else{
                    otpfirebase();
                }

            }
        });

        //GOOGLE SIGNIN
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Built from the local gso declared just above, which shadows the field of the same name,
        // so the field gso stays null.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // Icon-only size, with scopes taken from the same options that requestEmail set, so the
        // button matches the client that signIngoogle launches.
        lin_gplus.setSize(SignInButton.SIZE_ICON_ONLY);
        lin_gplus.setScopes(gso.getScopeArray());
        // Both Google entry points, this button and lin_gplus2, run the same signIngoogle flow.
        lin_gplus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                signIngoogle();
            }
        });
        lnPolicy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // WebviewActivity receives the page to show under the "policy" extra key.
                Intent i = new Intent(SigninActivity.this, WebviewActivity.class);
                i.putExtra("policy",  "http://www.streaming.example/privacy_mobile");
                startActivity(i);
            }
        });

        // Validates email and then password, showing an inline banner that hides itself after 5000
        // ms; only when both are non-empty does it call signin.
        btnSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The MD5 hex of the typed password goes into the pass field on every click,
                // before either check; signin below is passed the field text itself.
                pass = md5(edtPassword.getText().toString());
                // matches("") is true only for the empty string, so input made only of spaces
                // passes this check and is sent to the server.
                if (edtEmail.getText().toString().matches("")) {
                    lnError.setVisibility(View.VISIBLE);
                    txtError.setText("Mohon Masukkan Email Anda");
                    // The Handler posts to the main thread's looper, so the hide runs 5 seconds
                    // later on the UI thread; every click posts its own hide.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            lnError.setVisibility(View.GONE);
                        }
                    }, 5000);
                } else if (edtPassword.getText().toString().matches("")) {
                    lnError.setVisibility(View.VISIBLE);
                    txtError.setText("Mohon Masukkan Password Anda");
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            lnError.setVisibility(View.GONE);
                        }
                    }, 5000);
                } else {
                    // Both values go unchanged from the fields; whitespace is not trimmed.
                    signin(edtEmail.getText().toString(), edtPassword.getText().toString());
                }
            }
        });
        //FB SIGNIN

        lin_facebook.setLoginBehavior(LoginBehavior.WEB_ONLY);
        // Alternate Google layout, kept in step with lin_gplus by the visibility code above.
        lin_gplus2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                signIngoogle();
            }
        });
        lin_facebook2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the LoginButton, so the one callback registered below handles
                // logins started from either view.
                lin_facebook.performClick();
            }
        });
        // Only the email read permission is asked for at login; the Graph request later asks for
        // more fields than that.
        lin_facebook.setReadPermissions(Collections.singletonList("email"));
        // Callback registration
        lin_facebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Login succeeded; the profile is fetched with a Graph "me" request, and its
                // callback builds the values sent to getSigninsosmed.
                System.out.println("kfelkdl");
                // Stored in the field because the Graph callback below runs later and calls
                // accessToken.getToken() for the server request.
                accessToken = com.facebook.AccessToken.getCurrentAccessToken();
                Profile.getCurrentProfile();
                // The callback runs only after executeAsync at the end of onSuccess, and parses
                // the returned profile object.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.v("HASIL>>>>>>>>>>>>>>>", response.toString());
                        System.out.println("ksnl = " + response.toString());
                        // Nothing put into this editor is saved until apply inside the try; if a
                        // getString below throws, loggedin and the Facebook fields are not written
                        // at all.
                        SharedPreferences.Editor editor = getSharedPreferences("denstvapp", MODE_PRIVATE).edit();
                        editor.putBoolean("loggedin", true);
                        try {
                            // getString throws JSONException when a key is missing, which skips
                            // the rest of the try, including apply.
                            fb_id = (object.getString("id").toString());
                            fb_first_name = (object.getString("first_name").toString());
                            fb_last_name = (object.getString("last_name").toString());
                            fb_email = fb_id + "@facebook.com";
                            // With fb_gender set to the empty string here, the equals check fails
                            // and gender becomes F on this path.
                            fb_gender = "";
                            if (fb_gender.equals("male")) {
                                gender = "M";
                            } else {
                                gender = "F";
                            }
                            editor.putString("fb_id", fb_id);
                            editor.putString("fb_first_name", fb_first_name);
                            editor.putString("fb_last_name", fb_last_name);
                            editor.putString("fb_email", fb_email);
                            // The gender value is saved under the key fb_genre, which is the name
                            // readers of these preferences have to use.
                            editor.putString("fb_genre", fb_gender);
                            editor.putString("code", "facebook");
                            editor.putString("profil_fullname", fb_first_name + " " + fb_last_name);
                            editor.apply();
                            Log.v("ID FACEBOOK >>>>>>>>>>>", fb_id);
                            Log.v("FIRST NAME FACEBOOK >>>", fb_first_name);
                            Log.v("LAST NAME FACEBOOK >>>>", fb_last_name);
                            Log.v("EMAIL FACEBOOK >>>>>>>>", fb_email);
                            Log.v("GENRE FACEBOOK >>>>>", fb_gender);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even when parsing threw, in which case the fb_ fields keep their
                        // values from an earlier login or stay null; "1" is sent as oauth_mode for
                        // this path and the account's access token is sent as well.
                        getSigninsosmed(fb_email, "1", fb_id, accessToken.getToken(), gender, fb_first_name+" "+fb_last_name);
                    }
                });
                Bundle parameters = new Bundle();
                // Field list for the Graph request; only id, first_name and last_name are read
                // back in the callback above.
                parameters.putString("fields", "id,first_name,last_name,email,gender,birthday");
                request.setParameters(parameters);
                // Asynchronous; the callback above runs when the response arrives.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // Cancel only prints; no banner or Toast is shown.
                System.out.println("bkljhoi");
            }

            @Override
            public void onError(FacebookException exception) {
                // Errors only print; the user gets no on-screen message.
                System.out.println("yjh = " + exception);
            }
        });
        // Runs on every start with whatever email and token LoginData already holds, so with no
        // earlier login it posts empty strings for both.
        getPlaylists();
    }

    //SIGNIN GOOGLE
    private void signIngoogle() {
        // The result comes back to onActivityResult under RC_SIGN_IN.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook callbackManager first, whatever its request
        // code; the Google branch below checks RC_SIGN_IN itself.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled; that path
                // only logs a warning and sends nothing to the server.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                handleSignInResult(account);
                data.getExtras();
            } catch (ApiException e) {
                Log.w("GOOGLE_LOGIN", "sign-in not completed", e);
            }
        }
    }
    /**
     * Despite its parameter name, receives the signed-in account; it sends the account email, "3"
     * as oauth_mode, the Google id, the literal "1" as access token, an empty gender and the
     * display name.
     */
    private void handleSignInResult(GoogleSignInAccount completedTask) {
        Log.e("GOOGLE_LOGIN", "SIGN IN " + completedTask.toString());
        getSigninsosmed(completedTask.getEmail(), "3", completedTask.getId(), "1", "", completedTask.getDisplayName());
    }
    /**
     * Returns the lowercase hex MD5 digest of the string's bytes in the platform default charset,
     * always 32 characters when MD5 is available, and the empty string when it is not.
     */
    public final static String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops sign extension: byte -1 gives "ff" rather than
                // "ffffffff", and byte 10 gives "a", which the loop below pads to "0a".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Asks the server to send an OTP to the entered number and, when the reply's error field is
     * "0", opens OtpActivity with the normalized number; other replies show the server's message
     * in a Toast.
     */
    private void otpfirebase(){
        ProgressDiolog.show(this);
        // This string, with "+62" simply prefixed to the raw text, is only printed; the request
        // below builds its own query with convertToIndonesianNumber.
        String data = "app_type=30&phone="+"+62"+edtphone.getText().toString()+"&oauth_mode=7&device_id=";
        System.out.println("fjfklwdnfwek = "+ Dentvapp.getOTP+data);
        // The phone number is concatenated into the query string as is; device_id is sent with an
        // empty value.
        AndroidNetworking.get(Dentvapp.getOTP +"app_type=30&phone="+convertToIndonesianNumber(edtphone.getText().toString())+"&oauth_mode=7&device_id=")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Respone get OTP = " + response);
                        // Dismissed before parsing, so a JSONException below leaves no progress
                        // dialog and no message on screen.
                        ProgressDiolog.dismiss();
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            // Android's getString turns a numeric value into text, so both 0 and
                            // "0" take the success branch.
                            if (error.matches("0")){
                                System.out.println("SUCCESS");
                                Intent i = new Intent(getApplicationContext(), OtpActivity.class);
                                // Copies this screen's launching extras, such as contentId, into
                                // the OtpActivity intent; this activity is not finished, so Back
                                // returns here.
                                i.putExtras(getIntent());
                                // Passes the number in the same normalized form that was sent in
                                // the OTP request.
                                i.putExtra("phone", convertToIndonesianNumber(edtphone.getText().toString()));
                                startActivity(i);
                            } else {
                                Toast.makeText(SigninActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        ProgressDiolog.dismiss();
                        Toast.makeText(SigninActivity.this, "Connection failed, please try again", Toast.LENGTH_SHORT).show();
                        error.printStackTrace();
                    }
                });
    }
    /**
     * Normalizes to a +62 prefix: "08123" becomes "+628123", "8123" becomes "+628123" and
     * "+628123" is unchanged; "628123" starts with neither prefix and becomes "+62628123".
     */
    public String convertToIndonesianNumber(String phoneNumber) {
        if (phoneNumber.startsWith("0")) {
            // Remove the leading '0'
            return "+62" + phoneNumber.substring(1);
        } else if (!phoneNumber.startsWith("+62")) {
            // Add the country code for Indonesia
            return "+62" + phoneNumber;
        } else {
            // Number is already in Indonesian format
            return phoneNumber;
        }
    }
    /**
     * Posts the email and the password as form fields to the email login endpoint; the pass
     * parameter hides the field of the same name inside this method.
     */
    public void signin(String username,String pass) {
        ProgressDiolog.show(this);
        Map<String, String> params = new HashMap<>();
        params.put("app_type", "30");
        params.put("email", username);
        params.put("password", pass);
        // The app_type and oauth_mode strings are sent exactly as written here.
        params.put("oauth_mode", "8");
        AndroidNetworking.post(Dentvapp.loginmail)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ProgressDiolog.dismiss();
                        System.out.println("respon Data Login email = " + response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")) {
                                // Marks the session logged in before any of data is parsed, so a
                                // missing key below throws after this point with no LoginData
                                // written and no navigation.
                                session.setLogin(true);
                                JSONObject data = response.getJSONObject("data");
                                String dens_id = data.getString("dens_id");
                                String username = data.getString("username");
                                String email = data.getString("email");
                                String full_name = data.getString("fullname");
                                String phone = data.getString("phone");
                                String gender = data.getString("gender");
                                String dens_token = data.getString("dens_token");
                                // getBoolean accepts either a JSON true or the string "true" and
                                // throws on anything else.
                                boolean first_login = data.getBoolean("first_login"); // True or False

                                // Extract config and nested objects
                                JSONObject config = data.getJSONObject("config");
                                JSONObject guest = config.getJSONObject("guest");
                                JSONObject wording = config.getJSONObject("wording");

                                // Extract guest data
                                boolean repeat = guest.getBoolean("repeat"); // True or False
                                // getInt also accepts numeric strings and doubles, truncating 2.5
                                // to 2.
                                int free_days = guest.getInt("free_days");
                                int free_hours = guest.getInt("free_hours");
                                boolean catchup_access = guest.getBoolean("catchup_access"); // true or false

                                // Extract wording data
                                String sign_in = wording.getString("sign_in");
                                String subscription = wording.getString("subscription");
                                String expiredCatchup = wording.getString("expired_catchup");

                                // Create Calendar and DateFormat instances
                                Date todayDate = Calendar.getInstance().getTime();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(todayDate);
                                // The free period ends free_days calendar days after today,
                                // rolling into later months; day 28 of a 31-day month plus 5 days
                                // gives day 2 of the next month.
                                calendar.add(Calendar.DAY_OF_MONTH, free_days);

                                // Both dates are stored as dd/MM/yyyy text, so readers must parse
                                // them with the same pattern.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                String login_date = dateFormat.format(todayDate);
                                String free_date_end = dateFormat.format(calendar.getTime());

                                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

                                // The result of DateTool.getDateDiff is only printed on the next
                                // line.
                                int julian1 = (int) DateTool.getDateDiff(format, login_date, free_date_end);

                                System.out.println("paijdpfias = "+login_date +" || "+ free_date_end +" || "+julian1);

                                // Simpan ke SharedPreferences
                                SharedPreferences.Editor editor = getSharedPreferences("LoginData", MODE_PRIVATE).edit();

                                // Simpan free_play sesuai logika first_login
                                if (first_login) {
                                    // Hours become seconds per day, so free_hours 2 stores 7200
                                    // under free_play_1 through free_play_N for N equal to
                                    // free_days.
                                    int freePlayValue = free_hours * 3600; // konversi jam ke detik
                                    // Keys start at 1; a free_days of 0 or less writes no key, and
                                    // keys above free_days left by an earlier login stay
                                    // untouched.
                                    for (int i = 1; i <= free_days; i++) {
                                        editor.putInt("free_play_" + i, freePlayValue);
                                    }
                                } else {
                                    for (int i = 1; i <= free_days; i++) {
                                        // A returning user gets the same keys, zeroed, for the
                                        // same range of days.
                                        editor.putInt("free_play_" + i, 0);
                                    }
                                }

                                // Simpan user/account data
                                editor.putString("email", email);
                                // The session token is stored under "token"; getPlaylists reads
                                // "email" and "token" back from this same LoginData file.
                                editor.putString("token", dens_token);
                                editor.putString("username", username);
                                editor.putString("phone", phone);
                                editor.putString("dens_id", dens_id);
                                editor.putBoolean("isLogin", true);
                                editor.putString("fullName", full_name);
                                editor.putString("gender", gender);
                                editor.putBoolean("first_login", first_login);
                                editor.putString("login_date", login_date);
                                editor.putString("free_date_end", free_date_end);

                                // Simpan guest config
                                editor.putInt("free_days", free_days);
                                editor.putInt("free_hours", free_hours);
                                editor.putBoolean("free_repeat", repeat);
                                editor.putBoolean("catchup_access", catchup_access);

                                // Simpan wording
                                editor.putString("sign_in", sign_in);
                                editor.putString("subscription", subscription);
                                editor.putString("expired_catchup", expiredCatchup);

                                // apply updates the in-memory preferences at once and writes to
                                // disk later, so getPlaylists on the next line already reads the
                                // new email and token.
                                editor.apply();

                                // The playlist request is asynchronous and the activity finishes
                                // right after, so its callback can run after this screen has
                                // closed.
                                getPlaylists();
                                if (idContent != null) {
                                    // Bundle.get returns null for a missing key, which is
                                    // forwarded as a null extra; a non-String value under either
                                    // key makes the cast throw ClassCastException, which this
                                    // catch block does not handle.
                                    contentId = (String) idContent.get("contentId");
                                    contentCategory = (String) idContent.get("contentCategory");
                                    System.out.println("contentId = "+contentId+ " || "+contentCategory+" ||");
                                    Intent i = new Intent(SigninActivity.this,MainActivityNew.class);
                                    // Clearing the task leaves MainActivityNew as its only
                                    // activity, so Back does not return to sign-in.
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    i.putExtra("contentId", contentId);
                                    i.putExtra("contentCategory", contentCategory);
                                    startActivity(i);
                                    finish();
                                } else {
                                    Intent i = new Intent(SigninActivity.this,MainActivityNew.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    finish();
                                }
                            } else {
                                // The dialog was already dismissed at the top of onResponse; this
                                // path also shows the server's message in the banner for 5
                                // seconds.
                                ProgressDiolog.dismiss();
                                lnError.setVisibility(View.VISIBLE);
                                txtError.setText(message);
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        lnError.setVisibility(View.GONE);
                                    }
                                }, 5000);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Network or HTTP failures land here; the dialog closes and a generic
                        // Toast is shown.
                        ProgressDiolog.dismiss();
                        Toast.makeText(SigninActivity.this, "Connection failed, please try again", Toast.LENGTH_SHORT).show();
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Social login shared by Facebook and Google: the first argument is sent as email and the
     * third as profile_id, and success handling matches signin step for step, down to the same
     * LoginData keys and navigation.
     */
    public void getSigninsosmed(String profile_id, String oauth_mode, String profile, String accesstoken, String gender, String name) {

        ProgressDiolog.show(this);
        Map<String, String> params = new HashMap<>();
        params.put("app_type", "30");
        params.put("email", profile_id);
        params.put("oauth_mode", oauth_mode);
        params.put("profile_id", profile);
        params.put("accesstoken", accesstoken);
        params.put("gender", gender);
        // dateofbirth and profile_image are always sent empty.
        params.put("dateofbirth", "");
        params.put("name", name);
        params.put("profile_image", "");
        // Prints only the parameter names, not their values.
        System.out.println("Param Login Sosmed + "+params.keySet());
        AndroidNetworking.post(Dentvapp.loginsosmed)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ProgressDiolog.dismiss();
                        System.out.println("respon Data Login Sosmed= " + response);
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            if (error.matches("0")) {
                                // As in signin, the session is marked logged in before the
                                // response data is parsed.
                                session.setLogin(true);
                                JSONObject data = response.getJSONObject("data");
                                String dens_id = data.getString("dens_id");
                                String username = data.getString("username");
                                String email = data.getString("email");
                                String full_name = data.getString("fullname");
                                String phone = data.getString("phone");
                                String gender = data.getString("gender");
                                String dens_token = data.getString("dens_token");
                                boolean first_login = data.getBoolean("first_login"); // True or False

                                // Extract config and nested objects
                                JSONObject config = data.getJSONObject("config");
                                JSONObject guest = config.getJSONObject("guest");
                                JSONObject wording = config.getJSONObject("wording");

                                // Extract guest data
                                boolean repeat = guest.getBoolean("repeat"); // True or False
                                int free_days = guest.getInt("free_days");
                                int free_hours = guest.getInt("free_hours");
                                boolean catchup_access = guest.getBoolean("catchup_access"); // true or false

                                // Extract wording data
                                String sign_in = wording.getString("sign_in");
                                String subscription = wording.getString("subscription");
                                String expiredCatchup = wording.getString("expired_catchup");

                                // Create Calendar and DateFormat instances
                                Date todayDate = Calendar.getInstance().getTime();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(todayDate);
                                // Same end-date rule as signin: today plus free_days calendar
                                // days.
                                calendar.add(Calendar.DAY_OF_MONTH, free_days);

                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                String login_date = dateFormat.format(todayDate);
                                String free_date_end = dateFormat.format(calendar.getTime());

                                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

                                int julian1 = (int) DateTool.getDateDiff(format, login_date, free_date_end);

                                System.out.println("paijdpfias = "+login_date +" || "+ free_date_end +" || "+julian1);

                                // Simpan ke SharedPreferences
                                SharedPreferences.Editor editor = getSharedPreferences("LoginData", MODE_PRIVATE).edit();

                                // Simpan free_play sesuai logika first_login
                                if (first_login) {
                                    // Same quota rule as signin: free_hours times 3600 seconds for
                                    // each of free_play_1 through free_play_N.
                                    int freePlayValue = free_hours * 3600; // konversi jam ke detik
                                    for (int i = 1; i <= free_days; i++) {
                                        editor.putInt("free_play_" + i, freePlayValue);
                                    }
                                } else {
                                    for (int i = 1; i <= free_days; i++) {
                                        editor.putInt("free_play_" + i, 0);
                                    }
                                }

                                // Simpan user/account data
                                editor.putString("email", email);
                                editor.putString("token", dens_token);
                                editor.putString("username", username);
                                editor.putString("dens_id", dens_id);
                                editor.putBoolean("isLogin", true);
                                editor.putString("fullName", full_name);
                                editor.putString("phone", phone);
                                editor.putString("gender", gender);
                                editor.putBoolean("first_login", first_login);
                                editor.putString("login_date", login_date);
                                editor.putString("free_date_end", free_date_end);

                                // Simpan guest config
                                editor.putInt("free_days", free_days);
                                editor.putInt("free_hours", free_hours);
                                editor.putBoolean("free_repeat", repeat);
                                editor.putBoolean("catchup_access", catchup_access);

                                // Simpan wording
                                editor.putString("sign_in", sign_in);
                                editor.putString("subscription", subscription);
                                editor.putString("expired_catchup", expiredCatchup);

                                // Saved before getPlaylists so that method reads the new
                                // credentials from memory.
                                editor.apply();

                                getPlaylists();
                                // The content extras are forwarded as in signin, without the debug
                                // print.
                                if (idContent != null) {
                                    contentId = (String) idContent.get("contentId");
                                    contentCategory = (String) idContent.get("contentCategory");
                                    Intent i = new Intent(SigninActivity.this,MainActivityNew.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    i.putExtra("contentId", contentId);
                                    i.putExtra("contentCategory", contentCategory);
                                    startActivity(i);
                                    finish();
                                } else {
                                    Intent i = new Intent(SigninActivity.this,MainActivityNew.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    finish();
                                }
                            } else {
                                // The server's message is shown in the banner and hidden after
                                // 5000 ms.
                                ProgressDiolog.dismiss();
                                lnError.setVisibility(View.VISIBLE);
                                txtError.setText(message);
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        lnError.setVisibility(View.GONE);
                                    }
                                }, 5000);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        ProgressDiolog.dismiss();
                        Toast.makeText(SigninActivity.this, "Connection failed, please try again", Toast.LENGTH_SHORT).show();
                        error.printStackTrace();
                    }
                });
    }
    /**
     * Fetches the first page of at most 10 playlists for the account stored in LoginData and saves
     * one playlist id for each known type in the denstvapp preferences.
     */
    public void getPlaylists() {
        SharedPreferences playlistdatas = getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        // The stored email is sent as userid; with no earlier login both values are empty strings.
        String id = playlistdatas.getString("email", "");
        String token = playlistdatas.getString("token", "");

        Map<String, String> paramPlaylist = new HashMap<>();
        paramPlaylist.put("userid", id);
        paramPlaylist.put("token", token);
        paramPlaylist.put("app_type", "30");
        paramPlaylist.put("limit", String.valueOf(10));
        paramPlaylist.put("page", String.valueOf(1));

        System.out.println("fpfjid : " + id);
        AndroidNetworking.post(Dentvapp.playlistFetchUrl)
                .setPriority(Priority.HIGH)
                .addBodyParameter(paramPlaylist)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Resppon Data Playlist = " + response);
                        try {
                            String status_code = response.getString("status_code");
                            // The status code is compared as text, so both a numeric 200 and "200"
                            // match; any other code leaves the stored ids unchanged.
                            if (status_code.matches("200")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray data1 = data.getJSONArray("playlists");
                                SharedPreferences.Editor editor = getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                                for (int i = 0; i < data1.length(); i++) {
                                    // Root objects
                                    JSONObject root = data1.getJSONObject(i);
                                    // getInt throws when id_playlist is missing, skipping this and
                                    // every later playlist, although ids already applied stay
                                    // saved.
                                    int id = root.getInt("id_playlist");
                                    String playlist_type = root.getString("playlist_type");
                                    // Types other than VOD, CHN, POD and ART are ignored; if two
                                    // playlists share a type, the later one's id overwrites the
                                    // earlier.
                                    if (playlist_type.matches("VOD")){
                                        editor.putString("idplaylistVOD", String.valueOf(id));
                                        System.out.println("Playlist VOD = "+id);
                                    }else if (playlist_type.matches("CHN")){
                                        editor.putString("idplaylistCHN", String.valueOf(id));
                                        System.out.println("Playlist CHN = "+id);
                                    }else if (playlist_type.matches("POD")){
                                        editor.putString("idplaylistPOD", String.valueOf(id));
                                        System.out.println("Playlist POD = "+id);
                                    }else if (playlist_type.matches("ART")){
                                        editor.putString("idplaylistART", String.valueOf(id));
                                        System.out.println("Playlist ART= "+id);
                                    }
                                    // Applied once per playlist inside the loop, so every id read
                                    // before a parse failure is already saved.
                                    editor.apply();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Closes the Loading indicator, not ProgressDiolog, and shows nothing to
                        // the user.
                        Loading.dismiss();
                        error.printStackTrace();
                    }
                });
    }
    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity; the explicit finish after it has no
        // further effect.
        super.onBackPressed();
        finish();
    }


    /**
     * Required by GoogleApiClient.OnConnectionFailedListener; a failed connection is ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
