/*
 * Runs the launch screen: it subscribes the device to two push topics and reads any saved login.
 * It also reads the notification extras and the deep-link path, then starts three independent
 * network calls from onCreate. getConfig saves display and sign-in settings into the ConfigData
 * preferences, and nothing waits for its reply; getCurrentFirebaseToken only prints the push
 * token. getStartup saves the service URL set into denstvapp, then hands control to getIntro on a
 * first launch or to cektoken otherwise. Those two pick WelcomeActivity, MainActivityNew or
 * FrontActivity from the login session, the token-check reply and the fields captured in onCreate,
 * and a deep link is always checked before a notification target.
 */
package tv.dens.mobileapp.ui.splash;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivityNew;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.EndlessScrolledListener;
import tv.dens.mobileapp.tool.PrefManager;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.front.FrontActivity;
import tv.dens.mobileapp.ui.welcome.WelcomeActivity;

public class SplashscreenActivity extends Activity  {

    /**
     * Endpoint of the startup request posted by getStartup. The other endpoints come from Dentvapp
     * instead of a field here.
     */
    String started_url = "https://api.streamapp.example:777/index.php/adr1035/a001_startup_adr_v2";
    private PrefManager prefManager;
    /**
     * Filled in onCreate and read later by the async callbacks. email and token come from the
     * LoginData preferences, the Notif pair from the launching intent and the Deeplink pair from
     * its data URI. The two URLOAuth fields are set only when a startup reply is parsed.
     */
    String url_profile, email, token, URLOAuthdvcReg, URLOAuthdvcGetAccess, contentIdNotif, categoryNotif, contentIdDeeplink, categoryDeeplink;

    /**
     * Created in onCreate before any request starts, so the cektoken callback can always consult
     * isLoggedIn.
     */
    private SessionManager session;

    Uri uri = null;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        session = new SessionManager(this);

