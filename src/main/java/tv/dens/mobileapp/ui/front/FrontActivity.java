/*
 * Front screen shown before sign-in: it reads a device id, fetches splash media and a logo from a
 * popup endpoint, and offers two ways in. Get started opens the sign-in screen with any contentId
 * and contentCategory extras. The guest button either rechecks a stored email and token through
 * cektoken or creates a guest session through guest. cektoken falls back to guest when the token
 * is rejected or the request fails. guest writes the session and a free-play allowance to the
 * LoginData preferences before opening the main screen, and the content extras travel to the main
 * screen on both paths.
 */
package tv.dens.mobileapp.ui.front;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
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
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.signin.SigninActivity;

public class FrontActivity extends AppCompatActivity {
    LinearLayout lin_get_started,lin_get_guest;
    Bundle idContent;
    /**
     * sn is set in onCreate and sent as part of the guest device id; videosplas holds the splash
     * media URL from the server and is read by playvideo.
     */
    String contentId,contentCategory,mac,sn,videosplas;
    SessionManager session;
    VideoView video_view;
    /**
     * Endpoint used by both splashscreen and logo; the two requests differ only in their location
     * parameter.
     */
    String started_url_logo = "https://api.example/adr1035/adp_popup_v1/popupnotoken";
    ImageView imageview,logodens1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_front);
        session = new SessionManager(this);
        WifiManager wifiMgr=(WifiManager)getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo=wifiMgr.getConnectionInfo();
        mac=wifiInfo.getMacAddress();

        // On API 28 and above, Build.getSerial is used when READ_PHONE_STATE is granted.
        // Otherwise, and on older versions, Build.SERIAL is used unless it equals the unknown
        // marker, in which case ANDROID_ID is used instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            if (ActivityCompat.checkSelfPermission(FrontActivity.this, android.Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                sn = !Build.SERIAL.equals(Build.UNKNOWN) ? Build.SERIAL :
                        Settings.Secure.getString(FrontActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);

            }else{
                sn = Build.getSerial();
            }

        } else {
            sn = !Build.SERIAL.equals(Build.UNKNOWN) ? Build.SERIAL :
                    Settings.Secure.getString(FrontActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        // Extras are optional; without them contentId and contentCategory stay null and are passed
        // on as null.
        idContent = getIntent().getExtras();
        if(idContent != null){
            contentId = (String)idContent.get("contentId");
            contentCategory = (String)idContent.get("contentCategory");
        }

        imageview = (ImageView)findViewById(R.id.imageview);
        video_view = (VideoView)findViewById(R.id.video_view);
        logodens1 = (ImageView) findViewById(R.id.logodens1);

        lin_get_started = (LinearLayout) findViewById(R.id.lin_get_started);
        lin_get_guest = (LinearLayout) findViewById(R.id.lin_get_guest);

        lin_get_started.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content extras go to sign-in so it can continue to the content that was
                // requested.
                Intent intent = new Intent(FrontActivity.this, SigninActivity.class);
                intent.putExtra("contentId",contentId);
                intent.putExtra("contentCategory",contentCategory);
                startActivity(intent);
            }
        });

        lin_get_guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences preferences = FrontActivity.this.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
                String email = preferences.getString("email", "");
                String token = preferences.getString("token", "");

                System.out.println("vjdklsn = "+email);
                // An empty stored email or token means there is no earlier session, so a new guest
                // session is requested; otherwise the stored token is checked first.
                if (email == null || email.equals("") || token == null || token.equals("")) {
                    guest();
                }else {
                    cektoken(email,token);
                }

            }
        });

        // Both requests run asynchronously and independently, so their responses may arrive in
        // either order; they only update the splash and logo views.
        splashscreen();
        logo();
    }

    /**
     * Asks the server for splash media. When error is "0", each entry in data overwrites
     * videosplas and calls playvideo, so with several entries the last one processed decides what
     * is shown. A network error or malformed JSON leaves the layout as it is.
     */
    public void splashscreen(){
        Map<String,String> params = new HashMap<>();
        params.put("location","splashscreen");
        params.put("app_type","app_type");
        params.put("device","android");


        // Send Servers
        AndroidNetworking.post(started_url_logo)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response Data Splash = "+response);

                        try {
                            String error = response.getString("error");

                            // matches needs the whole string to equal "0", so a value such as "00"
                            // counts as failure and nothing is shown.
                            if (error.matches("0")){

                                JSONArray array = response.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++){
                                    JSONObject o = array.getJSONObject(i);
                                    String img_url = o.getString("img_url");

                                    videosplas =img_url;
                                    playvideo();

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {


                    }
                });
    }

    /**
     * Chooses between a looping video and a still image by looking at the URL's extension.
     */
    public void playvideo(){
        // The text from the last dot on, for example ".mp4" from "intro.mp4", is tested as a
        // regular expression, so any character may stand where the dot is in the pattern.
        if (videosplas.substring(videosplas.lastIndexOf('.')).matches(".mp4")){
            video_view.setVideoPath(videosplas);
            // The image view is hidden only once the video is prepared, so until then it keeps
            // whatever state the layout gave it.
            video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                    video_view.start();
                    imageview.setVisibility(View.GONE);
                }
            });
        } else{
            // For non-video media the video view is removed and the image view is shown, with fit
            // scaling the picture to the view's measured size.
            video_view.setVisibility(View.GONE);
            imageview.setVisibility(View.VISIBLE);
            Picasso.get().load(videosplas)
                    .fit()
                    .into(imageview);
        }
    }

    /**
     * Builds the same request as splashscreen but with location "logo". Each returned img_url is
     * loaded into logodens1, and later loads replace earlier ones in that view.
     */
    public void logo(){
        Map<String,String> params = new HashMap<>();
        params.put("location","logo");
        params.put("app_type","app_type");
        params.put("device","android");


        // Send Servers
        AndroidNetworking.post(started_url_logo)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response Data Logo = "+response);

                        try {
                            String error = response.getString("error");

                            if (error.matches("0")){

                                JSONArray array = response.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++){
                                    JSONObject o = array.getJSONObject(i);
                                    String img_url = o.getString("img_url");

                                    Picasso.get()
                                            .load(img_url)
                                            .into(logodens1);



                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {


                    }
                });
    }

    /**
     * Registers this device as a guest and stores the returned session. The device id is "guest-"
     * followed by sn, so the same device sends the same id as long as sn stays the same. The
     * progress dialog shown here is dismissed on every response and on every error.
     */
    public void guest(){
        ProgressDiolog.show(this);
        Map<String, String> params = new HashMap<>();
        params.put("app_type", "30");
        params.put("dev_id", "guest-" + sn);


        System.out.println("Param Guest = " + params);

        // Put Data
        AndroidNetworking.post(Dentvapp.guest)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ProgressDiolog.dismiss();

                        // The login flag in SessionManager is cleared for every response, before
                        // the error value is checked.
                        session.setLogin(false);

                        try {
                            String error = response.getString("error");

                            if (error.matches("0")) {
                                JSONObject j = response.getJSONObject("data");
                                String dens_id = j.getString("dens_id");
                                String username = j.getString("username");
                                String email = j.getString("email");
                                String fullname = j.getString("fullname");
                                String gender = j.getString("gender");
                                String dens_token = j.getString("dens_token");
                                boolean first_login = j.getBoolean("first_login");

                                // config.guest holds the free-play rules and config.wording holds
                                // texts saved under matching keys. Any missing key throws
                                // JSONException before apply, so nothing is saved and the screen
                                // stays open.
                                JSONObject config = j.getJSONObject("config");
                                JSONObject guest_config = config.getJSONObject("guest");
                                JSONObject wording = config.getJSONObject("wording");

                                boolean repeat = guest_config.getBoolean("repeat");
                                int free_days = guest_config.getInt("free_days");
                                int free_hours = guest_config.getInt("free_hours");
                                boolean catchup_access = guest_config.getBoolean("catchup_access");

                                String sign_in = wording.getString("sign_in");
                                String subscription = wording.getString("subscription");
                                String expired_catchup = wording.getString("expired_catchup");

                                // date_end is today plus free_days calendar days; for example,
                                // free_days 3 gives the date three days after date. Both are
                                // formatted as dd/MM/yyyy in the device locale.
                                Date currentDateTime = Calendar.getInstance().getTime();
                                Calendar c = Calendar.getInstance();
                                c.setTime(currentDateTime);
                                c.add(Calendar.DATE, free_days);

                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                String date = dateFormat.format(currentDateTime);
                                String date_end = dateFormat.format(c.getTime());

                                int hasil = (int) DateTool.getDateDiff(new SimpleDateFormat("dd/MM/yyyy"), date, date_end);
                                System.out.println("paijdpfias = " + date + " || " + date_end + " || " + hasil);
                                SharedPreferences pref = FrontActivity.this.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = pref.edit();

                                // first_login
                                if (first_login) {
                                    for (int x = 1; x <= free_days; x++) {
                                        int totalseconds = 0;
                                        totalseconds += (free_hours * 60 * 60);
                                        editor.putInt("free_play_" + x, totalseconds);
                                    }
                                } else {
                                    for (int x = 1; x <= free_days; x++) {
                                        editor.putInt("free_play_" + x, 0);
                                    }
                                }

                                // The email and token saved here are what the guest button reads
                                // next time, which makes it choose cektoken over a new guest
                                // session.
                                editor.putString("email", email);
                                editor.putString("token", dens_token);
                                editor.putString("username", username);
                                editor.putString("dens_id", dens_id);
                                editor.putBoolean("isLogin", true);

                                editor.putString("fullName", fullname);
                                editor.putString("gender", gender);

                                editor.putBoolean("first_login", first_login);
                                editor.putString("login_date", date);
                                editor.putString("free_date_end", date_end);
                                editor.putInt("free_days", free_days);
                                editor.putInt("free_hours", free_hours);
                                editor.putBoolean("free_repeat", repeat);
                                editor.putBoolean("catchup_access", catchup_access);

                                editor.putString("sign_in", sign_in);
                                editor.putString("subscription", subscription);
                                editor.putString("expired_catchup", expired_catchup);

                                // apply writes to disk in the background, but the new values are
                                // visible in memory at once, so the main screen opened next can
                                // read them.
                                editor.apply();

                                // finish removes this screen, so pressing back from the main
                                // screen does not return here.
                                if(idContent != null){
                                    contentId = (String)idContent.get("contentId");
                                    contentCategory = (String)idContent.get("contentCategory");
                                    Intent intent = new Intent(FrontActivity.this, MainActivityNew.class);
                                    intent.putExtra("contentId",contentId);
                                    intent.putExtra("contentCategory",contentCategory);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    Intent intent = new Intent(FrontActivity.this, MainActivityNew.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        ProgressDiolog.dismiss();
                    }
                });
    }

    /**
     * Checks a stored email and token with the server. A data.response of "0" keeps the session
     * and opens the main screen; any other value starts a new guest session instead. A response
     * without data or data.response throws JSONException, which leaves the user on this screen
     * with the dialog already dismissed.
     */
    public void cektoken(String email,String token){
        ProgressDiolog.show(this);
        Map<String,String> params = new HashMap<String,String>();
        params.put("email",email);
        params.put("app_type","30");
        params.put("token",token);

        System.out.println("Param = "+email);

        AndroidNetworking.post(Dentvapp.cektoken)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {
                        ProgressDiolog.dismiss();
                        System.out.println("response cek token = "+response);

                        try {

                            JSONObject data = response.getJSONObject("data");
                            String responsedata = data.getString("response");

                            if (responsedata.matches("0")){
                                if(idContent != null){
                                    contentId = (String)idContent.get("contentId");
                                    contentCategory = (String)idContent.get("contentCategory");
                                    Intent intent = new Intent(FrontActivity.this, MainActivityNew.class);
                                    intent.putExtra("contentId",contentId);
                                    intent.putExtra("contentCategory",contentCategory);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    Intent intent = new Intent(FrontActivity.this, MainActivityNew.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                guest();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        ProgressDiolog.dismiss();
                        // On a network failure a guest session is requested, and if it succeeds it
                        // overwrites the stored email and token.
                        guest();
                    }
                });
    }
}
