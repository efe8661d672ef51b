/*
 * Runs the app's main screen: one fragment container that a bottom navigation bar switches, plus a
 * mini audio player panel and popup dialogs. On create it picks the first fragment in one of two
 * ways. Intent extras (contentId, contentCategory) start a network lookup that then opens a VOD
 * detail or a live TV player fragment. Otherwise the "open_page" value in the "ConfigData"
 * preferences decides. Fragments call its public methods to start, pause, resume or stop the
 * shared ExoPlayer, to reach the navigation bar and divider, to store a color string and to show
 * the article bottom sheet. The detail lookups write their results to SharedPreferences and only
 * then commit the fragment, which gets no arguments of its own. Back presses go to the current
 * fragment through IOnBackPressed before the back stack is popped.
 */
package tv.dens.mobileapp;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.BottomNavigation;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.ui.densplay.detailartikel.DetailArtikelActivity;
import tv.dens.mobileapp.ui.detailvodnew.FragmnetDetailNewVOD;
import tv.dens.mobileapp.ui.home.FragmentWatch;
import tv.dens.mobileapp.ui.homenew.FragmentDensOriginal;
import tv.dens.mobileapp.ui.podcage.FragmentListen;
import tv.dens.mobileapp.ui.shorts.FragmentShorts;
import tv.dens.mobileapp.ui.tv.FragmentTV;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;
import tv.dens.mobileapp.ui.viewall.whatsOn.FragmentWhatsOn;

public class MainActivityNew extends AppCompatActivity {
    /**
     * Request code for the POST_NOTIFICATIONS request in onCreate. onRequestPermissionsResult
     * checks it so it reacts only to that request.
     */
    private static final int NOTIFICATION_PERMISSION_CODE = 100;
    BottomNavigation bottomNavigationView;
    /**
     * The last fragment any navigation path created. Every path overwrites this field, and also
     * transaction and mFragmentManager, so none of the three carries meaning from one call to the
     * next.
     */
    Fragment fragment;
    FragmentTransaction transaction;
    FragmentManager mFragmentManager;
    /**
     * Divider view. mGaris exposes it, and onBackPressed makes it visible again together with the
     * navigation bar.
     */
    View garis;
    /**
     * Mini player panel. getPlayer shows it; the panel's close button and stoppodcast hide it
     * again.
     */
    LinearLayout vpodcast;
    PlayerControlView playerView;
    /**
     * The single shared audio player. getPlayer releases any previous instance before it builds a
     * new one, and onDestroy releases whatever instance is current.
     */
    ExoPlayer player;
    DefaultTrackSelector trackSelector;
    /**
     * colorlisten is only written and read through setColor and getColor. contenAdds and urladds
     * hold the image and link of the popup entry being processed; addspopup sets them just before
     * calling showadds.
     */
    String colorlisten,contenAdds,urladds;
    // infoartikel's sheet (moved here from MainActivity: its callers, the article tiles, run in this host)
    private BottomSheetDialog mBottomSheetDialog;
    private View bottom_sheet;
    /**
     * Its state is read and changed only at the start of infoartikel.
     */
    private final BottomSheetBehavior mBehavior = new BottomSheetBehavior();



    /**
     * Lets the fragment in the container decide on a back press first. onBackPressed pops the back
     * stack or closes the activity only when onBackPressed here returns true. A false return means
     * the fragment handled it, and the activity does nothing more.
     */
    public interface IOnBackPressed {
        boolean onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState keeps the framework from restoring earlier
        // fragments. The container therefore always starts from the choice made below, even after
        // a process restart.
        super.onCreate(null);
        setContentView(R.layout.activity_main_new);
        garis = findViewById(R.id.garis);
        vpodcast = findViewById(R.id.vpodcast);
        playerView = findViewById(R.id.playerpodcastview);

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setItemIconTintList(null);

