/*
 * Runs the app's main screen. A fragment container opens on either the live-TV player or the watch
 * home. Info sheets for VOD, weekly, sub-genre and article items appear over it, alongside an
 * audio podcast bar and a home-page popup ad. Each sheet method fills the shared
 * mBottomSheetDialog and wires its buttons to a PlayerActivityVod intent, a DensPlaylist favourite
 * call or a DetailVODActivity fragment added on top of the home fragment. The next screen's data
 * mostly travels through SharedPreferences: "DataVOD" holds VOD details, and "denstvapp" holds the
 * live channel and the pindah value that onCreate reads. AndroidNetworking requests return JSON to
 * listeners that parse a movies or contents array and act per item or on the last item. The
 * favourite rows, fragment, transaction and player are activity fields that each new sheet or call
 * overwrites, so late callbacks act on whatever was set most recently.
 */
package tv.dens.mobileapp;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.TypedValue;
import android.view.GestureDetector;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.api.DensPlaylist;
import tv.dens.mobileapp.api.Dentvapp;
import tv.dens.mobileapp.tool.BottomNavigation;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.densplay.detailartikel.DetailArtikelActivity;
import tv.dens.mobileapp.ui.home.FragmentWatch;
import tv.dens.mobileapp.ui.player.vod.ExoPlayerVOD;
import tv.dens.mobileapp.ui.player.vod.PlayerActivityVod;
import tv.dens.mobileapp.ui.tv.livetv.FragmentLiveTvPlayer;
import tv.dens.mobileapp.ui.vod.detail.DetailVODActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the fragment most recently created here; it is overwritten by every detail-opening
     * path, so it says nothing about what the container currently shows.
     */
    Fragment fragment;
    /**
     * Set in onCreate and reassigned before each transaction; onBackPressed and back read and pop
     * its back stack, so it must be non-null before either runs.
     */
    FragmentManager mFragmentManager;
    /**
     * Scratch field for the latest transaction; every use begins a fresh one from mFragmentManager
     * before adding or replacing and committing.
     */
    FragmentTransaction transaction;
    BottomNavigation bottomNavigationView;
    /**
     * Podcast player created by getPlayer. getPlayer releases the previous one first, the podcast
     * close button and onDestroy release it too, and pausepodcast and resumepodcast call it
     * without a null check.
     */
    ExoPlayer player;
    DefaultTrackSelector trackSelector;
    /**
     * Controls bound to each new player in getPlayer; its keep-screen-on flag is driven by the
     * player's playback state.
     */
    PlayerControlView playerView;
    SessionManager session;
    /**
     * Rows of whichever info sheet was opened last. Each sheet method reassigns them, so playlist
     * callbacks that finish later, including those started by getDetailVOD, show or hide the rows
     * of the latest sheet.
     */
    LinearLayout linearRemoveFavorite,linearAddFavorite,linearTriler;
    private ExoPlayerVOD exoPlayerVOD;
    /**
     * vpodcast is made visible while a podcast is loaded and hidden by its close button; bottomBar
     * is only handed out through hideBottombar.
     */
    LinearLayout bottomBar,vpodcast;
    /**
     * Container whose bottom-sheet behavior carries the podcast bar; onBackPressed and back set it
     * visible again when the home layout returns.
     */
    LinearLayout lnGone;
    LinearLayout lnVideos, lnCahnnels, lneSportarena;
    /**
     * Behavior of lnGone; its peek height switches between px and px2 as the podcast bar is hidden
     * or shown.
     */
    BottomSheetBehavior behavior;
    /**
     * Pixel peek heights computed once in onCreate from dip and dip2 for the current display
     * density.
     */
    float px,px2;
    /**
     * Plain string holder for setColor and getColor; nothing in this class reads or interprets the
     * value.
     */
    String colorlisten;
    /**
     * Read once in onCreate from the "denstvapp" preferences; only the exact value
     * activityplaylist opens the live-TV player first.
     */
    String pindah;
    /**
     * Peek heights in dp: 75 while no podcast is loaded, 155 while the podcast bar is visible.
     */
    float dip,dip2;

    /**
     * The one info sheet currently open. Each sheet method replaces it with a new dialog, and its
     * dismiss listener sets it back to null, which is why code that may run after a dismissal
     * checks for null before dismissing.
     */
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Activity-layout view at R.id.bottom. The sheet methods return this view, not the dialog
     * content they inflate.
     */
    private View bottom_sheet;

    /**
     * Behavior of bottom_sheet; every sheet method collapses it first when it is expanded, and
     * leaves it alone otherwise.
     */
    private BottomSheetBehavior mBehavior;

    private GestureDetector mTapDetector;

    /**
     * contenAdds and urladds carry the current ad from addspopup into showadds; juduls and
     * play_url are filled by the series watch request in showdialoginfoContenSubgenre.
     */
    String contenAdds, urladds, juduls, play_url;
    ImageButton exo_play;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means no saved fragments are restored after
        // recreation, so the first fragment below is always chosen afresh from the stored pindah
        // value.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        session = new SessionManager(MainActivity.this);

        // Permits every StrictMode-checked operation on the main thread, disk and network access
        // included, for the rest of the process.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Each storage permission is requested on its own with request code 1, only when not yet
        // granted; the answer arrives asynchronously and onCreate carries on without waiting for
        // it.
        if (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE},1);
        }

        if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE},1);
        }

        Resources r = getResources();

        mFragmentManager = getSupportFragmentManager();

        bottom_sheet = findViewById(R.id.bottom);
        // mBehavior must exist before any sheet method runs, since each of them reads its state
        // first.
        mBehavior = BottomSheetBehavior.from(bottom_sheet);
        lnGone = findViewById(R.id.lnGonehome);

        //Listen video & Audio Podcast
        playerView = findViewById(R.id.playerpodcastview);
        // lnGone's behavior is the one getPlayer resizes through setPeekHeight.
        behavior = BottomSheetBehavior.from(lnGone);
        vpodcast = findViewById(R.id.vpodcast);
        bottomBar = findViewById(R.id.bottomBar);
        dip = 75f;
        dip2 = 155f;
        // Converts dp to pixels for this display; at a density of 2.0, 75dp gives 150px and 155dp
        // gives 310px, which become the collapsed and podcast peek heights.
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
        px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip2, r.getDisplayMetrics());

        //condition for activity open
        SharedPreferences pref = getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        // When the key is absent the default "Not Available" never matches below, so FragmentWatch
        // is the default first screen.
        pindah = pref.getString("pindah", "Not Available");

        SharedPreferences configData = getSharedPreferences("ConfigData", Context.MODE_PRIVATE);
        // open_page is read from "ConfigData" with the same "Not Available" default; the choice
        // below depends only on pindah.
        String open_page = configData.getString("open_page","Not Available");
        // matches is a full regular-expression match, so only the exact string activityplaylist
        // selects the live player; a value with extra characters falls to FragmentWatch.
        if (pindah.matches("activityplaylist")) {
            // commitNow runs the replace synchronously before onCreate continues and adds no back
            // stack entry, so back from here goes through the empty-stack path.
            getSupportFragmentManager().beginTransaction().replace(R.id.Container, new FragmentLiveTvPlayer()).commitNow();
        }else{
            // Home path: FragmentWatch replaces the container and, only on this branch, the popup
            // ad request goes out, so a start straight into the live player shows no ad.
            fragment = new FragmentWatch();
            mFragmentManager = getSupportFragmentManager();
            transaction = mFragmentManager.beginTransaction();
            transaction.replace(R.id.Container, fragment);
            // commit is asynchronous, so FragmentWatch is attached after onCreate returns; no back
            // stack entry is added.
            transaction.commit();

            //Show Ads
            addspopup();

        }

        bottomNavigationView = findViewById(R.id.navigation);

        // The listener accepts every selection by returning true and triggers no navigation of its
        // own.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigation.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                return true;
            }
        });

        bottomNavigationView.setItemIconTintList(null);

    }

    /**
     * Lets fragments reach the activity's navigation view; it is null until onCreate has run
     * findViewById.
     */
    public BottomNavigation mBottomNav() {
        return bottomNavigationView;
    }

    /**
     * Contract for the fragment in R.id.Container: returning true hands the back press on to the
     * activity's handling below, returning false keeps it within the fragment.
     */
    public interface IOnBackPressed {
        boolean onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // Looks up whatever fragment currently fills the container, which may be a detail fragment
        // added over home.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.Container);
        // A fragment that does not implement IOnBackPressed, or that returns false, ends the back
        // press here: nothing is popped and the activity stays open.
        if (!(fragment instanceof IOnBackPressed && ((IOnBackPressed) fragment).onBackPressed())) {
            return;
        }else{
            System.out.println("kdlvsdv= "+mFragmentManager.getBackStackEntryCount());
            // With entries on the stack, the top detail screen is popped; only an empty stack
            // leads to closing the activity.
            if(mFragmentManager.getBackStackEntryCount() > 0) {
                // Removes the stored "seasons" value before leaving the detail screen, so the next
                // screen does not find it.
                SharedPreferences.Editor editor = getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                editor.remove("seasons");
                editor.apply();


                // Forces portrait again when landscape was requested, before the pop takes effect.
                if (MainActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    MainActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                // popBackStack is asynchronous, so the count read on the next line is still the
                // count from before this pop runs.
                mFragmentManager.popBackStack();

                int backstachcount = mFragmentManager.getBackStackEntryCount();
                // A count of 1 therefore means the only entry is being popped and home is
                // returning, so lnGone is shown again. Example: two details stacked read 2 and
                // lnGone stays as it is; popping the last one reads 1.
                if (backstachcount == 1) {
                    lnGone.setVisibility(View.VISIBLE);
                }
            }else {
                // An empty back stack ends the activity.
                super.onBackPressed();
                finish();
            }
        }
    }

    public void back(){
        // Pops one entry and shows lnGone at once, skipping the fragment check, the "seasons"
        // removal and the orientation reset that onBackPressed does.
        mFragmentManager.popBackStack();
        lnGone.setVisibility(View.VISIBLE);
    }


    public View hidevodnew(String title, String descripsi, String imagebg, String imgland, String idvod, String drm,
                           String stream, String status_playlist, String movie_type, String director,
                           String cast, String year, String movie_keyword, String idparent, String parent_type) {


        // Collapses the activity's own sheet before the dialog opens over it; any other state is
        // left unchanged.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // The content view is inflated without a parent; setContentView below gives it the
        // dialog's container as parent, which the next lines rely on.
        final View view = getLayoutInflater().inflate(R.layout.dialog_info_vod_new_home, null);

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        // The translucent status flag lets the dialog's window draw under the status bar.
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Clears the field on every dismissal, whether by the close button, a swipe or an outside
        // tap, so later code can tell that no sheet is open.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                mBottomSheetDialog = null;
            }
        });
        ImageView cover = (ImageView) view.findViewById(R.id.imgCover);
        TextView judul = (TextView) view.findViewById(R.id.txtJudul);
        LinearLayout watch = view.findViewById(R.id.btn_whatc);
        TextView desc = (TextView) view.findViewById(R.id.txtDesc);
        linearRemoveFavorite = (LinearLayout)view.findViewById(R.id.linearRemoveFavorite);
        linearAddFavorite = (LinearLayout)view.findViewById(R.id.linearAddFavorite);
        linearTriler=(LinearLayout)view.findViewById(R.id.linearTriler);

        // status_playlist "0" shows Add and "1" shows Remove; any other value leaves both rows as
        // the layout defines them.
        if(status_playlist.matches("0")){
            linearRemoveFavorite.setVisibility(View.GONE);
            linearAddFavorite.setVisibility(View.VISIBLE); }
        else if (status_playlist.matches("1")){
            linearRemoveFavorite.setVisibility(View.VISIBLE);
            linearAddFavorite.setVisibility(View.GONE);
        }

        // movie_type decides which buttons work: SERIES gets no Add or Watch handler, SINGLE gets
        // both, and any other value gets neither, while Remove, share, detail and close are wired
        // for all.
        if(movie_type.matches("SERIES")){
            linearAddFavorite.setClickable(false);
        }else if (movie_type.matches("SINGLE")){
            linearAddFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adding needs a logged-in session; otherwise only a please-login toast
                    // appears and no request is sent.
                    if (session.isLoggedIn()){
                        // The progress dialog shown here is closed in each of the three callbacks:
                        // success, rejection or network failure.
                        ProgressDiolog.show(MainActivity.this);
                        // Sends idvod, imgland, title, stream and descripsi, with "VOD" as both
                        // type arguments.
                        DensPlaylist.addPlaylist(MainActivity.this,idvod, imgland, title, "VOD", stream, descripsi, "VOD", new DensPlaylist.AddPlaylistListener() {
                            @Override
                            public void onAddSuccess(JSONObject response) {
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.VISIBLE);
                                linearAddFavorite.setVisibility(View.GONE);
                                Toast.makeText(MainActivity.this, "success added" , Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAddFailure(JSONObject response) {
                                // On rejection or network failure the rows revert to showing Add,
                                // without a message to the user.
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNetworkFailure(JSONException e) {
                                ProgressDiolog.dismiss();
                                linearRemoveFavorite.setVisibility(View.GONE);
                                linearAddFavorite.setVisibility(View.VISIBLE);
                            }
                        });
                    }else {
                        Toast.makeText(MainActivity.this, "please login", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            watch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items whose parent is a series or season (SER, SERIES, SEA or SEASONS) go
                    // through getserieswtach, which looks up idparent before starting the player;
                    // everything else starts the player directly.
                    if (parent_type.matches("SER") || parent_type.matches("SERIES") || parent_type.matches("SEA") || parent_type.matches("SEASONS")){


                        getserieswtach(idparent,stream,title,drm);
                    }else{
                        // Plays the stream passed to this method; tagvod carries movie_type, which
                        // on this branch is exactly SINGLE.
                        Intent inten = new Intent(MainActivity.this, PlayerActivityVod.class);
                        inten.putExtra("tvurl", stream); // url video single vod series tv
                        inten.putExtra("tagvod", movie_type); //status vod series tv
                        inten.putExtra("title", title); // title video vod series tv
                        inten.putExtra("drm", drm); // drm mechanisme
                        startActivity(inten);
                    }

                }
            });

        }
        judul.setText(title);
        desc.setText(descripsi);
        // Picasso rejects an empty path, so an empty imagebg is swapped for a fixed name;
        // ic_portrait serves as placeholder and error image on both branches.
        if (imagebg.equals("")) {
            Picasso.get()
                    .load("BackgroundMoviePortrait")
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(cover);
        } else {
            Picasso.get()
                    .load(imagebg)
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(cover);
        }
        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);

        // Dismissing also runs the dismiss listener above, which sets mBottomSheetDialog to null.
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();

            }
        });

        // Remove is wired whatever movie_type is; on failure only a toast appears and the Remove
        // row stays visible.
        linearRemoveFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressDiolog.show(MainActivity.this);
                DensPlaylist.removePlaylist(MainActivity.this,idvod, "VOD", new DensPlaylist.RemovePlaylistListener() {
                    @Override
                    public void onRemoveSuccess(JSONObject response) {
                        ProgressDiolog.dismiss();
                        linearRemoveFavorite.setVisibility(View.GONE);
                        linearAddFavorite.setVisibility(View.VISIBLE);
                        Toast.makeText(MainActivity.this, "success remove", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRemoveFailure(JSONObject response) {
                        ProgressDiolog.dismiss();
                        Toast.makeText(MainActivity.this, "failed remove", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkFailure(JSONException e) {
                        ProgressDiolog.dismiss();
                        Toast.makeText(MainActivity.this, "failed remove", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Shares a plain-text message through the system chooser, with a watch link built from
        // idvod and a slug of the title lowercased with spaces as hyphens: "My Movie" becomes
        // "my-movie", and other characters pass through unchanged.
        linearTriler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this content " + title + " https://www.videoapp.example/movie/watch/"+idvod + "/"+title.replace(" " ,"-").toLowerCase()+" #VideoApp");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share via"));
            }
        });

        LinearLayout vpdetail = view.findViewById(R.id.movieDdetail);
        // Detail row: series or season items are resolved through getseries(idparent), which
        // stores the data and adds the detail fragment itself; other items are stored and opened
        // here.
        vpdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DataVOD is the hand-off to DetailVODActivity; the same key set is written by
                // hidevod, getseries and getDetailVODdeolonk before they add that fragment.
                SharedPreferences.Editor editor = getSharedPreferences("DataVOD", Context.MODE_PRIVATE).edit();

                if (parent_type.matches("SER") || parent_type.matches("SERIES") || parent_type.matches("SEA") || parent_type.matches("SEASONS")){
                    getseries(idparent);
                }else{
                    editor.putString("tvurl", stream);
                    editor.putString("tagvod", movie_type);
                    editor.putString("title", title);
                    editor.putString("drm", drm);
                    editor.putString("desc", descripsi);
                    editor.putString("imgland", imgland);
                    editor.putString("idvod", idvod);
                    editor.putString("director", director);
                    editor.putString("cast", cast);
                    editor.putString("year", year);
                    editor.putString("key_id_clicked", movie_keyword);
                    editor.putString("stattusplaylist", status_playlist);
                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so the fragment added next already sees these values.
                    editor.apply();
                    // The sheet closes before the fragment goes in; on the series branch getseries
                    // dismisses it once the response arrives.
                    mBottomSheetDialog.dismiss();

                    fragment = new DetailVODActivity();
                    mFragmentManager = getSupportFragmentManager();
                    transaction = mFragmentManager.beginTransaction();
                    // add rather than replace keeps the home fragment underneath, and the "home"
                    // back stack entry lets onBackPressed pop back to it.
                    transaction.add(R.id.Container, fragment, "tv");
                    transaction.addToBackStack("home").commit();
                }
            }
        });
        mBottomSheetDialog.show();
        // Returns the activity's bottom_sheet view, not the inflated dialog content.
        return bottom_sheet;
    }

    public View hidetrailer(String idmovie, String title, String descripsi, String thumnail, String drm,String stream,String movie_type){

        // Trailer variant of the info sheet: Add is disabled for SERIES and SINGLE alike, the
        // favourite rows keep their layout visibility, the detail row is hidden, and only SINGLE
        // items get a Watch handler.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        final View view = getLayoutInflater().inflate(R.layout.dialog_info_vod_new_home, null);
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                mBottomSheetDialog = null;
            }
        });
        ImageView cover = (ImageView) view.findViewById(R.id.imgCover);
        TextView judul = (TextView) view.findViewById(R.id.txtJudul);
        LinearLayout watch = view.findViewById(R.id.btn_whatc);
        TextView desc = (TextView) view.findViewById(R.id.txtDesc);
        linearRemoveFavorite = (LinearLayout)view.findViewById(R.id.linearRemoveFavorite);
        linearAddFavorite = (LinearLayout)view.findViewById(R.id.linearAddFavorite);
        linearTriler=(LinearLayout)view.findViewById(R.id.linearTriler);

        // No Remove handler is set in this sheet, so the Remove row does nothing when tapped.
        if(movie_type.matches("SERIES")){
            linearAddFavorite.setClickable(false);
        }else if (movie_type.matches("SINGLE")){
            linearAddFavorite.setClickable(false);
            watch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before PlayerActivityVod starts, so returning from
                    // the player shows the home screen without it.
                    mBottomSheetDialog.dismiss();
                    Intent inten = new Intent(MainActivity.this, PlayerActivityVod.class);
                    inten.putExtra("tvurl", stream); // url video single vod series tv
                    inten.putExtra("tagvod", movie_type); //status vod series tv
                    inten.putExtra("title", title); // title video vod series tv
                    inten.putExtra("drm", drm); // drm mechanisme
                    startActivity(inten);
                }
            });

        }

        judul.setText(title);
        desc.setText(descripsi);
        if (thumnail.equals("")) {
            Picasso.get()
                    .load("BackgroundMoviePortrait")
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(cover);
        } else {
            Picasso.get()
                    .load(thumnail)
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(cover);
        }
        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);

        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });


        linearTriler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Same slug rule as hidevodnew, built from idmovie, with a different lead-in text
                // and no hashtag.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey Im watching " + title + " http://www.videoapp.example/movie/watch/"+ idmovie+"/"+title.replace(" ","-").toLowerCase());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share via"));
            }
        });

        LinearLayout LNdesc = view.findViewById(R.id.movieDdetail);
        // The detail row is hidden, so a trailer never opens DetailVODActivity from this sheet.
        LNdesc.setVisibility(View.GONE);
        mBottomSheetDialog.show();

        return bottom_sheet;
    }

    public View hidevod(HashMap<String, String> data) {

        List<HashMap<String, String>> index = new ArrayList<>();

        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        final View view = getLayoutInflater().inflate(R.layout.dialog_info_vod, null);

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                mBottomSheetDialog = null;
            }
        });
        ImageView cover = (ImageView) view.findViewById(R.id.imgCover);
        TextView judul = (TextView) view.findViewById(R.id.txtJudul);
        LinearLayout watch = view.findViewById(R.id.btn_whatc);
        TextView tahun = (TextView) view.findViewById(R.id.txtTahun);
        TextView desc = (TextView) view.findViewById(R.id.txtDesc);
        linearRemoveFavorite = (LinearLayout)view.findViewById(R.id.linearRemoveFavorite);
        linearAddFavorite = (LinearLayout)view.findViewById(R.id.linearAddFavorite);
        linearTriler=(LinearLayout)view.findViewById(R.id.linearTriler);
        ImageView addFavorite = (ImageView)view.findViewById(R.id.addToFavorite);
        TextView addMyplaylist= (TextView)view.findViewById(R.id.txtMyplayslist);

        judul.setText(data.get("Fifth"));
        tahun.setText(data.get("eleven"));
        desc.setText(data.get("Seventh"));

        // Same "0"/"1" rule as hidevodnew, read from "sixtenth"; the removal callback later
        // rewrites it in the caller's map.
        if(data.get("sixtenth").matches("0")){
            linearRemoveFavorite.setVisibility(View.GONE);
            linearAddFavorite.setVisibility(View.VISIBLE); }
        else if (data.get("sixtenth").matches("1")){
            linearRemoveFavorite.setVisibility(View.VISIBLE);
            linearAddFavorite.setVisibility(View.GONE);
        }

        // SERIES items cannot be added: the Add icon is tinted grey_40 with MULTIPLY, its label
        // greyed, and Watch stores the item in DataVOD before starting the player.
        if(data.get("Third").matches("SERIES")){
            linearAddFavorite.setClickable(false);
            addFavorite.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.grey_40), PorterDuff.Mode.MULTIPLY);
            addMyplaylist.setTextColor(getResources().getColor(R.color.grey_40));
            watch.setOnClickListener(new View.OnClickListener() {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                    exoPlayerVOD = new ExoPlayerVOD();
                    // darimana is "vod" on this path, while getserieswtach writes "home" under the
                    // same key.
                    SharedPreferences.Editor editor = getSharedPreferences("DataVOD", Context.MODE_PRIVATE).edit();
                    String tag_vod = data.get("Third");
                    editor.putString("tvurl", data.get("First"));
                    editor.putString("tagvod", data.get("Third"));
                    editor.putString("title", data.get("Fifth"));
                    editor.putString("drm", data.get("thirdtenth"));
                    editor.putString("desc", data.get("Seventh"));
                    editor.putString("imgland", data.get("fiftenth"));
                    editor.putString("idvod", data.get("First"));
                    editor.putString("director", data.get("Tenth"));
                    editor.putString("cast", data.get("Eight"));
                    editor.putString("year", data.get("eleven"));
                    editor.putString("key_id_clicked", data.get("MOVIE_KEYWORD"));
                    editor.putString("stattusplaylist", data.get("sixtenth"));
                    editor.putString("darimana", "vod");
                    editor.apply();
                    // The player's stream URL comes from "twelvth", its title from "Fifth" and its
                    // drm value from "thirdtenth"; tagvod is the SERIES type read above.
                    Intent inten = new Intent(MainActivity.this, PlayerActivityVod.class);
                    inten.putExtra("tvurl", data.get("twelvth")); // url video single vod series tv
                    inten.putExtra("tagvod", tag_vod); //status vod series tv
                    inten.putExtra("title", data.get("Fifth")); // title video vod series tv
                    inten.putExtra("drm", data.get("thirdtenth")); // drm mechanisme
                    startActivity(inten);
                }
            });
        }else if (data.get("Third").matches("SINGLE")){
            // For SINGLE items Add first fetches full details for "First" through getDetailVOD,
            // which then calls DensPlaylist.addPlaylist for each movie returned.
            linearAddFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDetailVOD(data.get("First"),data);
                }
            });
            // SINGLE Watch plays straight from the map, with no DataVOD write.
            watch.setOnClickListener(new View.OnClickListener() {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onClick(View v) {

                    mBottomSheetDialog.dismiss();
                    Intent inten = new Intent(MainActivity.this, PlayerActivityVod.class);
                    inten.putExtra("tvurl", data.get("twelvth")); // url video single vod series tv
                    inten.putExtra("tagvod", data.get("Third")); //status vod series tv
                    inten.putExtra("title", data.get("Fifth")); // title video vod series tv
                    inten.putExtra("drm", data.get("thirdtenth")); // drm mechanisme
                    startActivity(inten);
                }
            });

        }

        // On success "sixtenth" becomes "0" in the caller's map, so a sheet opened later from the
        // same map starts with Add visible; failures only close the progress dialog and leave the
        // rows as they are.
        linearRemoveFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressDiolog.show(MainActivity.this);
                DensPlaylist.removePlaylist(MainActivity.this,data.get("First"), "VOD", new DensPlaylist.RemovePlaylistListener() {
                    @Override
                    public void onRemoveSuccess(JSONObject response) {
                        ProgressDiolog.dismiss();
                        data.put("sixtenth","0");
                        linearRemoveFavorite.setVisibility(View.GONE);
                        linearAddFavorite.setVisibility(View.VISIBLE);
                        index.add(data);
                    }

                    @Override
                    public void onRemoveFailure(JSONObject response) {
                        ProgressDiolog.dismiss();
                    }

                    @Override
                    public void onNetworkFailure(JSONException e) {
                        ProgressDiolog.dismiss();
                    }
                });
            }
        });
        linearTriler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Share text uses "Fifth" both as the title and, lowercased with hyphens, as the
                // slug after "First"; a missing "Fifth" throws NullPointerException at replace.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey Im watching " + data.get("Fifth") + " http://www.videoapp.example/movie/watch/"+data.get("First") + "/" +data.get("Fifth").replace(" ","-").toLowerCase()+" #VideoApp");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share via"));
            }
        });

        // Cover comes from "Fourth", with the same empty-path fallback as hidevodnew.
        if (data.get("Fourth").equals("")) {
            Picasso.get()
                    .load("BackgroundMoviePortrait")
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(cover);
        } else {
            Picasso.get()
                    .load(data.get("Fourth"))
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(cover);
        }
        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);

        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        LinearLayout vpdetail = view.findViewById(R.id.movieDdetail);
        // Unlike hidevodnew, every movie type, SERIES included, is written to DataVOD here and
        // opened with DetailVODActivity over home.
        vpdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("DataVOD", Context.MODE_PRIVATE).edit();
                editor.putString("tvurl", data.get("First"));
                editor.putString("tagvod", data.get("Third"));
                editor.putString("title", data.get("Fifth"));
                editor.putString("drm", data.get("thirdtenth"));
                editor.putString("desc", data.get("Seventh"));
                editor.putString("imgland", data.get("fiftenth"));
                editor.putString("idvod", data.get("First"));
                editor.putString("director", data.get("Tenth"));
                editor.putString("cast", data.get("Eight"));
                editor.putString("year", data.get("eleven"));
                editor.putString("key_id_clicked", data.get("MOVIE_KEYWORD"));
                editor.putString("stattusplaylist", data.get("sixtenth"));
                editor.apply();
                mBottomSheetDialog.dismiss();

                fragment = new DetailVODActivity();
                mFragmentManager = getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                transaction.add(R.id.Container, fragment, "tv");
                transaction.addToBackStack("home").commit();
            }
        });
        mBottomSheetDialog.show();
        return bottom_sheet;
    }

    public View hidewekkly(HashMap<String, String> data) {

        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        final View view = getLayoutInflater().inflate(R.layout.dialog_info_vod, null);

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                mBottomSheetDialog = null;
            }
        });
        ImageView cover = (ImageView) view.findViewById(R.id.imgCover);
        TextView judul = (TextView) view.findViewById(R.id.txtJudul);
        LinearLayout watch = view.findViewById(R.id.btn_whatc);
        TextView  tvCategory = (TextView) view.findViewById(R.id.txtCategory);
        TextView tahun = (TextView) view.findViewById(R.id.txtTahun);
        TextView durasi = (TextView) view.findViewById(R.id.txtDurasi);
        TextView desc = (TextView) view.findViewById(R.id.txtDesc);

        LinearLayout LNdesc = (LinearLayout)view.findViewById(R.id.movieDdetail);
        LinearLayout addRemoveFavorite = (LinearLayout)view.findViewById(R.id.linearRemoveFavorite);
        LinearLayout addFavorite  = (LinearLayout)view.findViewById(R.id.linearAddFavorite);
        LinearLayout linearTrailer  =(LinearLayout)view.findViewById(R.id.linearTriler);
        ImageView addMyfavorite = (ImageView)view.findViewById(R.id.addToFavorite);
        TextView addComment = (TextView)view.findViewById(R.id.txtMyplayslist);

        linearTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The link carries "Third" and the message "eleven", with no slug.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey Im watching " + data.get("eleven") + " http://www.videoapp.example/movie/player_default/"+ data.get("Third") + " #VideoApp");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share via"));
            }
        });

        judul.setText(data.get("eleven"));
        tvCategory.setText(data.get("Seventh"));
        desc.setText(data.get("thirdtenth"));

        // Only title, category and description are filled; the detail row, year and duration are
        // hidden.
        LNdesc.setVisibility(View.GONE);
        tahun.setVisibility(View.GONE);
        durasi.setVisibility(View.GONE);


        // The Add row is disabled and greyed with grey_60 instead of getting a handler, and the
        // Remove row gets no handler at all.
        addFavorite.setClickable(false);
        addMyfavorite.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.grey_60), PorterDuff.Mode.MULTIPLY);
        addComment.setTextColor(getResources().getColor(R.color.grey_60));

        if (data.get("twentyone").equals("")) {
            Picasso.get()
                    .load("BackgroundMoviePortrait")
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(cover);
        } else {
            Picasso.get()
                    .load(data.get("twentyone"))
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(cover);
        }
        watch.setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {

                // The sheet closes first on both branches below.
                mBottomSheetDialog.dismiss();
                // "eleven" is both the shown title and the tagvod sent to the player on the VOD
                // branch.
                String status_play_wekkly= data.get("eleven");
                String date = data.get("fiftenth");
                String days = data.get("delapanbelas");
                String url_tv = data.get("tujuhbelas");
                String url_vod = data.get("fourtenth");

                String title = data.get("Ninth");
                String desc = data.get("Seventh");
                String cast = data.get("Eight");

                // start time is given in seconds; the live channel is used once the given days have passed
                Date startTime = new Date(Long.parseLong(date)*1000);
                Calendar c = Calendar.getInstance();

                c.setTime(startTime);
                // Adds "delapanbelas" calendar days; Calendar carries over month and year ends, so
                // three days after the 30th of a 30-day month lands on the 3rd of the next month,
                // at the same time of day.
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days));

                Date currentTime = c.getTime();
                System.out.println("aoid timebefore = " + startTime);
                System.out.println("aoid timeaafter = " + currentTime);


                // A strict after test: at exactly the cut-off the VOD branch still runs, and live
                // TV only takes over once it has passed.
                if (new Date().after(currentTime)) {
                    System.out.println("aoid2 = "+status_play_wekkly);


                    // Hands the channel to FragmentLiveTvPlayer through "denstvapp": tvidchannels
                    // comes from "Eight" and link_url from "tujuhbelas"; pindah becomes
                    // fragmenthome, which onCreate does not treat as a live start.
                    SharedPreferences.Editor editor = getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                    editor.putString("tvidchannels", cast);
                    editor.putString("link_url", url_tv);
                    editor.putString("pindah","fragmenthome");

                    editor.apply();
                    // replace with commitNow swaps the whole container at once and adds no back
                    // stack entry, so home is not kept underneath.
                    getSupportFragmentManager().beginTransaction().replace(R.id.Container, new FragmentLiveTvPlayer()).commitNow();

                }else {
                    // Before the cut-off the recording at "fourtenth" plays; no title or drm extra
                    // is sent on this path.
                    Intent inten = new Intent(MainActivity.this, PlayerActivityVod.class);
                    inten.putExtra("tvurl", url_vod); // url video single vod series tv
                    inten.putExtra("tagvod", status_play_wekkly); //status vod series tv
                    startActivity(inten);
                }
            }
        });

        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });


        // Uses replace rather than the add of the other sheets, so the current fragment is removed
        // instead of kept underneath.
        LNdesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();

                fragment = new DetailVODActivity();
                mFragmentManager = getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                transaction.replace(R.id.Container, fragment, "tv");
                transaction.addToBackStack("home").commit();
            }
        });
        mBottomSheetDialog.show();
        return bottom_sheet;
    }

    public void showdialoginfoContenSubgenre(HashMap<String, String> data) {
        // Sub-genre variant of hidevod with the same text keys and a cover from "posterpotrait";
        // favourite rows keep their layout visibility at open. For SERIES, Watch first requests a
        // movie list and plays from the response instead of from the map.
        List<HashMap<String, String>> index = new ArrayList<>();

        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        final View view = getLayoutInflater().inflate(R.layout.dialog_info_vod, null);

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                mBottomSheetDialog = null;
            }
        });
        ImageView cover = (ImageView) view.findViewById(R.id.imgCover);
        TextView judul = (TextView) view.findViewById(R.id.txtJudul);
        TextView tv_Category = (TextView) view.findViewById(R.id.txtCategory);
        TextView tahun = (TextView) view.findViewById(R.id.txtTahun);
        TextView durasi = (TextView) view.findViewById(R.id.txtDurasi);
        TextView desc = (TextView) view.findViewById(R.id.txtDesc);
        LinearLayout watch = view.findViewById(R.id.btn_whatc);
        linearRemoveFavorite = view.findViewById(R.id.linearRemoveFavorite);
        linearAddFavorite = view.findViewById(R.id.linearAddFavorite);
        linearTriler=(LinearLayout)view.findViewById(R.id.linearTriler);

        judul.setText(data.get("Fifth"));
        tahun.setText(data.get("eleven"));
        desc.setText(data.get("Seventh"));
        // Same empty-path fallback as the other sheets, using "posterpotrait".
        if (data.get("posterpotrait").equals("")) {
            Picasso.get()
                    .load("BackgroundMoviePortrait")
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(cover);
        } else {
            Picasso.get()
                    .load(data.get("posterpotrait"))
                    .error(R.drawable.ic_portrait)
                    .placeholder(R.drawable.ic_portrait)
                    .into(cover);
        }

        // SERIES: Add is made unclickable and Watch goes through a network request; SINGLE is
        // handled like hidevod without the drm extra.
        if (data.get("Third").matches("SERIES")) {
            linearAddFavorite.setClickable(false);
            watch.setOnClickListener(new View.OnClickListener() {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();

                    // The progress dialog stays up until a response, a JSON error or a network
                    // error closes it.
                    ProgressDiolog.show(MainActivity.this);

                    // Every request value comes from "denstvapp"; keyid is the stored movie_id
                    // rather than an id from data, and each missing key is sent as "Not
                    // Available".
                    SharedPreferences preferences = getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
                    String userid = preferences.getString("profil_email", "Not Available");
                    String Token = preferences.getString("Dens_login_token", "Not Available");
                    String url_request_detail = preferences.getString("URLRequestMovies", "Not Available");
                    String keyid = preferences.getString("movie_id","Not Available");

                    // Request body fields; getby is "2" with a limit of "30" here, whereas
                    // getDetailVOD, getseries and getserieswtach send "5" with "10".
                    Map<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("getby", "2");
                    params.put("keyid", keyid);
                    params.put("login", "1");
                    params.put("position", "1");
                    params.put("limit", "30");
                    params.put("token", Token);
                    AndroidNetworking.post(url_request_detail)
                            .setPriority(Priority.HIGH)
                            .addBodyParameter(params)
                            .build()
                            .getAsJSONObject(new JSONObjectRequestListener() {
                                @Override
                                public void onResponse(JSONObject responseData) {
                                    try {

                                        String response = responseData.getString("response");
                                        String msg = responseData.getString("msg");

                                        // Only response "0" starts the player; any other value
                                        // closes the dialog and shows the message.
                                        if (response.matches("0")){
                                            // A missing data, movies or nested key throws
                                            // JSONException and ends in the failed-to-load toast
                                            // with the progress dialog closed.
                                            JSONObject jsonObject = responseData.getJSONObject("data");
                                            JSONArray result = jsonObject.getJSONArray("movies");
                                            for (int i = 0; i < result.length(); i++) {
                                                JSONObject jsonObject1 = result.getJSONObject(0);

                                                juduls = jsonObject1.getString("title");

                                                JSONObject extra = jsonObject1.getJSONObject("extra");
                                                JSONObject streams = extra.getJSONObject("stream");
                                                play_url = streams.getString("play_url");
                                            }

                                            // juduls and play_url are activity fields, so with an
                                            // empty movies array the intent carries whatever an
                                            // earlier call left in them, or null the first time.
                                            String tag_vod = data.get("Third");

                                            Intent inten = new Intent(MainActivity.this, PlayerActivityVod.class);
                                            inten.putExtra("tvurl", play_url); // url video single vod series tv
                                            inten.putExtra("tagvod", tag_vod); //status vod series tv
                                            inten.putExtra("title", juduls); // title video vod series tv
                                            // The progress dialog is closed before the player
                                            // starts, on every path of this listener.
                                            ProgressDiolog.dismiss();
                                            MainActivity.this.startActivity(inten);
                                        } else {
                                            ProgressDiolog.dismiss();
                                            Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ProgressDiolog.dismiss();
                                        Toast.makeText(MainActivity.this, "failed to load", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                @Override
                                public void onError(ANError anError) {

                                    anError.printStackTrace();
                                    ProgressDiolog.dismiss();
                                    Toast.makeText(MainActivity.this, "failed to load", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });
        }else if (data.get("Third").matches("SINGLE")){

            // SINGLE Add goes through getDetailVOD, exactly as in hidevod.
            linearAddFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDetailVOD(data.get("First"),data);
                }
            });

            // Plays from "twelvth" with "Third" and "Fifth"; unlike hidevod no drm extra is sent.
            watch.setOnClickListener(new View.OnClickListener() {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onClick(View v) {

                    mBottomSheetDialog.dismiss();
                    Intent inten = new Intent(MainActivity.this, PlayerActivityVod.class);
                    inten.putExtra("tvurl", data.get("twelvth")); // url video single vod series tv
                    inten.putExtra("tagvod", data.get("Third")); //status vod series tv
                    inten.putExtra("title", data.get("Fifth")); // title video vod series tv
                    startActivity(inten);
                }
            });

        }

        // Same removal flow as hidevod: success writes "0" into the map's "sixtenth" and swaps the
        // rows, failures only close the progress dialog.
        linearRemoveFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressDiolog.show(MainActivity.this);
                DensPlaylist.removePlaylist(MainActivity.this,data.get("First"), "VOD", new DensPlaylist.RemovePlaylistListener() {
                    @Override
                    public void onRemoveSuccess(JSONObject response) {
                        ProgressDiolog.dismiss();
                        data.put("sixtenth","0");
                        linearRemoveFavorite.setVisibility(View.GONE);
                        linearAddFavorite.setVisibility(View.VISIBLE);
                        index.add(data);
                    }

                    @Override
                    public void onRemoveFailure(JSONObject response) {
                        ProgressDiolog.dismiss();
                    }

                    @Override
                    public void onNetworkFailure(JSONException e) {
                        ProgressDiolog.dismiss();
                    }
                });
            }
        });
        linearTriler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The link is built from "First" alone, with no slug.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey Im watching " + data.get("Fifth") + " http://www.videoapp.example/movie/player_default/"+data.get("First") + " #VideoApp");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share via"));
            }
        });

        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });


        LinearLayout vpdetail = view.findViewById(R.id.movieDdetail);
        // Opens DetailVODActivity without writing DataVOD, so that fragment finds whatever an
        // earlier call stored there.
        vpdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();

                fragment = new DetailVODActivity();
                mFragmentManager = getSupportFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                transaction.add(R.id.Container, fragment, "tv");
                transaction.addToBackStack("home").commit();
            }
        });
        // This variant returns nothing, unlike the other sheet methods.
        mBottomSheetDialog.show();
    }

    public View infoartikelhome(String des, String judul, String id, String image, String id_type) {
        // Article sheet: title, description, share and a Read More button that opens
        // DetailArtikelActivity; the favourite icon and label are greyed and get no handler.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_info_densplay, null);
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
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
        LinearLayout linearAdd = view.findViewById(R.id.linearTriler);
        ImageView addFavorite = (ImageView)view.findViewById(R.id.addToFavorite);
        TextView addPlaylist=(TextView)view.findViewById(R.id.txtPlaylist);

        linearAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The share link appends judul unchanged, spaces included, after the article id.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://www.videoapp.example/densplay/article/"+ id + "/" +judul);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share via"));
            }
        });

        addFavorite.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.grey_60), PorterDuff.Mode.MULTIPLY);
        addPlaylist.setTextColor(getResources().getColor(R.color.grey_60));

        title.setText(judul);
        desc.setText(des);
        // The button label is set in code to Read More, replacing whatever the layout holds.
        btn.setText("Read More");

        watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBottomSheetDialog.dismiss();
                // DetailArtikelActivity receives the article id as "idartikel" and id_type as
                // "ID".
                Intent goArtikel = new Intent(MainActivity.this, DetailArtikelActivity.class);
                goArtikel.putExtra("idartikel", id);
                goArtikel.putExtra("ID", id_type);
                startActivity(goArtikel);
            }
        });


        // Articles fall back to the landscape drawable instead of the portrait one used by the VOD
        // sheets.
        if (image.equals("")) {
            Picasso.get()
                    .load("BackgroundMoviePortrait")
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(cover);
        } else {
            Picasso.get()
                    .load(image)
                    .error(R.drawable.ic_lanscape)
                    .placeholder(R.drawable.ic_lanscape)
                    .into(cover);
        }

        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();

        return bottom_sheet;
    }

    /**
     * Returns lnGone, the container that onBackPressed and back make visible again.
     */
    public LinearLayout getBottombar() {
        return lnGone;
    }


    /**
     * Returns the bottomBar view as is; callers decide what to do with it.
     */
    public LinearLayout hideBottombar() {
        return bottomBar;
    }

    public void setColor(String warna) {
        colorlisten = warna;
    }

    public String getColor() {
        return colorlisten;
    }

    private void getDetailVOD(String idplaylist, HashMap<String, String> data){
        // Fetches full details for idplaylist and adds each returned movie to the playlist, then
        // shows the Remove row on success. The progress dialog shown here is closed only by an add
        // callback, a JSON error or a network error.
        ProgressDiolog.show(this);
        // The request URL comes from "denstvapp"; credentials come from "LoginData", where the
        // stored "email" value is sent under app_type.
        SharedPreferences preferences = getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        String url = preferences.getString("URLRequestMovies","Not Available");

        SharedPreferences pref = this.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String app_type = pref.getString("email", "");
        String tokenLogin = pref.getString("token", "");
        List<HashMap<String, String>> index = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("app_type", app_type);
        // getby "5" with keyid set to idplaylist; the remaining fields match the series requests
        // except app_type.
        params.put("getby", "5");
        params.put("keyid", idplaylist);
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit", "10");
        params.put("token", tokenLogin);

        System.out.println("url = "+url);
        AndroidNetworking.post(url)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject responseData) {
                        System.out.println("Respon Data Detail = " + responseData);
                        try {
                            String response = responseData.getString("response");
                            String msg = responseData.getString("msg");
                            // Only response "0" goes on to add anything.
                            if(response.matches("0")){
                                JSONObject jsonObject = responseData.getJSONObject("data");
                                JSONArray result = jsonObject.getJSONArray("movies");
                                // Each movie is read in turn; a missing field throws
                                // JSONException, which skips every remaining movie and closes the
                                // progress dialog.
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject jsonObject1 = result.getJSONObject(i);

                                    String movie_id = jsonObject1.getString("movie_id");
                                    String movie_seq = jsonObject1.getString("movie_seq");
                                    String movie_type = jsonObject1.getString("movie_type");
                                    String movie_code = jsonObject1.getString("movie_code");
                                    String title = jsonObject1.getString("title");
                                    String price = jsonObject1.getString("price");
                                    String description = jsonObject1.getString("description");
                                    String cast = jsonObject1.getString("cast");
                                    String director = jsonObject1.getString("director");
                                    String year = jsonObject1.getString("year");
                                    String movie_keywords = jsonObject1.getString("movie_keywords");
                                    String movie_parentype = jsonObject1.getString("movie_parentype");
                                    String movie_childtype = jsonObject1.getString("movie_childtype");
                                    String movie_update = jsonObject1.getString("movie_update");
                                    String movie_payable = jsonObject1.getString("movie_payable");
                                    String stream_stat = jsonObject1.getString("stream_stat");

                                    // Keyword ids are collected into listdata, a list local to
                                    // this iteration.
                                    JSONArray keywords = jsonObject1.getJSONArray("keywords");
                                    List<String> listdata = new ArrayList<String>();

                                    listdata.clear();
                                    for (int j = 0; j < keywords.length(); j++) {
                                        JSONObject jsonObject2 = keywords.getJSONObject(j);
                                        String keyword_id = jsonObject2.getString("keyword_id");
                                        String keyword_name = jsonObject2.getString("keyword_name");
                                        String keyword_type = jsonObject2.getString("keyword_type");

                                        listdata.add(keyword_id);
                                    }

                                    JSONObject right = jsonObject1.getJSONObject("right");

                                    String is_fave = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    String drm_right = right.getString("drm_right");
                                    String drm_due = right.getString("drm_due");
                                    String playlist = right.getString("playlist");

                                    JSONArray get_reward = right.getJSONArray("get_reward");
                                    for (int k = 0; k < get_reward.length(); k++) {
                                    }

                                    String code_reward = right.getString("code_reward");
                                    String payable = right.getString("payable");

                                    JSONObject extra = jsonObject1.getJSONObject("extra");
                                    String childtype = extra.getString("childtype");

                                    JSONObject stream = extra.getJSONObject("stream");
                                    String play_url = stream.getString("play_url");
                                    String octopass = stream.getString("octopass");
                                    String duration = stream.getString("duration");
                                    String download = stream.getString("download");

                                    JSONObject url_handle = jsonObject1.getJSONObject("url_handle");
                                    String img_port_large = url_handle.getString("img_port_large");
                                    String img_land_large = url_handle.getString("img_land_large");
                                    String trailer = url_handle.getString("trailer");

                                    // One addPlaylist call per movie, with movie_id,
                                    // img_land_large, title, play_url and description taken from
                                    // the response rather than from the map.
                                    DensPlaylist.addPlaylist(MainActivity.this,movie_id, img_land_large, title, "VOD", play_url, description, "VOD", new DensPlaylist.AddPlaylistListener() {
                                        @Override
                                        public void onAddSuccess(JSONObject response) {
                                            ProgressDiolog.dismiss();
                                            // "sixtenth" becomes "1" in the caller's map, the
                                            // counterpart of the removal callbacks writing "0";
                                            // the rows swapped are the latest sheet's fields.
                                            data.put("sixtenth","1");
                                            linearRemoveFavorite.setVisibility(View.VISIBLE);
                                            linearAddFavorite.setVisibility(View.GONE);
                                            index.add(data);
                                        }

                                        @Override
                                        public void onAddFailure(JSONObject response) {
                                            ProgressDiolog.dismiss();
                                            linearRemoveFavorite.setVisibility(View.GONE);
                                            linearAddFavorite.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onNetworkFailure(JSONException e) {
                                            ProgressDiolog.dismiss();
                                            linearRemoveFavorite.setVisibility(View.GONE);
                                            linearAddFavorite.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ProgressDiolog.dismiss();
                        }


                    }
                    @Override
                    public void onError(ANError anError) {

                        anError.printStackTrace();
                        // A network error only closes the progress dialog.
                        ProgressDiolog.dismiss();
                    }

                });
    }

    private void getDetailVODdeolonk(String id_movie) {

        SharedPreferences pref = getSharedPreferences("LoginData", MODE_PRIVATE);
        String dens_email = pref.getString("email", "");

        System.out.println("ksdlfv = " + Dentvapp.URLVodSingle + "?app_type=30&id=" + id_movie + "&email=" + dens_email);

        // Only the email is URL-encoded; id_movie is appended to the query as given.
        AndroidNetworking.get(Dentvapp.URLVodSingle + "?app_type=30&id=" + id_movie + "&user_id=" + Uri.encode(dens_email))
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject data) {

                        System.out.println("Response detail content_vod depplink = " + data);
                        try {
                            String Error = data.getString("error");
                            String message = data.getString("message");
                            // Only error "0" continues; any other value and any network error end
                            // without a message.
                            if (Error.matches("0")) {
                                JSONObject jsonobject_data = data.getJSONObject("data");
                                JSONArray jsonArray_result = jsonobject_data.getJSONArray("contents");
                                String title_movie = "";
                                String image_poster_landscape = "";
                                String desc_movie = "";
                                String thumnail_movie = "";
                                String drmright = "";
                                String movi_parentype = "";
                                String play_url = "";
                                String movie_type = "";

                                String movie_id = "";
                                String movie_seq = "";
                                String movie_code = "";
                                String price = "";
                                String cast = "";
                                String director = "";
                                String year = "";
                                String movie_keywords = "";
                                String movie_parent_id = "";
                                String movie_childtype = "";
                                String movie_update = "";
                                String movie_payable = "";
                                String stream_stat = "";
                                String statusPlaylist = "";

                                // Each pass overwrites the locals, so with several contents the
                                // last item's values are used below; with none they stay empty
                                // strings, and the non-series branch stores those.
                                for (int i = 0; i < jsonArray_result.length(); i++) {

                                    JSONObject jsonObject = jsonArray_result.getJSONObject(i);
                                    movie_id = jsonObject.getString("movie_id");
                                    movie_seq = jsonObject.getString("movie_seq");
                                    movie_type = jsonObject.getString("movie_type");
                                    movie_code = jsonObject.getString("movie_code");
                                    title_movie = jsonObject.getString("title");
                                    price = jsonObject.getString("price");
                                    desc_movie = jsonObject.getString("description");
                                    cast = jsonObject.getString("cast");
                                    director = jsonObject.getString("director");
                                    year = jsonObject.getString("year");
                                    movie_keywords = jsonObject.getString("movie_keywords");
                                    movi_parentype = jsonObject.getString("movie_parentype");
                                    movie_parent_id = jsonObject.getString("movie_parent_id");
                                    movie_childtype = jsonObject.getString("movie_childtype");
                                    movie_update = jsonObject.getString("movie_update");
                                    movie_payable = jsonObject.getString("movie_payable");
                                    stream_stat = jsonObject.getString("stream_stat");

                                    play_url = jsonObject.getString("stream_url");

                                    //Movie POsters
                                    JSONArray jsonArray_posters = jsonObject.getJSONArray("posters");
                                    // Poster positions are fixed: index 1 goes to
                                    // image_poster_landscape and index 2 to thumnail_movie, which
                                    // is stored as imgland; with fewer posters they stay empty.
                                    for (int j = 0; j < jsonArray_posters.length(); j++) {
                                        JSONObject object_poster = jsonArray_posters.getJSONObject(j);
                                        if (j == 1) {
                                            image_poster_landscape = object_poster.getString("poster_url");
                                        }
                                        if (j == 2) {
                                            thumnail_movie = object_poster.getString("poster_url");
                                        }

                                    }

                                    //Movie Rights
                                    JSONObject jsonobject_right = jsonObject.getJSONObject("right");
                                    String is_fave = jsonobject_right.getString("is_fave");
                                    String cond = jsonobject_right.getString("cond");
                                    String request = jsonobject_right.getString("request");
                                    String drm_subs = jsonobject_right.getString("drm_subs");
                                    drmright = jsonobject_right.getString("drm_right");
                                    String drm_due = jsonobject_right.getString("drm_due");


                                    //Movie Playlists
                                    JSONObject jsonObject_playlist = jsonObject.getJSONObject("playlist");
                                    statusPlaylist = jsonObject_playlist.getString("status_playlist");
                                }

                                SharedPreferences.Editor editor = getSharedPreferences("DataVOD", Context.MODE_PRIVATE).edit();

                                // Same parent-type test as the sheets: SER, SERIES, SEA or SEASONS
                                // resolve through the parent id.
                                if (movi_parentype.matches("SER") || movi_parentype.matches("SERIES") || movi_parentype.matches("SEA") || movi_parentype.matches("SEASONS")){
                                    getseries(movie_parent_id);
                                }else{
                                    editor.putString("tvurl", play_url);
                                    editor.putString("tagvod", movie_type);
                                    editor.putString("title", title_movie);
                                    editor.putString("drm", drmright);
                                    editor.putString("desc", desc_movie);
                                    editor.putString("imgland", thumnail_movie);
                                    editor.putString("idvod", movie_id);
                                    editor.putString("director", director);
                                    editor.putString("cast", cast);
                                    editor.putString("year", year);
                                    editor.putString("key_id_clicked", movie_keywords);
                                    editor.putString("stattusplaylist", statusPlaylist);
                                    // The deeplink key is written only on this path, marking the
                                    // detail data as coming from here.
                                    editor.putString("deeplink", "deeplink");
                                    editor.apply();

                                    // The sheet may already be dismissed and the field null, hence
                                    // the check.
                                    if (mBottomSheetDialog !=null ){
                                        mBottomSheetDialog.dismiss();
                                    }
                                    fragment = new DetailVODActivity();
                                    mFragmentManager = getSupportFragmentManager();
                                    transaction = mFragmentManager.beginTransaction();
                                    transaction.add(R.id.Container, fragment, "tv");
                                    // commitAllowingStateLoss lets the transaction run even when
                                    // the response arrives after the activity has saved its state,
                                    // where commit would throw IllegalStateException.
                                    transaction.addToBackStack("home").commitAllowingStateLoss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });


    }




    private void getDetailVodpopUp(String idvod){

        ProgressDiolog.show(this);
        SharedPreferences pref = this.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = pref.getString("email", "");

        System.out.println("ksdlfv = " + Dentvapp.URLVodSingle + "?app_type=30&id=" + idvod + "&email=" + email);

        AndroidNetworking.get(Dentvapp.URLVodSingle + "?app_type=30&id=" + idvod + "&user_id=" + Uri.encode(email))
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject data) {

                        System.out.println("Response detail content_vod = " + data);
                        // The progress dialog closes as soon as any response arrives, before
                        // parsing, so a JSON error leaves nothing on screen.
                        ProgressDiolog.dismiss();
                        try {
                            String Error = data.getString("error");
                            String message = data.getString("message");
                            if (Error.matches("0")) {
                                JSONObject jsonobject_data = data.getJSONObject("data");
                                JSONArray jsonArray_result = jsonobject_data.getJSONArray("contents");
                                String title_movie = "";
                                String image_poster_landscape = "";
                                String desc_movie = "";
                                String thumnail_movie = "";
                                String drmright = "";
                                String movi_parentype = "";
                                String play_url = "";
                                String movie_type = "";

                                String movie_id = "";
                                String movie_seq = "";
                                String movie_code = "";
                                String price = "";
                                String cast = "";
                                String director = "";
                                String year = "";
                                String movie_keywords = "";
                                String movie_childtype = "";
                                String movie_update = "";
                                String movie_payable = "";
                                String stream_stat = "";
                                String statusPlaylist = "";

                                for (int i = 0; i < jsonArray_result.length(); i++) {

                                    JSONObject jsonObject = jsonArray_result.getJSONObject(i);
                                    movie_id = jsonObject.getString("movie_id");
                                    movie_seq = jsonObject.getString("movie_seq");
                                    movie_type = jsonObject.getString("movie_type");
                                    movie_code = jsonObject.getString("movie_code");
                                    title_movie = jsonObject.getString("title");
                                    price = jsonObject.getString("price");
                                    desc_movie = jsonObject.getString("description");
                                    cast = jsonObject.getString("cast");
                                    director = jsonObject.getString("director");
                                    year = jsonObject.getString("year");
                                    movie_keywords = jsonObject.getString("movie_keywords");
                                    movi_parentype = jsonObject.getString("movie_parentype");
                                    movie_childtype = jsonObject.getString("movie_childtype");
                                    movie_update = jsonObject.getString("movie_update");
                                    movie_payable = jsonObject.getString("movie_payable");
                                    stream_stat = jsonObject.getString("stream_stat");

                                    play_url = jsonObject.getString("stream_url");

                                    //Movie POsters
                                    JSONArray jsonArray_posters = jsonObject.getJSONArray("posters");
                                    for (int j = 0; j < jsonArray_posters.length(); j++) {
                                        JSONObject object_poster = jsonArray_posters.getJSONObject(j);
                                        // Same fixed poster positions as getDetailVODdeolonk;
                                        // these values do not reach the player intent.
                                        if (j == 1) {
                                            image_poster_landscape = object_poster.getString("poster_url");
                                        }
                                        if (j == 2) {
                                            thumnail_movie = object_poster.getString("poster_url");
                                        }

                                    }

                                    //Movie Rights
                                    JSONObject jsonobject_right = jsonObject.getJSONObject("right");
                                    String is_fave = jsonobject_right.getString("is_fave");
                                    String cond = jsonobject_right.getString("cond");
                                    String request = jsonobject_right.getString("request");
                                    String drm_subs = jsonobject_right.getString("drm_subs");
                                    drmright = jsonobject_right.getString("drm_right");
                                    String drm_due = jsonobject_right.getString("drm_due");


                                    //Movie Playlists
                                    JSONObject jsonObject_playlist = jsonObject.getJSONObject("playlist");
                                    statusPlaylist = jsonObject_playlist.getString("status_playlist");
                                }

                                // The player starts only when error is "0"; with an empty contents
                                // array it receives empty strings.
                                Intent inten = new Intent(MainActivity.this, PlayerActivityVod.class);
                                inten.putExtra("tvurl", play_url); // url video single vod series tv
                                inten.putExtra("tagvod", movie_type); //status vod series tv
                                inten.putExtra("title", title_movie); // title video vod series tv
                                inten.putExtra("drm", drmright); // drm mechanisme
                                startActivity(inten);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network errors only close the progress dialog, without a message.
                        ProgressDiolog.dismiss();
                    }
                });


    }

    private void getDetailLivetv(String keyid, String type){
        // Ad path for "tv": looks up channel keyid and opens FragmentLiveTvPlayer, passing the
        // channel through "denstvapp".
        SharedPreferences pref = this.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String dens_email = pref.getString("email", "");
        String token = pref.getString("token", "");

        // Query parameters are appended to content_tvchannels as given; only the email is encoded.
        AndroidNetworking.get(Dentvapp.content_tvchannels + "email=" + Uri.encode(dens_email) + "&id_channel=" + keyid)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject data) {

                        System.out.println("Response detail content_tvchannels = " + data);
                        try {
                            String Error = data.getString("error");
                            String message = data.getString("message");
                            // Only error "0" continues; other values and network errors end
                            // silently.
                            if (Error.matches("0")) {
                                JSONObject jsonobject_data = data.getJSONObject("data");
                                JSONArray jsonArray_result = jsonobject_data.getJSONArray("contents");

                                for (int i = 0; i < jsonArray_result.length(); i++) {

                                    JSONObject jsonObject = jsonArray_result.getJSONObject(i);
                                    // Each content item is written to "denstvapp" under the same
                                    // keys, so the last item's channel is the one left stored.
                                    SharedPreferences.Editor editor = getSharedPreferences("denstvapp", Context.MODE_PRIVATE).edit();
                                    editor.putString("tvidchannels", jsonObject.getString("id_channel"));
                                    editor.putString("link_url",jsonObject.getString("url_live_tv"));
                                    editor.putString("drm_right", jsonObject.getString("drm_right"));
                                    // category records the type argument; showadds always passes
                                    // "1".
                                    editor.putString("category", type);
                                    // pindah becomes fragmenthome, which onCreate does not treat
                                    // as a live start, so a restart opens FragmentWatch.
                                    editor.putString("pindah","fragmenthome");

                                    editor.apply();
                                    // Each replace runs immediately, inside the loop.
                                    getSupportFragmentManager().beginTransaction().replace(R.id.Container, new FragmentLiveTvPlayer()).commitNowAllowingStateLoss();
                                }
                            }

                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });

    }

    /*
    ===========================|
            PODCAST AUDIO      |
    ===========================|
     */

    public ExoPlayer getPlayer( String video_url, String desc_movie, String title) {

        // Plays video_url as an AAC stream and returns the new player, after releasing any earlier
        // one; desc_movie is loaded as the bar image and title as its text.
        if (player!=null) {
            player.stop();
            player.release();
        }

        // Raises the peek height to px2 so the visible podcast bar fits in the collapsed sheet.
        behavior.setPeekHeight((int) px2);
        vpodcast.setVisibility(View.VISIBLE);
        ImageView imageView = findViewById(R.id.imglisten);
        TextView desc = findViewById(R.id.txtJudullisten);
        // Looked up in the activity layout, not in any info sheet, so it is the podcast bar's
        // close button.
        ImageView imgClose = (ImageView) findViewById(R.id.imgClose);

        desc.setText(title);
        Picasso.get()
                .load(desc_movie)
                .error(R.drawable.ic_lanscape)
                .placeholder(R.drawable.ic_lanscape)
                .into(imageView);

        // Stops and frees the player and shrinks the sheet back to px; it acts only while the
        // field is non-null, and the released instance stays in the field until getPlayer replaces
        // it.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.stop();
                    player.release();
                    behavior.setPeekHeight((int) px);
                    vpodcast.setVisibility(View.GONE);
                }
            }
        });

        // A new track selector is built for each player, since each player is built anew.
        trackSelector = new DefaultTrackSelector(MainActivity.this);
        // A retry delay of 0 makes every retry of a failed load start at once; the number of
        // retries still comes from the default policy.
        DefaultLoadErrorHandlingPolicy defaultLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy() {
            @Override
            public long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
                return 0; // retry without delay
            }
        };

        // Buffer rules: 64 KiB allocator segments trimmed on reset, no fixed byte target (-1 lets
        // the load control derive one from the tracks), at least 20 s and at most 120 s buffered,
        // and 4 s needed to start or to resume after a rebuffer. Time thresholds win over size, so
        // loading continues to 20 s even past the byte target.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 65536))
                .setTargetBufferBytes(-1)
                .setBufferDurationsMs(20000, 120000, 4000, 4000)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();

        player = new ExoPlayer.Builder(MainActivity.this)
                .setLoadControl(loadControl)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(MainActivity.this).setLoadErrorHandlingPolicy(defaultLoadErrorHandlingPolicy))
                .setTrackSelector(trackSelector)
                .build();

        // The controls are attached before media is set, so they follow the new player from the
        // start.
        playerView.setPlayer(player);
        // Timeline, loading, error and playing changes are only printed; only the playback state
        // has an effect.
        player.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
                System.out.println("1");
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                System.out.println("2");
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                System.out.println("3");
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                System.out.println("4");
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // The screen is kept on while ready or buffering and allowed to turn off when idle
                // or ended.
                if (state == Player.STATE_READY) {
                    playerView.setKeepScreenOn(true);
                }
                if (state == Player.STATE_READY) {
                    playerView.setKeepScreenOn(true);
                } else if (state == Player.STATE_BUFFERING) {
                    playerView.setKeepScreenOn(true);
                } else {
                    playerView.setKeepScreenOn(false);
                }

            }

            public void onSeekProcessed() {

            }
        });

        // The MIME type is set explicitly to AAC instead of being inferred from the URL.
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(video_url)
                .setMimeType(MimeTypes.AUDIO_AAC)
                .build();
        player.setMediaItem(mediaItem);
        player.prepare();
        // Playback begins once enough is buffered, 4 s per the load control.
        player.setPlayWhenReady(true);

        return player;
    }

    public void pausepodcast(){
        // Needs an earlier getPlayer call; with player null this throws NullPointerException.
        player.pause();
    }

    public void resumepodcast(){
        // Same precondition as pausepodcast.
        player.play();
    }

    public void addspopup() {
        // Requests the home-page popup ads and opens one dialog per returned item, so several
        // items stack several dialogs.
        Map<String, String> params = new HashMap<>();
        params.put("device", "android");
        params.put("app_type","30");
        params.put("location","homepage");

        // Posted with device "android", app_type "30" and location "homepage"; nothing is shown on
        // a network error.
        AndroidNetworking.post("https://api.videoapp.example/adr1035/adp_popup_v3/index")
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            System.out.println("Respons PopUp Ads Home Page = " + response.toString());

                            String message = response.getString("message");
                            // Only the exact message SUCCESS proceeds; anything else shows no ad.
                            if (message.matches("SUCCESS")) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String img_url = jsonObject.getString("img_url");
                                    String link = jsonObject.getString("link");
                                    String category_content = jsonObject.getString("category_content");
                                    String content_id = jsonObject.getString("content_id");

                                    // Set just before each showadds call, which reads contenAdds
                                    // at once and copies urladds; the next item then overwrites
                                    // both.
                                    contenAdds = img_url;
                                    urladds = link;
                                    showadds(category_content, content_id);
                                }
                            }
                        } catch (
                                JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                    }
                });
    }

    /**
     * Popup ad dialog. Tapping the image acts by category: "external" opens the link urladds held when the dialog opened, "vod" plays
     * through getDetailVodpopUp, and "tv" opens the channel with type "1". Other categories do
     * nothing.
     */
    private void showadds(String category_content, String content_id) {
        System.out.println("sfl = "+contenAdds);
        // Copied now because the field is overwritten by the next ad item before any tap can
        // happen.
        String adLink = urladds;
        Dialog dialogadds = new Dialog(MainActivity.this);
        dialogadds.setContentView(R.layout.dialog_adds_popup);
        ImageView gambar = (ImageView) dialogadds.findViewById(R.id.gambaradds);
        ImageButton buttonClose = (ImageButton) dialogadds.findViewById(R.id.close);

        // Glide loads the ad image from contenAdds asynchronously into the dialog's image view.
        Glide.with(MainActivity.this)
                .load(contenAdds)
                .into(gambar);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogadds.dismiss();
            }
        });
        gambar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(category_content.matches("external")){
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(adLink));
                    startActivity(intent);
                }else if(category_content.matches("vod")) {
                    getDetailVodpopUp(content_id);
                }else if (category_content.matches("tv")){
                    getDetailLivetv(content_id, "1");
                }
            }
        });

        // The transparent window background leaves only the ad image and close button visible.
        dialogadds.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: back and outside taps leave it open; only the close button dismisses it,
        // and tapping the image does not.
        dialogadds.setCancelable(false);
        dialogadds.show();
    }

    private void getseries(String id){

        SharedPreferences.Editor editor = getSharedPreferences("DataVOD", Context.MODE_PRIVATE).edit();
        SharedPreferences sharedPreferences = this.getSharedPreferences("LoginData", MODE_PRIVATE);
        String userid = sharedPreferences.getString("email", "");
        String Token = sharedPreferences.getString("token", "");

        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("getby", "5");
        params.put("keyid", id);
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit", "10");
        params.put("token", Token);
        AndroidNetworking.post("https://api.videoapp.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response content keyword = " + response);
                        // Closes the progress dialog on any response, whether or not one was
                        // shown.
                        ProgressDiolog.dismiss();
                        try {

                            String responses = response.getString("response");
                            String msg = response.getString("msg");


                            // Only response "0" goes on; otherwise, and on a network error,
                            // nothing opens.
                            if (responses.matches("0")) {

                                JSONObject jsonObject = response.getJSONObject("data");
                                JSONArray jsonArray = jsonObject.getJSONArray("movies");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    String movie_id = object.getString("movie_id");
                                    String movie_seq = object.getString("movie_seq");
                                    String movie_type = object.getString("movie_type");
                                    String movie_code = object.getString("movie_code");
                                    String title = object.getString("title");
                                    String price = object.getString("price");
                                    String description = object.getString("description");
                                    String cast = object.getString("cast");
                                    String director = object.getString("director");
                                    String year = object.getString("year");
                                    String movie_keywords = object.getString("movie_keywords");
                                    String movie_parentype = object.getString("movie_parentype");
                                    String movie_childtype = object.getString("movie_childtype");
                                    String movie_update = object.getString("movie_update");
                                    String movie_payable = object.getString("movie_payable");
                                    String stream_stat = object.getString("stream_stat");

                                    JSONArray jsonArray_keyword = object.getJSONArray("keywords");
                                    List<String> listkeyevent = new ArrayList<String>();

                                    for (int j = 0; j < jsonArray_keyword.length(); j++) {
                                        JSONObject json_keyword = jsonArray_keyword.getJSONObject(j);
                                        String keyword_id = json_keyword.getString("keyword_id");
                                        String keyword_name = json_keyword.getString("keyword_name");
                                        String keyword_type = json_keyword.getString("keyword_type");

                                        listkeyevent.add(keyword_id);
                                    }

                                    JSONObject jsonObject_right = object.getJSONObject("right");
                                    String is_fave = jsonObject_right.getString("is_fave");
                                    String cond = jsonObject_right.getString("cond");
                                    String request = jsonObject_right.getString("request");
                                    String drm_subs = jsonObject_right.getString("drm_subs");
                                    String drm_right = jsonObject_right.getString("drm_right");
                                    String drm_due = jsonObject_right.getString("drm_due");

                                    JSONObject jsonObject_extra = object.getJSONObject("extra");
                                    String childtype = jsonObject_extra.getString("childtype");

                                    JSONObject jsonObject_stream = jsonObject_extra.getJSONObject("stream");
                                    String play_url = jsonObject_stream.getString("play_url");
                                    String octopass = jsonObject_stream.getString("octopass");
                                    String duration = jsonObject_stream.getString("duration");
                                    String download = jsonObject_stream.getString("download");

                                    JSONObject jsonObject_urlhandle = object.getJSONObject("url_handle");
                                    String img_port_small = jsonObject_urlhandle.getString("img_port_small");
                                    String img_land_medium = jsonObject_urlhandle.getString("img_land_medium");
                                    String trailer = jsonObject_urlhandle.getString("trailer");

                                    JSONObject jsonObject_playlist = object.getJSONObject("playlist");
                                    String status_playlist = jsonObject_playlist.getString("status_playlist");

                                    // Each movie overwrites the same keys, so DataVOD ends up
                                    // holding the last movie in the list.
                                    editor.putString("tvurl", play_url);
                                    editor.putString("tagvod", movie_type);
                                    editor.putString("title", title);
                                    editor.putString("drm", drm_right);
                                    editor.putString("desc", description);
                                    editor.putString("imgland", img_land_medium);
                                    editor.putString("idvod", movie_id);
                                    editor.putString("director", director);
                                    editor.putString("cast", cast);
                                    editor.putString("year", year);
                                    editor.putString("key_id_clicked", movie_keywords);
                                    editor.putString("stattusplaylist", status_playlist);
                                    editor.apply();



                                    // The sheet may already be dismissed and the field null, hence
                                    // the check.
                                    if (mBottomSheetDialog !=null ){
                                        mBottomSheetDialog.dismiss();
                                    }

                                    // Only the final pass adds the fragment: with 3 movies that is
                                    // i = 2, so one detail screen opens; an empty list opens none.
                                    if (i == jsonArray.length() - 1) {
                                        fragment = new DetailVODActivity();
                                        mFragmentManager = getSupportFragmentManager();
                                        transaction = mFragmentManager.beginTransaction();
                                        transaction.add(R.id.Container, fragment, "tv");
                                        // commitAllowingStateLoss lets the transaction through
                                        // even if the response arrives after state has been saved.
                                        transaction.addToBackStack("home").commitAllowingStateLoss();
                                    }

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                    }
                });

    }

    private void getserieswtach(String id, String urlStreamhome,String titlehome,String drmhome){

        SharedPreferences.Editor editor = getSharedPreferences("DataVOD", Context.MODE_PRIVATE).edit();
        SharedPreferences sharedPreferences = this.getSharedPreferences("LoginData", MODE_PRIVATE);
        String userid = sharedPreferences.getString("email", "");
        String Token = sharedPreferences.getString("token", "");

        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("getby", "5");
        params.put("keyid", id);
        params.put("login", "1");
        params.put("position", "1");
        params.put("limit", "10");
        params.put("token", Token);
        AndroidNetworking.post("https://api.videoapp.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response content keyword = " + response);
                        // Closes the progress dialog on any response, as getseries does.
                        ProgressDiolog.dismiss();
                        try {

                            String responses = response.getString("response");
                            String msg = response.getString("msg");


                            if (responses.matches("0")) {

                                JSONObject jsonObject = response.getJSONObject("data");
                                JSONArray jsonArray = jsonObject.getJSONArray("movies");
                                // Stays null when movies is empty, and the player then starts with
                                // a null tagvod.
                                String tag_vod = null;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    String movie_id = object.getString("movie_id");
                                    String movie_seq = object.getString("movie_seq");
                                    tag_vod = object.getString("movie_type");
                                    String movie_code = object.getString("movie_code");
                                    String title = object.getString("title");
                                    String price = object.getString("price");
                                    String description = object.getString("description");
                                    String cast = object.getString("cast");
                                    String director = object.getString("director");
                                    String year = object.getString("year");
                                    String movie_keywords = object.getString("movie_keywords");
                                    String movie_parentype = object.getString("movie_parentype");
                                    String movie_childtype = object.getString("movie_childtype");
                                    String movie_update = object.getString("movie_update");
                                    String movie_payable = object.getString("movie_payable");
                                    String stream_stat = object.getString("stream_stat");

                                    JSONArray jsonArray_keyword = object.getJSONArray("keywords");
                                    List<String> listkeyevent = new ArrayList<String>();

                                    for (int j = 0; j < jsonArray_keyword.length(); j++) {
                                        JSONObject json_keyword = jsonArray_keyword.getJSONObject(j);
                                        String keyword_id = json_keyword.getString("keyword_id");
                                        String keyword_name = json_keyword.getString("keyword_name");
                                        String keyword_type = json_keyword.getString("keyword_type");

                                        listkeyevent.add(keyword_id);
                                    }

                                    JSONObject jsonObject_right = object.getJSONObject("right");
                                    String is_fave = jsonObject_right.getString("is_fave");
                                    String cond = jsonObject_right.getString("cond");
                                    String request = jsonObject_right.getString("request");
                                    String drm_subs = jsonObject_right.getString("drm_subs");
                                    String drm_right = jsonObject_right.getString("drm_right");
                                    String drm_due = jsonObject_right.getString("drm_due");

                                    JSONObject jsonObject_extra = object.getJSONObject("extra");
                                    String childtype = jsonObject_extra.getString("childtype");

                                    JSONObject jsonObject_stream = jsonObject_extra.getJSONObject("stream");
                                    String play_url = jsonObject_stream.getString("play_url");
                                    String octopass = jsonObject_stream.getString("octopass");
                                    String duration = jsonObject_stream.getString("duration");
                                    String download = jsonObject_stream.getString("download");

                                    JSONObject jsonObject_urlhandle = object.getJSONObject("url_handle");
                                    String img_port_small = jsonObject_urlhandle.getString("img_port_small");
                                    String img_land_medium = jsonObject_urlhandle.getString("img_land_medium");
                                    String trailer = jsonObject_urlhandle.getString("trailer");

                                    JSONObject jsonObject_playlist = object.getJSONObject("playlist");
                                    String status_playlist = jsonObject_playlist.getString("status_playlist");

                                    // idvod is overwritten on each pass, so the last movie's id
                                    // remains.
                                    editor.putString("idvod", movie_id);
                                    editor.putString("darimana", "home");
                                    editor.apply();
                                }

                                // Runs once after the loop, and only when response is "0".
                                Intent inten = new Intent(MainActivity.this, PlayerActivityVod.class);
                                inten.putExtra("tvurl", urlStreamhome); // url video single vod series tv
                                inten.putExtra("tagvod", tag_vod); //status vod series tv
                                inten.putExtra("title", titlehome); // title video vod series tv
                                inten.putExtra("drm", drmhome); // drm mechanisme

                                MainActivity.this.startActivity(inten);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(ANError anError) {

                        // A network error is only printed; the player does not start.
                        anError.printStackTrace();
                    }
                });

    }

}