        // Both topic subscriptions are fire-and-forget. The success listeners are empty and no
        // failure listener is attached, so launch goes on whatever the outcome.
        FirebaseMessaging.getInstance().subscribeToTopic("DENS_ANDROID")
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }
                });
        FirebaseMessaging.getInstance().subscribeToTopic("ALL")
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }
                });
        // Saved credentials for the token check. When a key is absent, the literal "Not Available"
        // is stored in the field and sent as-is in the cektoken request body.
        SharedPreferences sharedpreferences = SplashscreenActivity.this.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        email = sharedpreferences.getString("email", "Not Available");
        token = sharedpreferences.getString("token", "Not Available");

        // Notification channels exist only from API 26, so older versions skip this block.
        // Creating a channel with an id that already exists does not add a second channel, so
        // repeating this on each launch leaves one NotifApps channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("NotifApps", "NotifyApps", NotificationManager.IMPORTANCE_HIGH);

            NotificationManager notificationManger = getSystemService(NotificationManager.class);
            notificationManger.createNotificationChannel(mChannel);
        }


        Intent intent = getIntent();
        // content_id is null when the launching intent has no such extra. It is only forwarded to
        // the next screen when the category is exactly vod_activity or tv_activity.
        contentIdNotif = intent.getStringExtra("content_id");
        // The intent action takes precedence over the category extra, and the category extra is
        // used only when the action is null. An intent that carries any action therefore routes by
        // that action string.
        categoryNotif = intent.getAction();
        if (categoryNotif == null) {
            categoryNotif = intent.getStringExtra("category");
        }

        // Deep link path: /{category}/.../{contentId}
        Uri data = getIntent().getData();
        // At least three path segments are needed, and the content id is the third segment, not
        // the last. Example: /movie/x/123 gives [movie, x, 123], so the category is "movie" and
        // the id is "123". /a/b/c/d gives id "c", and /movie/123 has two segments and leaves both
        // fields null.
        if (data != null && data.getPathSegments().size() > 2) {
            List<String> parameters = data.getPathSegments();
            String param = parameters.get(0);
            categoryDeeplink = param;
            contentIdDeeplink = parameters.get(2);
        }

        // These three calls run concurrently. Routing comes only from getStartup's chain and never
        // waits for getConfig, so ConfigData may still be unwritten when the next screen opens.
        getConfig();

        getCurrentFirebaseToken();
        getStartup();
    }

    /**
     * Asks for the current push registration token and only prints it; the token is not stored or
     * sent anywhere in this class. The local token inside the callback shadows the token field,
     * which keeps its LoginData value for cektoken.
     */
    private void getCurrentFirebaseToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            // A failed token fetch only logs a warning; launch and routing are
                            // unaffected.
                            Log.w(EndlessScrolledListener.TAG, "FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // Log
                        String msg = getString(R.string.msg_token_fmt, token);
                        // getString inserts the token into the msg_token_fmt resource format, and
                        // the result goes to standard output only.
                        System.out.println("Token FCM = " + msg);
                    }
                });
    }


    /**
     * Fetches the service URL set and stores it in "denstvapp", then starts routing. A network
     * failure starts routing too, through the token check.
     */
    private void getStartup() {
        // The request body uses fixed literals for every field. userid is sent empty, and nothing
        // from the saved login is included.
        Map<String, String> params = new HashMap<>();
        params.put("sn", "Lenovo K900");
        params.put("mac", "AABBCCDDEEFF");
        params.put("contype", "0");
        params.put("version", "1027");
        params.put("userid", "");
        params.put("devid", "30");

        String url = started_url;
        AndroidNetworking.post(url)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Both keys must be present, or a JSONException skips all saving and
                            // routing below.
                            String res = response.getString("response");
                            String msg = response.getString("msg");
                            // String.matches compares the whole string against a regex, so only
                            // exactly "0" passes; "00" or " 0" would fail. Any other code leaves
                            // the splash screen up with no save and no navigation.
                            if (res.matches("0")) {
                                // Each getString below throws if its key is missing or null. One
                                // absent key therefore skips every preference write and the
                                // routing that follows, because apply and routing come after the
                                // reads.
                                JSONObject dtall = response.getJSONObject("data");
                                String DefaultProfileImage = dtall.getString("DefaultProfileImage");
                                String BackgroundBannerHome = dtall.getString("BackgroundBannerHome");
                                String BackgroundContinueWatching = dtall.getString("BackgroundContinueWatching");
                                String BackgroundMovieLandscape = dtall.getString("BackgroundMovieLandscape");
                                String BackgroundMoviePortrait = dtall.getString("BackgroundMoviePortrait");
                                String BackgroundTVLogo = dtall.getString("BackgroundTVLogo");
                                String URLWebPageProfile = dtall.getString("URLWebPageProfile");
                                String URLWebPagePackage = dtall.getString("URLWebPagePackage");
                                String URLWebPageTransaction = dtall.getString("URLWebPageTransaction");
                                String URLWebPageRedeem = dtall.getString("URLWebPageRedeem");
                                String URLServer = dtall.getString("URLServer");
                                String URLForgotPass = dtall.getString("URLForgotPass");
                                String URLLogin = dtall.getString("URLLogin");
                                // Only these two values are kept in fields as well as being
                                // written to denstvapp.
                                URLOAuthdvcGetAccess = dtall.getString("URLOAuthdvcGetAccess");
                                String URLOAuthGetAccessV1 = dtall.getString("URLOAuthGetAccessV1");
                                URLOAuthdvcReg = dtall.getString("URLOAuthdvcReg");
                                String URLOAuthdvcBind = dtall.getString("URLOAuthdvcBind");
                                String URLOAuthReg = dtall.getString("URLOAuthReg");
                                String URLRequestKeyword = dtall.getString("URLRequestKeyword");
                                String URLRequestMovies = dtall.getString("URLRequestMovies");
                                String URLRequestMoviesOne = dtall.getString("URLRequestMoviesOne");
                                String URLRequestContinueWatching = dtall.getString("URLRequestContinueWatching");
                                String URLRequestGenre = dtall.getString("URLRequestGenre");
                                String URLRequestTvchannel = dtall.getString("URLRequestTvchannel");
                                String URLRequestCatcUpChannnel = dtall.getString("URLRequestCatcUpChannnel");
                                String URLRequestCatcUpSchedule = dtall.getString("URLRequestCatcUpSchedule");
                                String URLRequestTrendTvProgram = dtall.getString("URLRequestTrendTvProgram");
                                String URLRequestMyPackage = dtall.getString("URLRequestMyPackage");
                                String URLRequestVod = dtall.getString("URLRequestVod");
                                String URLRequestRadio = dtall.getString("URLRequestRadio");
                                String URLRequestSocialtv = dtall.getString("URLRequestSocialtv");
                                String URLPurchases = dtall.getString("URLPurchases");
                                String URLHighlight = dtall.getString("URLHighlight");
                                String URLUserProfile = dtall.getString("URLUserProfile");
                                String URLFavorites = dtall.getString("URLFavorites");
                                String URLCheckUpdates = dtall.getString("URLCheckUpdates");
                                String URLTimestamp = dtall.getString("URLTimestamp");
                                String URLRemote = dtall.getString("URLRemote");
                                String URLSendMailForgotPass = dtall.getString("URLSendMailForgotPass");
                                String URLShareMovieSocialMedia = dtall.getString("URLShareMovieSocialMedia");
                                String URLShareLiveTVSocialMedia = dtall.getString("URLShareLiveTVSocialMedia");
                                String ShareCaptionText = dtall.getString("ShareCaptionText");
                                String username_facebook = dtall.getString("username_facebook");
                                String username_twitter = dtall.getString("username_twitter");
                                String username_instagram = dtall.getString("username_instagram");
                                String baseVODImg = dtall.getString("baseVODImg");
                                String baseTVImg = dtall.getString("baseTVImg");
                                String baseRadioImg = dtall.getString("baseRadioImg");
                                String baseRadioImg2 = dtall.getString("baseRadioImg2");
                                String baseSocialImg = dtall.getString("baseSocialImg");
                                String baseSocialImg2 = dtall.getString("baseSocialImg2");
                                String baseCatchImg = dtall.getString("baseCatchImg");
                                String baseHighlight = dtall.getString("baseHighlight");
                                String baseHighlightlandscape = dtall.getString("baseHighlightlandscape");
                                String URLSuggestion = dtall.getString("URLSuggestion");
                                String URLSearchContent = dtall.getString("URLSearchContent");
                                String URLBannerMobile = dtall.getString("URLBannerMobile");
                                String URLEditPassword = dtall.getString("URLEditPassword");
                                String URLEditPIN = dtall.getString("URLEditPIN");
                                String URLFAQ = dtall.getString("URLFAQ") ;
                                String URLMoviesPlaylist = dtall.getString("URLMoviesPlaylist");
                                String URLTVFavorite = dtall.getString("URLTVFavorite");
                                String URLAdvertising = dtall.getString("URLAdvertising");
                                String URLLiveEvent = dtall.getString("URLLiveEvent");
                                String URLLiveEventComment = dtall.getString("URLLiveEventComment");
                                String URLNotificationMessage = dtall.getString("URLNotificationMessage");
                                String URLRequestMessage = dtall.getString("URLRequestMessage");
                                String URLReadMessage = dtall.getString("URLReadMessage");
                                String URLDeleteMessage = dtall.getString("URLDeleteMessage");
                                String URLWhatson = dtall.getString("URLWhatson");
                                String TEST_PUSH = dtall.getString("TEST_PUSH");
                                String WHATSON_LIKES = dtall.getString("WHATSON_LIKES");
                                String GET_WHATSON_REMIND_ME = dtall.getString("GET_WHATSON_REMIND_ME");
                                String WHATSON_BANNER = dtall.getString("WHATSON_BANNER");
                                String ADD_REMIND_ME = dtall.getString("ADD_REMIND_ME");
                                String GET_CATEGORY = dtall.getString("GET_CATEGORY");
                                String REMIND_ME_BY_EMAIL = dtall.getString("REMIND_ME_BY_EMAIL");
                                String EDIT_REMIND_ME = dtall.getString("EDIT_REMIND_ME");
                                String WHATSON = dtall.getString("WHATSON");
                                String DISLIKES_NEW = dtall.getString("DISLIKES_NEW");

                                //insert data to sharepreferences
                                SharedPreferences.Editor editor;
                                // Values are stored under the same names as the reply fields,
                                // except login_poto, which receives a second copy of
                                // DefaultProfileImage.
                                SharedPreferences sharedpreferences = SplashscreenActivity.this.getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                                editor = sharedpreferences.edit();
                                editor.putString("DefaultProfileImage", DefaultProfileImage);
                                editor.putString("login_poto", DefaultProfileImage);
                                editor.putString("BackgroundBannerHome", BackgroundBannerHome);
                                editor.putString("BackgroundContinueWatching", BackgroundContinueWatching);
                                editor.putString("BackgroundMovieLandscape", BackgroundMovieLandscape);
                                editor.putString("BackgroundMoviePortrait", BackgroundMoviePortrait);
                                editor.putString("BackgroundTVLogo", BackgroundTVLogo);
                                editor.putString("URLWebPageProfile", URLWebPageProfile);
                                editor.putString("URLWebPagePackage", URLWebPagePackage);
                                editor.putString("URLWebPageTransaction", URLWebPageTransaction);
                                editor.putString("URLWebPageRedeem", URLWebPageRedeem);
                                editor.putString("URLServer", URLServer);
                                editor.putString("URLLogin", URLLogin);
                                editor.putString("URLOAuthdvcGetAccess", URLOAuthdvcGetAccess);
                                editor.putString("URLOAuthGetAccessV1", URLOAuthGetAccessV1);
                                editor.putString("URLOAuthdvcReg", URLOAuthdvcReg);
                                editor.putString("URLRequestMovies", URLRequestMovies);
                                editor.putString("URLRequestGenre", URLRequestGenre);
                                editor.putString("URLRequestTvchannel", URLRequestTvchannel);
                                editor.putString("URLRequestCatcUpChannnel", URLRequestCatcUpChannnel);
                                editor.putString("URLRequestCatcUpSchedule", URLRequestCatcUpSchedule);
                                editor.putString("URLRequestTrendTvProgram", URLRequestTrendTvProgram);
                                editor.putString("URLRequestMyPackage", URLRequestMyPackage);
                                editor.putString("URLRequestVod", URLRequestVod);
                                editor.putString("URLRequestRadio", URLRequestRadio);
                                editor.putString("URLRequestSocialtv", URLRequestSocialtv);
                                editor.putString("URLPurchases", URLPurchases);
                                editor.putString("URLHighlight", URLHighlight);
                                editor.putString("URLUserProfile", URLUserProfile);
                                editor.putString("URLFavorites", URLFavorites);
                                editor.putString("URLCheckUpdates", URLCheckUpdates);
                                editor.putString("URLTimestamp", URLTimestamp);
                                editor.putString("URLRemote", URLRemote);
                                editor.putString("URLSendMailForgotPass", URLSendMailForgotPass);
                                editor.putString("baseVODImg", baseVODImg);
                                editor.putString("baseTVImg", baseTVImg);
                                editor.putString("baseRadioImg", baseRadioImg);
                                editor.putString("baseRadioImg2", baseRadioImg2);
                                editor.putString("baseSocialImg", baseSocialImg);
                                editor.putString("baseSocialImg2", baseSocialImg2);
                                editor.putString("baseCatchImg", baseCatchImg);
                                editor.putString("baseHighlight", baseHighlight);

                                editor.putString("URLForgotPass", URLForgotPass);
                                editor.putString("URLOAuthdvcBind", URLOAuthdvcBind);
                                editor.putString("URLOAuthReg", URLOAuthReg);
                                editor.putString("URLRequestKeyword", URLRequestKeyword);
                                editor.putString("URLRequestMoviesOne", URLRequestMoviesOne);
                                editor.putString("URLRequestContinueWatching", URLRequestContinueWatching);
                                editor.putString("URLShareMovieSocialMedia", URLShareMovieSocialMedia);
                                editor.putString("URLShareLiveTVSocialMedia", URLShareLiveTVSocialMedia);
                                editor.putString("ShareCaptionText", ShareCaptionText);
                                editor.putString("username_facebook", username_facebook);
                                editor.putString("username_twitter", username_twitter);
                                editor.putString("username_instagram", username_instagram);
                                editor.putString("baseHighlightlandscape", baseHighlightlandscape);
                                editor.putString("URLSuggestion", URLSuggestion);
                                editor.putString("URLSearchContent", URLSearchContent);
                                editor.putString("URLBannerMobile", URLBannerMobile);
                                editor.putString("URLEditPassword", URLEditPassword);
                                editor.putString("URLEditPIN", URLEditPIN);
                                editor.putString("URLFAQ", URLFAQ);
                                editor.putString("URLMoviesPlaylist", URLMoviesPlaylist);
                                editor.putString("URLTVFavorite", URLTVFavorite);
                                editor.putString("URLAdvertising", URLAdvertising);
                                editor.putString("URLLiveEvent", URLLiveEvent);
                                editor.putString("URLLiveEventComment", URLLiveEventComment);
                                editor.putString("URLNotificationMessage", URLNotificationMessage);
                                editor.putString("URLRequestMessage", URLRequestMessage);
                                editor.putString("URLReadMessage", URLReadMessage);
                                editor.putString("URLDeleteMessage", URLDeleteMessage);
                                editor.putString("URLWhatson", URLWhatson);
                                editor.putString("TEST_PUSH", TEST_PUSH);
                                editor.putString("WHATSON_LIKES", WHATSON_LIKES);
                                editor.putString("GET_WHATSON_REMIND_ME", GET_WHATSON_REMIND_ME);
                                editor.putString("WHATSON_BANNER", WHATSON_BANNER);
                                editor.putString("ADD_REMIND_ME", ADD_REMIND_ME);
                                editor.putString("GET_CATEGORY", GET_CATEGORY);
                                editor.putString("REMIND_ME_BY_EMAIL", REMIND_ME_BY_EMAIL);
                                editor.putString("EDIT_REMIND_ME", EDIT_REMIND_ME);
                                editor.putString("WHATSON", WHATSON);
                                editor.putString("DISLIKES_NEW", DISLIKES_NEW);


                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background. The new URLs are already readable by the
                                // activity opened next, even if the disk write is still pending.
                                editor.apply();

                                // Created only after a successful startup parse. It is never built
                                // on the error path, which goes straight to cektoken.
                                prefManager = new PrefManager(SplashscreenActivity.this);
                                // A first launch goes to the intro fetch, and later launches go
                                // straight to the token check. This class reads the first-launch
                                // flag but never changes it.
                                if (prefManager.isFirstTimeLaunch()) {
                                    getIntro();
                                } else {
                                    cektoken();
                                }


                            }
                        } catch (JSONException e) {
                            // A malformed or incomplete reply is only printed, and no navigation
                            // call follows.
                            e.printStackTrace();
                        }
                    }

                    // A network error goes on to the token check without the service URLs, as a
                    // failed intro request does. A parse error leaves the splash screen up.
                    @Override
                    public void onError(ANError error) {
                        // handle error
                        error.printStackTrace();
                        // On this path denstvapp keeps whatever URLs an earlier successful launch
                        // stored, if any.
                        cektoken();
                    }
                });

    }

    /**
     * Checks the saved login token with the server and picks the next screen. A logged-in session
     * with reply code "0" goes to MainActivityNew, and any other code sends a logged-in user to
     * FrontActivity with no extras. Without a session, FrontActivity is used whatever the code,
     * still carrying deep-link or notification extras. Example: logged in, code "0", no deep link,
     * category "tv_activity" gives MainActivityNew with contentId from content_id and
     * contentCategory "tv_activity".
     */
    public void cektoken() {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("app_type", "30");
        params.put("token", token);
        // Only the key names are printed here, not the email or token values.
        System.out.println("Param = " + params.keySet());
        // Sent to a Dentvapp endpoint; app_type 30 is the same value used in the intro and config
        // queries.
        AndroidNetworking.post(Dentvapp.cektoken)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response cek token = " + response);
                        try {
                            // The result code sits inside a data object, unlike the startup reply,
                            // which keeps response at the top level. A reply without data, or
                            // without data.response, goes to the catch block below.
                            JSONObject dataArray = response.getJSONObject("data");
                            String res = dataArray.getString("response");


                            // The session is checked after the code is read. A logged-out user
                            // still needs a parseable reply to avoid the fallback, but the code's
                            // value does not change the route.
                            if (session.isLoggedIn()) {

                                if (res.matches("0")) {
                                    //Aktif
                                    if (categoryDeeplink != null) {
                                        // The deep-link target wins over any notification data,
                                        // and both extras come from the URI path segments.
                                        Intent intent = new Intent(SplashscreenActivity.this, MainActivityNew.class);
                                        intent.putExtra("contentId", contentIdDeeplink);
                                        intent.putExtra("contentCategory", categoryDeeplink);
                                        startActivity(intent);
                                        // finish removes the splash screen from the back stack, so
                                        // pressing Back on the next screen does not return here.
                                        // Every route in this class ends the same way.
                                        finish();

                                    } else {
                                        // Whole-string regex matching means only the exact values
                                        // vod_activity and tv_activity forward the notification
                                        // target. Any other action or category string takes the
                                        // plain route without extras.
                                        if (categoryNotif.matches("vod_activity")|| categoryNotif.matches("tv_activity")) {
                                            System.out.println("categoriNotif atas= "+categoryNotif);
                                            Intent intent = new Intent(SplashscreenActivity.this, MainActivityNew.class);
                                            intent.putExtra("contentId", contentIdNotif);
                                            intent.putExtra("contentCategory", categoryNotif);
                                            startActivity(intent);
                                            finish();

                                        } else {

                                            Intent intent = new Intent(SplashscreenActivity.this, MainActivityNew.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }


                                } else {
                                    // Login kosong or tidak aktif
                                    Intent intent = new Intent(SplashscreenActivity.this, FrontActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {

                                // Logged-out users keep the deep-link target as well;
                                // FrontActivity gets it under the same extra names MainActivityNew
                                // uses.
                                if (categoryDeeplink != null) {
                                    Intent intent = new Intent(SplashscreenActivity.this, FrontActivity.class);
                                    intent.putExtra("contentId", contentIdDeeplink);
                                    intent.putExtra("contentCategory", categoryDeeplink);
                                    startActivity(intent);
                                    finish();

                                } else {

                                    // Same exact-match rule as the logged-in branch, with
                                    // FrontActivity receiving the notification content id and
                                    // category.
                                    if (categoryNotif.matches("vod_activity")||categoryNotif.matches("tv_activity")) {
                                        System.out.println("categoriNotif tengah= "+categoryNotif);
                                        Intent intent = new Intent(SplashscreenActivity.this, FrontActivity.class);
                                        intent.putExtra("contentId", contentIdNotif);
                                        intent.putExtra("contentCategory", categoryNotif);
                                        startActivity(intent);
                                        finish();

                                    } else {

                                        Intent intent = new Intent(SplashscreenActivity.this, FrontActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply missing data or data.response is handled like a network
                            // failure and ends on FrontActivity without extras.
                            goToChannels();
                        }


                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        // A network failure of the token check also ends on FrontActivity,
                        // dropping any deep-link or notification target captured in onCreate.
                        goToChannels();
                    }
                });
    }

    /**
     * Fetches the intro image reference on a first launch. A parseable reply opens WelcomeActivity
     * with it as image_url, adding the deep-link or notification target under the same extra names
     * and priority order as cektoken.
     */
    private void getIntro() {
        // The query is appended with a leading ?, so urlgetintro is expected to carry no query
        // string of its own.
        AndroidNetworking.get(Dentvapp.urlgetintro + "?app_type=30")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response get intro = " + response);

                        try {
                            // A reply without data throws here; the catch below only prints, so
                            // the splash screen stays up.
                            String result = response.getString("data");
                            if (categoryDeeplink != null) {
                                Intent intent = new Intent(SplashscreenActivity.this, WelcomeActivity.class);
                                intent.putExtra("contentId", contentIdDeeplink);
                                intent.putExtra("contentCategory", categoryDeeplink);
                                intent.putExtra("image_url", result);
                                startActivity(intent);
                                finish();

                            } else {

                                // Exact matching of vod_activity or tv_activity decides whether
                                // WelcomeActivity also receives the notification content id and
                                // category.
                                if (categoryNotif.matches("vod_activity")|| categoryNotif.matches("tv_activity")) {
                                    System.out.println("categoriNotif bawah= "+categoryNotif);
                                    Intent intent = new Intent(SplashscreenActivity.this, WelcomeActivity.class);
                                    intent.putExtra("contentId", contentIdNotif);
                                    intent.putExtra("contentCategory", categoryNotif);
                                    intent.putExtra("image_url", result);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    Intent intent = new Intent(SplashscreenActivity.this, WelcomeActivity.class);
                                    intent.putExtra("image_url", result);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // An error here skips the intro and falls back to the token check.
                    @Override
                    public void onError(ANError error) {
                        cektoken();
                    }
                });
    }

    /**
     * Fetches display wording, share links, sign-in method flags, a subscription text, the logo
     * and open_page, and stores them in ConfigData. It runs alongside getStartup, and no
     * navigation depends on its result.
     */
    private void getConfig() {
        System.out.println("url get config = " + Dentvapp.urlgetConfig + "app_type=30");
        // The query string is appended with a leading ?, so urlgetConfig is expected to carry no
        // query string of its own.
        AndroidNetworking.get(Dentvapp.urlgetConfig + "?app_type=30")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response get config = " + response);
                        // dismiss runs for every reply that arrives, before the error field is
                        // checked; onError does not call it.
                        ProgressDiolog.dismiss();
                        try {
                            String error = response.getString("error");
                            String message = response.getString("message");
                            // Only an exact "0" stores anything, and other codes leave ConfigData
                            // as it was.
                            if (error.matches("0")) {
                                // All nested objects must be present. data holds wording, web_url,
                                // signin and subscription_info; signin holds the four login
                                // methods, and web_url holds tvchannel. Any missing object or
                                // field throws, and nothing is saved.
                                JSONObject dataArray = response.getJSONObject("data");
                                JSONObject wording = dataArray.getJSONObject("wording");
                                JSONObject web_url = dataArray.getJSONObject("web_url");
                                JSONObject signin = dataArray.getJSONObject("signin");
                                JSONObject subscription_info = dataArray.getJSONObject("subscription_info");
                                JSONObject phone_number = signin.getJSONObject("phone_number");
                                // This local email object shadows the email field only inside this
                                // block, so the value sent by cektoken is unaffected.
                                JSONObject email = signin.getJSONObject("email");
                                JSONObject facebook = signin.getJSONObject("facebook");
                                JSONObject google = signin.getJSONObject("google");
                                JSONObject tvchannel = web_url.getJSONObject("tvchannel");

                                String text = subscription_info.getString("text");
                                String sign_in = wording.getString("sign_in");
                                String subscription = wording.getString("subscription");
                                String expired_catchup = wording.getString("expired_catchup");
                                String live = tvchannel.getString("live");
                                String catchup = tvchannel.getString("catchup");
                                String movie = web_url.getString("movie");
                                String logo = dataArray.getString("logo");
                                String open_page = dataArray.getString("open_page");
                                String status_phone = phone_number.getString("status");
                                String status_email = email.getString("status");
                                String status_facebook = facebook.getString("status");
                                String status_google = google.getString("status");

                                //create sharedpreference
                                SharedPreferences.Editor editor;
                                // Keys are renamed from the reply, so readers must use the stored
                                // names. Example: wording.sign_in is saved as wordingsignin,
                                // tvchannel.live as shrelivetv, and logo as logohome.
                                SharedPreferences sharedpreferences = SplashscreenActivity.this.getSharedPreferences("ConfigData", Context.MODE_PRIVATE);
                                editor = sharedpreferences.edit();
                                editor.putString("wordingsignin", sign_in);
                                editor.putString("wordingsubs", subscription);
                                editor.putString("worrdingxpired", expired_catchup);
                                editor.putString("shrelivetv", live);
                                editor.putString("sharecatchup", catchup);
                                editor.putString("sharemovie", movie);
                                editor.putString("logohome", logo);
                                editor.putString("statusphone_number", status_phone);
                                editor.putString("statusemail", status_email);
                                editor.putString("statusfacebook", status_facebook);
                                editor.putString("statusgoogle", status_google);
                                editor.putString("text", text);
                                editor.putString("open_page", open_page);
                                // Saved asynchronously like the startup data, and no screen change
                                // follows from it.
                                editor.apply();

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    // Config failures are silent. Launch continues, and ConfigData keeps any
                    // values from an earlier run.
                    @Override
                    public void onError(ANError error) {

                    }
                });
    }

    /**
     * Fallback route used when the token check fails, by network or by a missing field. It opens
     * FrontActivity with no extras and closes the splash screen.
     */
    public void goToChannels() {
        Intent intent = new Intent(this, FrontActivity.class);
        startActivity(intent);
        finish();
    }


}