        // The default "Not Available" matches none of short, whatson or home. With that default no
        // fragment is committed, and the container stays empty until a tab is chosen.
        SharedPreferences settings = getSharedPreferences("ConfigData", Context.MODE_PRIVATE);
        String openpage = settings.getString("open_page", "Not Available");


        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu) onward, so older
        // versions skip the request. The answer arrives later in onRequestPermissionsResult;
        // onCreate carries on without waiting for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        NOTIFICATION_PERMISSION_CODE);
            }
        }



        // Any extras bundle takes the first branch, even one without these keys. When
        // contentCategory is missing there, the choice falls back to open_page, the same as when
        // there are no extras.
        Bundle extras = getIntent().getExtras();
        System.out.println("open_page = " + extras);
        if (extras != null) {
            // These are casts, not conversions. A non-String value stored under either key would
            // throw ClassCastException here.
            String contentId = (String) extras.get("contentId");
            String contentCategory = (String) extras.get("contentCategory");
            System.out.println("contentId = " + contentId);
            System.out.println("contentId contentCategory = " + contentCategory);


            if (contentCategory!=null){
                // String.matches tests the whole string against a regular expression. With these
                // literal patterns it acts as exact equality, so "movies" or "Movie" would not
                // match. Every other non-null category, the empty string included, goes to live
                // TV.
                if (contentCategory.matches("vod_activity")|| contentCategory.matches("movie")){
                    // The lookup runs asynchronously. The container stays empty, behind the
                    // progress dialog, until the response commits the detail fragment.
                    getDetailvod(contentId);
                } else {
                    // "1" is stored as the "category" preference for each channel the lookup
                    // returns.
                    getDetailLivetv(contentId,"1");
                }
            } else {
                // The same three-way choice as the no-extras branch below. An unknown open_page
                // commits nothing.
                if (openpage.matches("short")){
                    fragment = new FragmentShorts();
                    mFragmentManager = getSupportFragmentManager();
                    transaction = mFragmentManager.beginTransaction();
                    // pindah antar fragment
                    transaction.replace(R.id.fragment_container, fragment);
                    transaction.commit();
                }else if (openpage.matches("whatson")){
                    fragment = new FragmentWhatsOn();
                    mFragmentManager = getSupportFragmentManager();
                    transaction = mFragmentManager.beginTransaction();
                    // pindah antar fragment
                    transaction.replace(R.id.fragment_container, fragment);
                    transaction.commit();
                }else if (openpage.matches("home")){
                    fragment = new FragmentWatch();
                    mFragmentManager = getSupportFragmentManager();
                    transaction = mFragmentManager.beginTransaction();
                    // pindah antar fragment
                    transaction.replace(R.id.fragment_container, fragment);
                    transaction.commit();
                }
            }

        } else {

            if (openpage.matches("short")){
                fragment = new FragmentShorts();
                mFragmentManager = getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                // pindah antar fragment
                transaction.replace(R.id.fragment_container, fragment);
                transaction.commit();
            }else if (openpage.matches("whatson")){
                fragment = new FragmentWhatsOn();
                mFragmentManager = getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                // pindah antar fragment
                transaction.replace(R.id.fragment_container, fragment);
                transaction.commit();
            }else if (openpage.matches("home")){
                fragment = new FragmentWatch();
                mFragmentManager = getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                // pindah antar fragment
                transaction.replace(R.id.fragment_container, fragment);
                transaction.commit();
            }
        }


        // Tab handling. Two tabs, watch and whatson, always build a new fragment. The tv, shorts
        // and listen tabs look up their tagged fragment and skip the replace when it is already
        // visible, so tapping the current tab again keeps its state. The listener returns true for
        // every item id.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigation.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.watch) {
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry. This
                    // removes detail fragments that getDetailvod added before the new home
                    // fragment replaces the container.
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragment = new FragmentDensOriginal();
                    mFragmentManager = getSupportFragmentManager();
                    transaction = mFragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment_container, fragment);
                    transaction.commit();
                } else if (item.getItemId() == R.id.tv) {
                    // This only finds a fragment that the tv branch itself committed under the tag
                    // "tv". commitNow runs the replace synchronously, so the next tap can find the
                    // tag at once.
                    FragmentTV fragmentAnyName = (FragmentTV) getSupportFragmentManager().findFragmentByTag("tv");
                    if (fragmentAnyName != null && fragmentAnyName.isVisible()) {
                        //Fragment is visible
                        System.out.println("norefresh");
                    } else {
                        FragmentTV fragmenttv=new FragmentTV();
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fragment_container, fragmenttv,"tv")
                                .commitNow();
                    }
                } else if (item.getItemId() == R.id.shorts) {
                    FragmentShorts fragmentAnyName = (FragmentShorts) getSupportFragmentManager().findFragmentByTag("shorts");
                    if (fragmentAnyName != null && fragmentAnyName.isVisible()) {
                        //Fragment is visible
                        System.out.println("norefresh");
                    } else {
                        fragment = new FragmentShorts();
                        mFragmentManager = getSupportFragmentManager();
                        transaction = mFragmentManager.beginTransaction();
                        // The tag "shorts" is what the lookup above searches for. The fragments
                        // that onCreate commits carry no tag, so the first tap on this tab still
                        // replaces them.
                        transaction.replace(R.id.fragment_container, fragment,"shorts");
                        transaction.commit();
                    }
                } else if (item.getItemId() == R.id.listen) {
                    FragmentListen fragmentAnyName = (FragmentListen) getSupportFragmentManager().findFragmentByTag("listen");
                    if (fragmentAnyName != null && fragmentAnyName.isVisible()) {
                        //Fragment is visible
                        System.out.println("norefresh");
                    } else {
                        fragment = new FragmentListen();
                        mFragmentManager = getSupportFragmentManager();
                        transaction = mFragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment_container, fragment,"listen");
                        transaction.commit();
                    }
                } else if (item.getItemId() == R.id.whatson) {
                    // The "whatson" tag is set but never looked up, so every tap on this tab
                    // recreates the fragment.
                    fragment = new FragmentWhatsOn();
                    mFragmentManager = getSupportFragmentManager();
                    transaction = mFragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment_container, fragment,"whatson");
                    transaction.commit();
                }
                return true;
            }
        });
    }



    @Override
    protected void onDestroy() {
        // player stays null until getPlayer is first called, hence the check before release.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == NOTIFICATION_PERMISSION_CODE) {
            // Per the Android permission API, grantResults is empty when the request is
            // interrupted. That case falls into the denied branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Izin diberikan, Anda dapat menampilkan notifikasi jika diperlukan
                Toast.makeText(this, "Izin notifikasi diberikan", Toast.LENGTH_SHORT).show();
            } else {
                // Izin ditolak, bisa menampilkan pesan atau tindakan lain jika diperlukan
                Toast.makeText(this, "Izin notifikasi ditolak", Toast.LENGTH_SHORT).show();
            }
        }
    }




    /**
     * Builds a new ExoPlayer for each call. It fills the mini panel with the title and cover,
     * wires the close button, and starts playing url as audio. The returned player is the same
     * object stored in the player field, so pausepodcast, resumepodcast and stoppodcast act on it
     * afterwards.
     */
    public ExoPlayer getPlayer(String url, String gambar, String judul) {

        // Stopping and releasing the old player first keeps exactly one player alive. It also
        // silences the previous episode before the new one starts.
        if (player !=null){
            player.stop();
            player.release();
        }

        vpodcast.setVisibility(View.VISIBLE);
        ImageView imglisten = findViewById(R.id.imglisten);
        TextView txtclose = findViewById(R.id.txtJudullisten);
        ImageView imgClose = findViewById(R.id.imgClose);


        txtclose.setText(judul);
        // Picasso shows ic_lanscape while the cover loads and also when the load fails, for
        // example when gambar is empty or unreachable.
        Picasso.get()
                .load(gambar)
                .error(R.drawable.ic_lanscape)
                .placeholder(R.drawable.ic_lanscape)
                .into(imglisten);

        // The listener reads the player field when tapped, not when registered. It therefore stops
        // whichever player is current at that moment, and hides the panel only if one exists.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player !=null){
                    player.stop();
                    player.release();
                    vpodcast.setVisibility(View.GONE);
                }
            }
        });




        trackSelector = new DefaultTrackSelector(MainActivityNew.this);
        // retry failed loads without delay
        DefaultLoadErrorHandlingPolicy defaultLoadErrorHandlingPolicy =
                new DefaultLoadErrorHandlingPolicy() {
                    // Only the delay between retries is overridden. How many attempts are made,
                    // and which errors count as retryable, stay with
                    // DefaultLoadErrorHandlingPolicy.
                    @Override
                    public long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
                        return 0;
                    }
                };

        // The allocator hands out 64 KiB segments. A target of -1 lets the load control derive its
        // byte limit from the renderers. The durations mean: playback starts once 4 s are
        // buffered, and resumes after a stall once 4 s are buffered again. Loading continues until
        // 120 s are ahead or the byte target is reached, then pauses until the buffer drops below
        // 20 s. Prioritizing time keeps loading below 20 s even when the byte target is hit.
        DefaultLoadControl defaultLoadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 64 * 1024))
                .setTargetBufferBytes(-1)
                .setBufferDurationsMs(
                        20000,
                        120000,
                        4000,
                        4000)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();





        // The error policy goes through the media source factory, so each media item set on this
        // player uses the zero-delay retry.
        player = new ExoPlayer.Builder(this).setLoadControl(defaultLoadControl)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(this)
                        .setLoadErrorHandlingPolicy(defaultLoadErrorHandlingPolicy))
                .setTrackSelector(trackSelector).build();
        // Binds the on-screen transport controls to this player. Rebinding on each call points
        // them at the newest instance.
        playerView.setPlayer(player);
        // Most callbacks only print markers to standard output. onPlaybackStateChanged is the one
        // that changes behavior.
        player.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(@NonNull Timeline timeline, int i) {
                System.out.println("1");
            }

            @Override
            public void onIsLoadingChanged(boolean b) {
                System.out.println("2");
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException e) {
                System.out.println("3");
            }

            @Override
            public void onIsPlayingChanged(boolean b) {
                System.out.println("4");
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_READY) {
                    playerView.setKeepScreenOn(true);
                }
                // The screen stays on while the player is ready or buffering. Idle and ended
                // states turn the flag off, so a finished or stopped episode lets the screen
                // sleep.
                if (playbackState == Player.STATE_READY) {
                    playerView.setKeepScreenOn(true);
                } else if (playbackState == Player.STATE_BUFFERING) {
                    playerView.setKeepScreenOn(true);
                } else {
                    playerView.setKeepScreenOn(false);
                }
            }

            public void onSeekProcessed() {
            }
        });

        // Because a MIME type is set, DefaultMediaSourceFactory does not infer the format from the
        // URL's extension. A plain audio type like this one is loaded as a progressive stream.
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(url)
                .setMimeType(MimeTypes.BASE_TYPE_AUDIO + "/mp4a-latm")
                .build();

        player.setMediaItem(mediaItem);
        // prepare starts loading. With playWhenReady true, playback begins as soon as the buffer
        // thresholds above are met.
        player.prepare();
        player.setPlayWhenReady(true);

        return player;
    }

    /**
     * Precondition for this method and resumepodcast: getPlayer must already have run, because the
     * player field is dereferenced without a null check.
     */
    public void pausepodcast() {
        player.pause();
    }

    public void resumepodcast() {
        player.play();
    }

    /**
     * Same effect as the panel's close button: stop, release and hide, and only when a player
     * exists.
     */
    public void stoppodcast() {
        if (player !=null){
            player.stop();
            player.release();
            vpodcast.setVisibility(View.GONE);
        }
    }

    /**
     * Requests popup ads with a form body of device, app_type and location. When message equals
     * "SUCCESS", one dialog is shown per entry in data. Two entries, for example, give two
     * dialogs, with the second stacked on top.
     */
    public void addspopup(){
        Map<String,String> map = new HashMap<>();
        map.put("device",  "android");
        map.put("app_type",  "30");
        map.put("location",  "homepage");

        AndroidNetworking.post("https://api.streaming.example/adr1035/adp_popup_v3/index")
                .setPriority(Priority.HIGH)
                .addBodyParameter(map)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            System.out.println("Respons PopUp Ads Home Page = "+ response.toString());
                            String cekmessage = response.getString("message");
                            // Any other message, and a response without "message", shows nothing.
                            // A missing key throws JSONException into the catch below.
                            if (cekmessage.matches("SUCCESS")){
                                JSONArray jsonArraydata = response.getJSONArray("data");
                                for (int i = 0; i < jsonArraydata.length(); i++) {
                                    JSONObject jsonObjectdata = jsonArraydata.getJSONObject(i);

                                    // getString throws when a key is missing. The catch then ends
                                    // the whole loop: later entries are skipped, while dialogs
                                    // already shown for earlier entries stay on screen.
                                    String img_url = jsonObjectdata.getString("img_url");
                                    String link = jsonObjectdata.getString("link");
                                    String category_content = jsonObjectdata.getString("category_content");
                                    String content_id = jsonObjectdata.getString("content_id");
                                    // Set just before showadds reads them. showadds hands
                                    // contenAdds to Glide and copies urladds at once, so the next
                                    // entry overwriting these fields does not change a dialog
                                    // already built.
                                    contenAdds = img_url;
                                    urladds =link;

                                    showadds(category_content,content_id);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Failures are only logged, and no popup appears.
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Looks up one VOD item by id, using the email and token saved under "LoginData" (empty
     * strings when absent). For each movie returned it stores a subset of fields in the
     * "DataDetalVOD" preferences. It then adds a detail fragment on top of the container.
     */
    private void getDetailvod(String vod){

        SharedPreferences settings = getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = settings.getString("email", "");
        String token = settings.getString("token", "");
        // The progress dialog is dismissed first thing in both callbacks, so it closes even when
        // parsing fails.
        ProgressDiolog.show(this);
        Map<String,String> map = new HashMap<>();
        map.put("userid",  email);
        map.put("getby",  "5");
        map.put("keyid",  vod);
        map.put("login",  "1");
        map.put("position",  "1");
        map.put("limit",  "10");
        map.put("token",  token);
        AndroidNetworking.post("https://api.streaming.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(map)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response detial dens original = "+response);
                        ProgressDiolog.dismiss();
                        try {
                            // "response" holds a code, and only "0" proceeds. Both "response" and
                            // "msg" must exist, or JSONException skips everything below.
                            String error = response.getString("response");
                            String message = response.getString("msg");

                            if (error.matches("0")){
                                JSONObject jsonObjectdata = response.getJSONObject("data");
                                JSONArray jsonArraymovies = jsonObjectdata.getJSONArray("movies");
                                // One detail fragment is added per movie, and each movie writes
                                // the same preference keys. With two movies, two fragments are
                                // stacked and the preferences end with the second movie's values.
                                for (int i = 0; i < jsonArraymovies.length(); i++) {
                                    JSONObject jsonObjectmovies = jsonArraymovies.getJSONObject(i);

                                    // Every getString, getJSONObject and getJSONArray in this
                                    // block throws when its key is absent. A movie missing any of
                                    // these fields therefore stops the loop before its preferences
                                    // or fragment are written.
                                    String movie_id = jsonObjectmovies.getString("movie_id");
                                    String movie_parent_id = jsonObjectmovies.getString("movie_parent_id");
                                    String movie_seq = jsonObjectmovies.getString("movie_seq");
                                    String movie_type = jsonObjectmovies.getString("movie_type");
                                    String movie_code = jsonObjectmovies.getString("movie_code");
                                    String title = jsonObjectmovies.getString("title");
                                    String price = jsonObjectmovies.getString("price");
                                    String description = jsonObjectmovies.getString("description");
                                    String cast = jsonObjectmovies.getString("cast");
                                    String director = jsonObjectmovies.getString("director");
                                    String year = jsonObjectmovies.getString("year");
                                    String movie_keywords = jsonObjectmovies.getString("movie_keywords");
                                    String movie_parentype = jsonObjectmovies.getString("movie_parentype");
                                    String movie_childtype = jsonObjectmovies.getString("movie_childtype");
                                    String movie_update = jsonObjectmovies.getString("movie_update");
                                    String movie_payable = jsonObjectmovies.getString("movie_payable");
                                    String trailer_url = jsonObjectmovies.getString("trailer_url");
                                    String stream_stat = jsonObjectmovies.getString("stream_stat");


                                    JSONArray jsonArraykeywords = jsonObjectmovies.getJSONArray("keywords");
                                    ArrayList<String> keywordIds = new ArrayList<>();
                                    for (int j = 0; j < jsonArraykeywords.length(); j++) {
                                        JSONObject jsonObjectkeywords = jsonArraykeywords.getJSONObject(j);
                                        String keyword_id = jsonObjectkeywords.getString("keyword_id");
                                        String keyword_name = jsonObjectkeywords.getString("keyword_name");
                                        String keyword_type = jsonObjectkeywords.getString("keyword_type");
                                        keywordIds.add(keyword_id);
                                    }

                                    JSONObject jsonObjectright = jsonObjectmovies.getJSONObject("right");
                                    String is_fave = jsonObjectright.getString("is_fave");
                                    String cond = jsonObjectright.getString("cond");
                                    String request = jsonObjectright.getString("request");
                                    String drm_subs = jsonObjectright.getString("drm_subs");
                                    String drm_right = jsonObjectright.getString("drm_right");
                                    String drm_due = jsonObjectright.getString("drm_due");


                                    JSONObject jsonObjectextra = jsonObjectmovies.getJSONObject("extra");
                                    String childtype = jsonObjectextra.getString("childtype");
                                    JSONObject jsonObjectstream = jsonObjectextra.getJSONObject("stream");
                                    String play_url = jsonObjectstream.getString("play_url");
                                    String octopass = jsonObjectstream.getString("octopass");
                                    String duration = jsonObjectstream.getString("duration");
                                    String download = jsonObjectstream.getString("download");


                                    JSONObject jsonObjecturl_handle = jsonObjectmovies.getJSONObject("url_handle");
                                    String img_port_small = jsonObjecturl_handle.getString("img_port_small");
                                    String img_land_medium = jsonObjecturl_handle.getString("img_land_medium");

                                    JSONObject jsonObjectplaylist = jsonObjectmovies.getJSONObject("playlist");
                                    String status_playlist = jsonObjectplaylist.getString("status_playlist");


                                    SharedPreferences.Editor db = getSharedPreferences("DataDetalVOD", Context.MODE_PRIVATE).edit();
                                    db.putString("Judul", title);
                                    db.putString("Thumbnail", img_land_medium);
                                    db.putString("Trailer", trailer_url);
                                    db.putString("Deskripsi",description);
                                    db.putString("Id",movie_id);
                                    db.putString("Type",movie_type);
                                    db.putString("Play_url",play_url);
                                    db.putString("drmright",drm_right);
                                    db.putString("movie_parentype",movie_parentype);
                                    db.putString("key_id_clicked", movie_keywords);
                                    db.putString("stattusplaylist", status_playlist);
                                    db.putString("movie_parent_id", movie_parent_id);
                                    db.putString("year", year);
                                    db.putString("duration", duration);
                                    // apply updates the in-memory preferences at once and writes
                                    // to disk in the background. Code that reads "DataDetalVOD"
                                    // right after this sees the new values.
                                    db.apply();


                                    fragment = new FragmnetDetailNewVOD();
                                    mFragmentManager = getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();

                                    // add, rather than replace, keeps the current fragment
                                    // underneath. The "home" back-stack entry lets a back press
                                    // remove the detail again. commitAllowingStateLoss lets the
                                    // commit go through even if the response arrives after the
                                    // activity saved its state; the transaction may then be lost
                                    // on restore.
                                    transaction.add(R.id.fragment_container,fragment, "detailvod");
                                    transaction.addToBackStack("home").commitAllowingStateLoss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Without this dismiss the progress dialog would stay up after a network
                        // failure.
                        ProgressDiolog.dismiss();
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Fetches live channel data for idChannels and opens the live TV player fragment. The channel
     * id, stream URL, drm_right, cat and the marker "fragmentwhatson" are handed over through the
     * "denstvapp" preferences.
     */
    private void getDetailLivetv(String idChannels,String cat){
        ProgressDiolog.show(this);
        SharedPreferences settings = getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = settings.getString("email", "");
        // Only the email is percent-encoded, so characters such as @ and + survive the query
        // string. idChannels is appended as given.
        AndroidNetworking.get(Dentvapp.content_tvchannels+"email="+
                        Uri.encode(email)+"&id_channel="+
                        idChannels)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response detail content_tvchannels = " + response);
                        ProgressDiolog.dismiss();
                        try {
                            String error = response.getString("error");
                            String msg = response.getString("message");
                            // Success is signalled by "error" equal to "0". Any other value shows
                            // nothing after the progress dialog closes.
                            if (error.matches("0")){

                                JSONObject jsonObjectdata = response.getJSONObject("data");
                                JSONArray jsonArraycontents = jsonObjectdata.getJSONArray("contents");
                                for (int i = 0; i < jsonArraycontents.length(); i++) {
                                    JSONObject jsonObjectcontents = jsonArraycontents.getJSONObject(i);
                                    // Each content entry overwrites the same keys and then
                                    // replaces the container. With several entries, the last one's
                                    // channel is the player left showing.
                                    SharedPreferences.Editor db = getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                                    db.putString("tvidchannels", jsonObjectcontents.getString("id_channel"));
                                    db.putString("link_url", jsonObjectcontents.getString("url_live_tv"));
                                    db.putString("drm_right", jsonObjectcontents.getString("drm_right"));
                                    db.putString("category", cat);
                                    db.putString("pindah", "fragmentwhatson");
                                    db.apply();

                                    // commitNowAllowingStateLoss runs synchronously. No back-stack
                                    // entry is added, so back does not return to the previous
                                    // fragment.
                                    getSupportFragmentManager()
                                            .beginTransaction()
                                            .replace(R.id.fragment_container, new FragmentLiveTvPlayer())
                                            .commitNowAllowingStateLoss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Only the progress dialog is closed on failure; nothing is logged or
                        // shown.
                        ProgressDiolog.dismiss();

                    }
                });
    }

    /**
     * Shows one popup ad in a plain Dialog. Its image is the current contenAdds and its tap action
     * depends on category_content.
     */
    private void showadds(String category_content, String contentId) {
        System.out.println("sfl = "+ contenAdds);
        // The click listener is an anonymous class, which can capture only effectively final
        // locals. Copying the field into this final local gives the listener its own value.
        final String linkAdds = urladds;
        Dialog dialog = new Dialog(MainActivityNew.this);
        dialog.setContentView(R.layout.dialog_adds_popup);

        ImageView gambaradds = dialog.findViewById(R.id.gambaradds);
        ImageButton close = dialog.findViewById(R.id.close);

        // Glide loads the image into this dialog's ImageView. Its request is tied to the
        // activity's lifecycle.
        Glide.with(this)
                .load(contenAdds)
                .into(gambaradds);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        gambaradds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the "external" category acts, opening the link that urladds held when this
                // popup was built with ACTION_VIEW in whatever app handles the link.
                if (category_content.matches("external")){
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(linkAdds));
                    startActivity(i);
                }else if (category_content.matches("vod")){

                }else if (category_content.matches("tv")){

                }
            }
        });

        // A transparent window background removes the default dialog frame, so only the layout's
        // own views are drawn over the dimmed screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable means neither the back key nor a tap outside closes the popup. Only the
        // close button dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Exposes the navigation bar to callers. onBackPressed makes it visible again when the last
     * back-stack entry is popped.
     */
    public BottomNavigation mBottomNav(){
        return bottomNavigationView;
    }

    public View mGaris(){
        return garis;
    }

    /**
     * Plain holder: getColor returns null until setColor is first called.
     */
    public void setColor(String colorlisten) {
        this.colorlisten = colorlisten;
    }

    public String getColor() {
        return colorlisten;
    }

    /**
     * Article dialog from a map: satu is the id, dua the title, tiga the description and lima the
     * image. The ID extra is the map's "ID" (the section), "dpl" when absent.
     */
    public View infoartikel(HashMap<String, String> data) {

        // If the shared behavior was left expanded, it is collapsed before a new sheet is built.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // Inflated with a null parent because the BottomSheetDialog supplies the parent in
        // setContentView. That is also why getParent on the next lines is non-null.
        View view = getLayoutInflater().inflate(R.layout.dialog_info_densplay, null);
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        // The translucent status flag lets the sheet's window extend behind the status bar.
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The field tracks only the sheet currently open. Each call builds a new dialog and
        // overwrites it, and dismissal clears it.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                mBottomSheetDialog = null;

            }
        });
        ImageView cover = (ImageView) view.findViewById(R.id.imgCover);
        TextView title = (TextView) view.findViewById(R.id.txtJudul);
        TextView desc = (TextView) view.findViewById(R.id.txtDesc);
        TextView btn = (TextView) view.findViewById(R.id.btn);
        LinearLayout watch = view.findViewById(R.id.PlayButtonIcon);
        LinearLayout linearShare = (LinearLayout) view.findViewById(R.id.linearTriler);
        ImageView addFavorite = (ImageView)view.findViewById(R.id.addToFavorite);
        TextView addPlaylist=(TextView)view.findViewById(R.id.txtPlaylist);

        // Shares plain text: a fixed article address with satu and dua appended as path segments
        // as given, without URL encoding.
        linearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://www.videoapp.example/densplay/article/"+ data.get("satu") + "/" + data.get("dua"));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share via"));
            }
        });

        // Favorite and playlist are tinted grey_60, and no listeners are attached here, so in this
        // sheet they only change appearance.
        addFavorite.setColorFilter(ContextCompat.getColor(MainActivityNew.this, R.color.grey_60), PorterDuff.Mode.MULTIPLY);
        addPlaylist.setTextColor(getResources().getColor(R.color.grey_60));

        title.setText(data.get("dua"));
        desc.setText(data.get("tiga"));
        btn.setText("Read More");

        watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sheet is dismissed before the article opens, so returning from
                // DetailArtikelActivity does not show it again.
                mBottomSheetDialog.dismiss();
                Intent goArtikel = new Intent(MainActivityNew.this, DetailArtikelActivity.class);
                goArtikel.putExtra("idartikel", data.get("satu"));
                goArtikel.putExtra("ID", data.containsKey("ID") ? data.get("ID") : "dpl");
                startActivity(goArtikel);
            }
        });


        // Precondition: the map must hold "lima". A missing key returns null, and equals then
        // throws NullPointerException before the sheet is shown.
        if (data.get("lima").equals("")) {
            Picasso.get()
                    .load("BackgroundMoviePortrait")
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(cover);
        } else {
            Picasso.get()
                    .load(data.get("lima"))
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(cover);
        }

        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismisses through the field, which points at the most recently built sheet.
                mBottomSheetDialog.dismiss();
            }
        });

        // Shown only after every view is bound, so the sheet appears fully filled in.
        mBottomSheetDialog.show();

        return bottom_sheet;
    }




    @Override
    public void onBackPressed() {
        // Only the fragment currently in the container is asked. Fragments added underneath it by
        // getDetailvod are not consulted.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof MainActivityNew.IOnBackPressed) {
            if (((MainActivityNew.IOnBackPressed) fragment).onBackPressed()) {
                mFragmentManager = getSupportFragmentManager();
                System.out.println("getBackStackEntryCount = "+ mFragmentManager.getBackStackEntryCount());
                // popBackStack is asynchronous, so the count read just after it still has its
                // value from before the pop. A count of 1 therefore means the entry being popped
                // is the last one, and the bar and divider come back. With two entries the count
                // reads 2, and they stay as they are.
                if (mFragmentManager.getBackStackEntryCount() > 0){
                    // A landscape lock, for example from a full-screen player, is turned back to
                    // portrait before leaving that fragment.
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    mFragmentManager.popBackStack();
                    if (mFragmentManager.getBackStackEntryCount() == 1) {
                        bottomNavigationView.setVisibility(View.VISIBLE);
                        garis.setVisibility(View.VISIBLE);
                    }

                }else {
                    // With nothing stacked, the back press falls through to the activity and the
                    // activity closes.
                    super.onBackPressed();
                    finish();
                }
            }
        }
    }
}
