/*
 * Plays a video-on-demand HLS stream in ExoPlayer inside a fragment, gates playback by a rights
 * value and a stored free-play countdown, lists the episodes of a series fetched from a server,
 * and hands playback to and from a Google Cast receiver. newInstance packs the arguments, and
 * onCreateView reads them and wires the views and the cast session listener. For SERIES it fetches
 * the episode list, and for SINGLE it calls initPlayer directly. initPlayer always runs drmCheck
 * first, which either starts the cdFree countdown or calls blockPlayer, and builds a player only
 * when drmCheck returns true. The player, castSession, isCasting, currentPos and
 * modelEpisodePlayers are shared between the lifecycle callbacks, the cast listener and the
 * network callbacks.
 */
package tv.dens.mobileapp.ui.player.vod;

import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.DateTool;
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.ui.account.AkunActivity;
import tv.dens.mobileapp.ui.player.vod.series.AdapterSeriesEpisodeplayer;
import tv.dens.mobileapp.ui.player.vod.series.ModelEpisodePlayer;
import tv.dens.mobileapp.ui.signin.SigninActivity;

/**
 * Back presses reach this fragment through MainActivity.IOnBackPressed. Every playback start goes
 * through initPlayer, so the rights check runs again for each new episode.
 */
public class ExoPlayerVOD extends Fragment implements MainActivity.IOnBackPressed {
    /**
     * Editor on the LoginData preferences. cdFree writes the remaining free seconds through it on
     * every tick.
     */
    SharedPreferences.Editor editor;
    /**
     * These fields are loaded from LoginData by drmCheck each time it runs. Only free_date_end and
     * drm_right affect its decision directly.
     */
    String login_date, free_date_end, player_setting;
    boolean free_repeat, first_login;
    int free_days, free_hours, drm_right;

    SharedPreferences preferences;
    /**
     * The single active free-play countdown. initPlayer cancels it before each drmCheck, and
     * onDestroy cancels it and clears it to null.
     */
    CountDownTimer cdTimer;
    TextView mTitle;
    ImageView btn_next_episode;
    private DefaultBandwidthMeter BANDWIDTH_METER;
    ImageView addToFavorite, imgShare, btn_episode, img_pip, close_series;
    private ImageView imgcloselist;
    RelativeLayout rel_series, rlControl, cast_notification_layout;
    LinearLayout listeposde, linearsearch, linearTimer, linearBlocker;
    TextView blocker_msg, tickTime, castNotification;
    ImageView chromecastButton;
    Button blockerButton, stopCastButton;
    private View bottom_sheet;

    AdapterSeriesEpisodeplayer adapterSeriesEpisode;
    RecyclerView rvSeriesplayer;
    MediaSource videoSource;
    DefaultTrackSelector trackSelector;

    public View view;
    private ProgressBar progressBar;
    private boolean isLandScape = false;
    MediaItem mediaItem;
    private String video_url;
    int RESIZE_MODE = 0;
    /**
     * Index into modelEpisodePlayers of the episode in use. It is set by a list tap or by the next
     * button, and getSeriesList starts playback at this index once the list arrives.
     */
    private int currentPos = 0;
    private String tagvod, title;
    private PlayerView playerView;
    private ExoPlayer player;
    /**
     * Filled in onPlayerError so the retry can seek back to the window and position where the
     * failure happened.
     */
    private int resumeWindow;
    private long resumePosition;
    /**
     * The same list instance is handed to the adapter in onCreateView. The fetch callbacks clear
     * and refill it in place and then call notifyDataSetChanged, so the adapter always shows this
     * list.
     */
    ArrayList<ModelEpisodePlayer> modelEpisodePlayers = new ArrayList<>();
    Uri uri;
    final Handler ha = new Handler();

    private DataSource.Factory mediaDataSourceFactory;
    private CastContext castContext;
    private CastSession castSession;
    private SessionManager sessionManager;
    private boolean isCasting = false;
    /**
     * Local position in milliseconds, saved by startCasting just before the remote load.
     */
    private long exoPlayerPosition = 0;
    /**
     * Position in milliseconds to resume locally after a cast session ends. It is reset to 0 in
     * onCreateView and filled in onSessionEnding.
     */
    private long castPosition;
    /**
     * Built in onCreateView, registered in onResume and removed in onPause, so session events
     * arrive only while the fragment is resumed.
     */
    private SessionManagerListener<CastSession> sessionManagerListener;

    // Show the cast icon only while a cast device is available
    private final CastStateListener castStateListener = state -> {
        if (state != CastState.NO_DEVICES_AVAILABLE) {
            chromecastButton.setVisibility(View.VISIBLE);
        } else {
            chromecastButton.setVisibility(View.GONE);
        }
    };

    public ExoPlayerVOD() {
    }

    /**
     * Only path that supplies the arguments onCreateView reads. drm becomes drm_right: 1 plays
     * freely, 0 plays only while free time is left, and any other value blocks. Putting the values
     * in the arguments bundle lets them survive fragment recreation.
     */
    public static ExoPlayerVOD newInstance(String source_url, String tagvod, String title, int drm) {
        ExoPlayerVOD kukisFragment = new ExoPlayerVOD();
        Bundle bundle = new Bundle();
        bundle.putString("source_url", source_url);
        bundle.putString("tagvod", tagvod);
        bundle.putString("title", title);
        bundle.putInt("drm", drm);
        kukisFragment.setArguments(bundle);
        return kukisFragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_exosingel, container, false);
        // The adapter gets the shared episode list before any data exists. It is filled later by
        // getSeriesList or getSeriesListhome.
        adapterSeriesEpisode = new AdapterSeriesEpisodeplayer(modelEpisodePlayers, getActivity());
        btn_episode = view.findViewById(R.id.btn_episode);
        btn_next_episode = view.findViewById(R.id.btn_next_episode);
        rel_series = view.findViewById(R.id.rel_series);
        rlControl = view.findViewById(R.id.rlControl);
        progressBar = view.findViewById(R.id.progressBar);
        listeposde = view.findViewById(R.id.listeposde);
        linearsearch = view.findViewById(R.id.linearsearch);
        addToFavorite = view.findViewById(R.id.addToFavorite);
        imgShare = view.findViewById(R.id.imgShare);
        tickTime = view.findViewById(R.id.tickTime);
        linearTimer = view.findViewById(R.id.linearTimer);
        linearBlocker = view.findViewById(R.id.linearBlocker);
        blocker_msg = view.findViewById(R.id.blocker_msg);
        playerView = view.findViewById(R.id.exoplayer);
        img_pip = view.findViewById(R.id.img_pip);
        imgcloselist = view.findViewById(R.id.imgcloselist);
        cast_notification_layout = view.findViewById(R.id.cast_notification_layout);
        castNotification = view.findViewById(R.id.cast_notification);
        stopCastButton = view.findViewById(R.id.stop_cast_button);
        // Spinner is shown from the start. It is hidden once the list is set up, the player
        // reaches READY, or blockPlayer runs.
        progressBar.setVisibility(View.VISIBLE);
        preferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // The "darimana" value stored in DataVOD decides the series path below. "vod" lets
        // getSeriesList start playback when the list arrives. Any other value plays the argument
        // URL at once and only fills the list.
        SharedPreferences darimana = getActivity().getSharedPreferences("DataVOD", Context.MODE_PRIVATE);
        String asal = darimana.getString("darimana", "");
        System.out.println("darimana = " + asal);
        castPosition = 0;
        stopCastButton.setOnClickListener(v -> stopCasting());
        // Sends the user to the launcher by firing ACTION_MAIN with CATEGORY_HOME as a new task.
        // enterPipMode is not called from here.
        img_pip.setOnClickListener(v -> {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        });

        // If any Cast setup step throws, the exception is only logged. sessionManager then stays
        // null, so onPause and onResume skip listener registration and local playback still works.
        try {
            // chromecast
            castContext = CastContext.getSharedInstance(requireContext());
            sessionManager = castContext.getSessionManager();
            sessionManagerListener = new SessionManagerListener<CastSession>() {
                @Override
                public void onSessionStarting(@NonNull CastSession session) {
                }

                // castSession must be set before startCasting, which does nothing without a
                // connected session and a player.
                @Override
                public void onSessionStarted(@NonNull CastSession session, @NonNull String sessionId) {
                    castSession = session;
                    isCasting = true;

                    // Start casting the current video
                    startCasting();

                    // Update the UI to show "Stop Casting" button
                    updateUIForCasting(true);
                }

                // Clears the session state without touching the UI. The UI and the local position
                // are restored in onSessionEnding, which the Cast framework reports before the
                // session ends.
                @Override
                public void onSessionEnded(@NonNull CastSession session, int error) {
                    // When the cast session ends
                    castSession = null;
                    sessionManager.endCurrentSession(true);
                    isCasting = false;
                }

                @Override
                public void onSessionEnding(@NonNull CastSession session) {
                    // Acts only for the session this fragment tracks. stopCasting leaves
                    // castSession set, so ending a session from the stop button also passes this
                    // check. The position is read before the session is torn down, so the phone
                    // can continue from where the receiver was.
                    if (session == castSession) {
                        RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                        System.out.println("jlansdlj = " + remoteMediaClient);
                        if (remoteMediaClient != null) {
                            MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                            if (mediaStatus != null) {
                                castPosition = mediaStatus.getStreamPosition();
                            }
                        } else {
                            castPosition = session.getSessionRemainingTimeMs();
                        }
                        // A reading of 0 falls back to the local position saved by startCasting.
                        // For example, if casting began at 60000 ms and no remote status was
                        // available, local playback seeks to 60000 ms.
                        if (castPosition == 0) {
                            castPosition = exoPlayerPosition;
                        }
                        castSession = null;
                        sessionManager.endCurrentSession(true);
                        isCasting = false;

                        // Update the UI to hide "Stop Casting" button
                        updateUIForCasting(false);
                        // The long position in milliseconds is narrowed to int for
                        // resumePlaybackOnDevice. An int holds up to 2,147,483,647 ms.
                        resumePlaybackOnDevice((int) castPosition);
                        System.out.println("128312eh = " + castPosition);
                    }
                }

                @Override
                public void onSessionResumed(@NonNull CastSession session, boolean wasSuspended) {
                    // When the cast session is resumed
                    castSession = session;
                    isCasting = true;
                    // Local playback is paused before the remote load starts, so audio does not
                    // play on both devices while the session resumes.
                    if (player != null) player.setPlayWhenReady(false);

                    // Start casting the current video
                    startCasting();
                }

                @Override
                public void onSessionResuming(@NonNull CastSession session, @NonNull String sessionId) {
                    // When the cast session is resuming
                    castSession = session;
                    isCasting = true;
                    if (player != null) player.setPlayWhenReady(false);

                    // Start casting the current video
                    startCasting();
                }

                @Override
                public void onSessionSuspended(@NonNull CastSession session, int reason) {
                }

                @Override
                public void onSessionStartFailed(@NonNull CastSession session, int error) {
                }

                @Override
                public void onSessionResumeFailed(@NonNull CastSession session, int error) {
                }
            };

            MediaRouteButton mediaRouteButton = view.findViewById(R.id.media_route_button);
            CastButtonFactory.setUpMediaRouteButton(requireContext(), mediaRouteButton);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("atas chrome = " + e.getMessage());
        }
        blockerButton = view.findViewById(R.id.blockerButton);
        // blockPlayer sets this button's label. "Subscribe" opens the account screen and clears
        // activities above it, and any other label opens the sign-in screen.
        blockerButton.setOnClickListener(view -> {
            if (blockerButton.getText().equals("Subscribe")) {
                Intent intent = new Intent(getActivity(), AkunActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), SigninActivity.class);
                startActivity(intent);
            }
        });
        // The toolbar becomes the support action bar with an up arrow tinted white. Pressing the
        // arrow stops the player before delegating to the activity's back handling.
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player != null) player.stop();
                ((AppCompatActivity) getActivity()).onBackPressed();
            }
        });

        // Reads what newInstance stored. Without arguments only a toast is shown, and video_url,
        // tagvod and title keep their defaults.
        if (getArguments() != null) {
            video_url = getArguments().getString("source_url");
            tagvod = getArguments().getString("tagvod");
            title = getArguments().getString("title");
            drm_right = getArguments().getInt("drm");

        } else {
            Toast.makeText(getActivity(), "Url is empty", Toast.LENGTH_SHORT).show();
        }

        mTitle.setText(title);
        BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(getActivity()).build();
        // This one track selector is passed to every player that initPlayer builds for this
        // fragment.
        trackSelector = new DefaultTrackSelector(getActivity());
        // String.matches with a plain literal succeeds only when the whole string equals "SERIES".
        // The same applies to the "vod" and "SINGLE" checks.
        if (tagvod.matches("SERIES")) {
            if (asal.matches("vod")) {
                getSeriesList();
            } else {
                getSeriesListhome();
                initPlayer(video_url);
            }
            rel_series.setVisibility(View.VISIBLE);
            rvSeriesplayer = (RecyclerView) view.findViewById(R.id.rvSeriesplayer);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                    false);
            rvSeriesplayer.setLayoutManager(layoutManager1);
            rvSeriesplayer.setAdapter(adapterSeriesEpisode);
            mTitle.setText(title);
            progressBar.setVisibility(View.GONE);
            // Tapping an episode stops the current player, records the index, and restores the
            // control layout that the episode list had hidden. It then plays the episode's
            // play_url through initPlayer, so the rights check runs again.
            rvSeriesplayer.addOnItemTouchListener(
                    new RecyclerItemClickListener(getActivity(), rvSeriesplayer, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (player != null) player.stop();
                            currentPos = position;
                            listeposde.setVisibility(View.GONE);
                            rlControl.setVisibility(View.VISIBLE);
                            rel_series.setVisibility(View.VISIBLE);
                            linearsearch.setVisibility(View.VISIBLE);
                            if (currentPos >= modelEpisodePlayers.size() || currentPos == modelEpisodePlayers.size()) {
                                btn_next_episode.setVisibility(View.GONE);
                            } else {
                                btn_next_episode.setVisibility(View.VISIBLE);
                            }
                            mTitle.setText(modelEpisodePlayers.get(currentPos).getTitle());
                            initPlayer(modelEpisodePlayers.get(currentPos).getPlay_url());
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {
                        }
                    })
            );

            // Opens the episode list over the player and hides the control rows. A timeout of 0
            // keeps the PlayerView controller from auto-hiding while the list is open.
            btn_episode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listeposde.setVisibility(View.VISIBLE);
                    rlControl.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    playerView.setControllerShowTimeoutMs(0);
                    rel_series.setVisibility(View.GONE);
                    linearsearch.setVisibility(View.GONE);
                }
            });
            // Closing the list restores the 3000 ms controller auto-hide and the control rows that
            // btn_episode hid.
            imgcloselist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playerView.setControllerShowTimeoutMs(3000);
                    listeposde.setVisibility(View.GONE);
                    rlControl.setVisibility(View.VISIBLE);
                    rel_series.setVisibility(View.VISIBLE);
                    linearsearch.setVisibility(View.VISIBLE);
                }
            });

            btn_next_episode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (player != null) player.stop();
                    // Math.round on an int leaves it unchanged, so this just adds one. With 5
                    // episodes and currentPos 3, the first press plays index 4. The next press
                    // makes currentPos 5, which equals the size, so the button hides and nothing
                    // new plays after the stop above.
                    currentPos = Math.round(currentPos + 1);
                    if (currentPos == modelEpisodePlayers.size()) {
                        btn_next_episode.setVisibility(View.GONE);
                    } else {
                        mTitle.setText(modelEpisodePlayers.get(currentPos).getTitle());
                        initPlayer(modelEpisodePlayers.get(currentPos).getPlay_url());
                        System.out.println("asdpas = " + currentPos);
                        System.out.println("asdpas = " + modelEpisodePlayers.size());
                        System.out.println("asdpas = " + modelEpisodePlayers.get(currentPos).getTitle());
                    }
                }
            });
        }
        // SINGLE plays the argument URL directly. A tagvod matching neither SERIES nor SINGLE
        // starts no playback.
        if (tagvod.matches("SINGLE")) {
            initPlayer(video_url);
            progressBar.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Only runs with a connected session and a local player. It saves the local position first,
     * because onSessionEnding falls back to it when the remote position reads 0. The remote load
     * autoplays from the local position. Local playback is paused only after the load reports
     * success, so a failed load leaves the phone playing.
     */
    private void startCasting() {
        if (castSession != null && castSession.isConnected() && player != null) {
            // Remember the local playback position.
            exoPlayerPosition = player.getCurrentPosition();

            // The URI of the current media item is sent to the cast device.
            MediaItem mediaItem = player.getCurrentMediaItem();
            if (mediaItem != null) {
                // The URI is taken from the item set through setMediaSource in initPlayer, which
                // was built with MediaItem.fromUri.
                Uri mediaUri = mediaItem.localConfiguration.uri;
                MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                // The receiver shows the fragment's title argument, not the title of the episode
                // in use.
                movieMetadata.putString(MediaMetadata.KEY_TITLE, title);

                // Create the MediaInfo for the video to be casted.
                MediaInfo mediaInfo = new MediaInfo.Builder(mediaUri.toString())
                        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                        .setContentType("application/x-mpegurl") // HLS content type
                        .setMetadata(movieMetadata)
                        .build();

                // Load the media info onto the cast device.
                RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                if (remoteMediaClient != null) {
                    remoteMediaClient.load(mediaInfo, true, player.getCurrentPosition()).setResultCallback(
                            new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                                @Override
                                public void onResult(@NonNull RemoteMediaClient.MediaChannelResult mediaChannelResult) {
                                    if (mediaChannelResult.getStatus().isSuccess()) {
                                        // Casting successful, now stop ExoPlayer playback
                                        player.setPlayWhenReady(false);
                                    }
                                }
                            }
                    );
                }
            }
        }
    }


    /**
     * Decides whether playback may start and sets the blocker and timer views to match. doDiff is
     * the value DateTool.getDateDiff returns for today's date and the stored free_date_end, both
     * in "dd/MM/yyyy". The key "free_play_" + doDiff holds the free seconds left for that value.
     * For example, with drm 0, doDiff 3 and free_play_3 = 600, the blocker hides, a 10:00
     * countdown starts and the method returns true. initPlayer builds the player only on true.
     */
    private boolean drmCheck(int drm_right) {

        SharedPreferences logind = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        Date date = Calendar.getInstance().getTime();
        // Today is formatted with the same pattern used to parse both dates, so getDateDiff gets
        // two strings of one shape.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String strdate = dateFormat.format(date);
        first_login = logind.getBoolean("first_login", false);
        login_date = logind.getString("login_date", "");
        free_days = logind.getInt("free_days", -1);
        free_hours = logind.getInt("free_hours", -1);
        first_login = logind.getBoolean("first_login", false);
        free_repeat = logind.getBoolean("free_repeat", false);

        login_date = logind.getString("login_date", "");
        free_date_end = logind.getString("free_date_end", "");
        free_days = logind.getInt("free_days", -1);
        free_hours = logind.getInt("free_hours", -1);

        int doDiff = (int) DateTool.getDateDiff(new SimpleDateFormat("dd/MM/yyyy"),
                strdate, free_date_end);
        // The -1000 default means a missing key fails the free_play > 0 test and the player is
        // blocked.
        int free_play = logind.getInt("free_play_" + doDiff, -1000);

        // Only 1 bypasses the free-time check. With 0, both a positive doDiff and positive stored
        // seconds are needed. Any other value blocks.
        if (drm_right == 0) {
            if (doDiff > 0) {
                if (free_play > 0) {
                    linearBlocker.setVisibility(View.GONE);
                    cdFree(free_play, doDiff);
                    return true;
                } else {
                    blockPlayer();
                    return false;
                }
            } else {
                blockPlayer();
                return false;
            }
        } else if (drm_right == 1) {
            linearBlocker.setVisibility(View.GONE);
            linearTimer.setVisibility(View.GONE);
            return true;
        } else {
            blockPlayer();
            return false;
        }
    }

    /**
     * Pauses any player and shows the blocker overlay. Accounts whose email starts with "guest-"
     * see the stored sign_in text and a "Login" button, and all others see the subscription text
     * and "Subscribe". The button label then decides where blockerButton sends the user.
     */
    private void blockPlayer() {
        if (player != null) {
            player.pause();
        }
        SharedPreferences logid = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = logid.getString("email", "");
        String sign_in = logid.getString("sign_in", "");
        System.out.println("aspdunapsd = " + sign_in);
        if (email.startsWith("guest-")) {
            blocker_msg.setText(logid.getString("sign_in", ""));
            blockerButton.setText("Login");
        } else {
            blocker_msg.setText(logid.getString("subscription", ""));
            blockerButton.setText("Subscribe");
        }
        linearTimer.setVisibility(View.GONE);
        linearBlocker.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * durasi is in seconds, and 1000L keeps the millisecond product in long arithmetic. Each
     * one-second tick shows the time left and stores it under "free_play_" + day, so a later
     * drmCheck starts from the remaining seconds instead of the full amount. When time runs out,
     * the player is blocked.
     */
    public void cdFree(int durasi, int day) {
        linearTimer.setVisibility(View.VISIBLE);
        cdTimer = new CountDownTimer(durasi * 1000L, 1000) {

            public void onTick(long millisUntilFinished) {
                // Example: 3725 s gives hours 1, minutes (3725 % 3600) / 60 = 2 and secs 5, shown
                // as 01:02:05. 125 s has no hours and shows as 02:05.
                long seconds = millisUntilFinished / 1000;
                long hours = seconds / 3600;
                long minutes = (seconds % 3600) / 60;
                long secs = seconds % 60;
                if (hours == 0) {
                    String time = String.format("%02d:%02d", minutes, secs);
                    System.out.println("iochsd = " + time);
                    tickTime.setText(time);
                } else {
                    String time = String.format("%02d:%02d:%02d", hours, minutes, secs);
                    System.out.println("iochsd = " + time);
                    tickTime.setText(time);
                }
                System.out.println("millisUntilFinished : " + seconds + " || " + "day = " + day);
                // apply writes asynchronously, so a tick does not block the UI thread on disk.
                editor.putInt("free_play_" + day, (int) seconds);
                editor.apply();
            }

            public void onFinish() {
                blockPlayer();
            }

        }.start();
    }


    /**
     * Rebinds the share button to this video and then rebuilds playback for vid. The old countdown
     * is cancelled, rights are checked, and only on success is the previous player released and a
     * new one created, listened to, attached and started. When the check fails, the old player is
     * kept, already paused by blockPlayer.
     */
    private void initPlayer(String vid) {
        SharedPreferences asalSharedPreferences = getActivity().getSharedPreferences("ConfigData", Context.MODE_PRIVATE);
        String mysharemovie = asalSharedPreferences.getString("sharemovie", "Not Available");


        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                // The shared text combines the title, vid and the title with spaces replaced by
                // hyphens.
                String bodyText = "Hey check out this content " + title + " stage.streamhub.example/movie/watch/" + vid + title.replace(" ", "-") + " #StreamHub";
                myIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
                startActivity(Intent.createChooser(myIntent, "Share via"));
            }
        });
        // Cancelled before drmCheck, which may start a new countdown. Otherwise two timers would
        // write the same key and both call blockPlayer.
        if (cdTimer != null) {
            cdTimer.cancel();
        }
        if (drmCheck(drm_right) == true) {
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy() {
                @Override
                public long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
                    // Retry failed loads without delay.
                    return 0;
                }
            };
            // Buffers at least 20 s and at most 120 s ahead, and needs 4 s buffered both to start
            // and to resume after a rebuffer. Time thresholds win over byte limits.
            final DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setAllocator(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                    .setTargetBufferBytes(-1)
                    .setBufferDurationsMs(20000, 120000, 4000, 4000)
                    .setPrioritizeTimeOverSizeThresholds(true).build();

            final DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();


            // The URL is always loaded as HLS, whatever its extension.
            MediaSource videosource = new HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(MediaItem.fromUri(vid));


            // The previous player is released before the field is replaced, so only one player
            // instance holds decoders and network at a time.
            if (player != null) player.release();
            player = new ExoPlayer.Builder(getActivity())
                    .setLoadControl(loadControl)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(getActivity()).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy))
                    .setTrackSelector(trackSelector)
                    .build();


            player.addListener(new Player.Listener() {
                // Set by an error and cleared once the stream plays again: a stream that fails
                // twice in a row is not prepared again but reported.
                boolean streamFailed;

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    if (streamFailed) {
                        Toast.makeText(getActivity(), "failed to play", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    streamFailed = true;
                    System.out.println("sndapsd : " + error.getErrorCodeName());
                    System.out.println("sndapsd : " + error.getMessage());
                    System.out.println("sndapsd : " + resumeWindow + " || "+resumePosition);
                    progressBar.setVisibility(View.VISIBLE);
                    // The retry point is captured here. A seekable window keeps its current
                    // position, clamped at 0, and otherwise the position is C.TIME_UNSET, so the
                    // seek goes to the window's default position.
                    resumeWindow = player.getCurrentWindowIndex();
                    resumePosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition())
                            : C.TIME_UNSET;
                    playerView.setKeepScreenOn(true);
                    // Seeking is skipped when there is no current window index.
                    if (resumeWindow != C.INDEX_UNSET) {
                        player.seekTo(resumeWindow, resumePosition);
                    }
                    progressBar.setVisibility(View.GONE);
                    // After an error the player sits idle, so prepare is needed before
                    // playWhenReady can resume it.
                    player.prepare();
                    player.setPlayWhenReady(true);

                    errorDialog();
                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // The spinner shows only while buffering. The screen is kept on until
                    // playback ends or the player goes idle.
                    if (playbackState == Player.STATE_READY) {
                        streamFailed = false;
                        progressBar.setVisibility(View.GONE);
                        playerView.setKeepScreenOn(true);

                    } else if (playbackState == Player.STATE_READY) {
                        progressBar.setVisibility(View.GONE);
                        playerView.setKeepScreenOn(true);
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        progressBar.setVisibility(View.VISIBLE);
                        playerView.setKeepScreenOn(true);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        playerView.setKeepScreenOn(false);
                    }

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    // While casting, local play and pause are mirrored to the receiver. A missing
                    // remote client is skipped.
                    if (isCasting && castSession != null && castSession.isConnected()) {
                        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                        if (remoteMediaClient != null) {
                            if (isPlaying) {
                                remoteMediaClient.play();
                            } else {
                                remoteMediaClient.pause();
                            }
                        }
                    }
                }

                public void onSeekProcessed() {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    // Local seeks and other position jumps are sent to the receiver as the current
                    // local position in milliseconds.
                    if (isCasting && castSession != null && castSession.isConnected()) {
                        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                        if (remoteMediaClient != null) {
                            remoteMediaClient.seek(player.getCurrentPosition());
                        }
                    }
                }
            });
            // The view is attached before preparing, so the first frames render into it. prepare
            // must follow setMediaSource to start loading.
            playerView.setPlayer(player);
            playerView.setUseController(true);
            playerView.requestFocus();


            player.setMediaSource(videosource);
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    public void errorDialog() {
        System.out.println("asdnapsd");
    }

    /**
     * Works only when a session is tracked. The UI switches back first, then the session ends with
     * the receiver's media stopped. The ending reaches onSessionEnding, which restores the
     * position locally.
     */
    private void stopCasting() {
        if (castSession != null) {
            isCasting = false;
            updateUIForCasting(false);
            castContext.getSessionManager().endCurrentSession(true);

        }
    }

    /**
     * true hides the local controller, pauses local playback and shows the cast banner. false
     * restores the controller and hides the banner but does not resume; resumePlaybackOnDevice
     * does that.
     */
    private void updateUIForCasting(boolean isCasting) {
        if (isCasting) {
            playerView.setUseController(false);
            if (player != null) player.setPlayWhenReady(false);
            cast_notification_layout.setVisibility(View.VISIBLE);
            castNotification.setText("Video is playing on Chromecast.");
        } else {
            playerView.setUseController(true);
            cast_notification_layout.setVisibility(View.GONE);
        }
    }

    /**
     * seekPosition is in milliseconds. It does nothing when no player exists, for example when
     * drmCheck never allowed one.
     */
    private void resumePlaybackOnDevice(int seekPosition) {
        // Seek to the specified seekPosition and resume playback on the device
        if (player != null) {
            System.out.println("lwdfk = " + seekPosition);
            player.seekTo(seekPosition);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Both branches pause local playback. The session listener is removed after super.onPause, so
     * cast events are ignored while the fragment is not resumed.
     */
    @Override
    public void onPause() {
        if (castSession != null && castSession.isConnected()) {
            // Handle the casting state
            if (player != null) player.setPlayWhenReady(false);
            if (player != null) {
                player.pause();
            }
        } else {
            // Handle non-casting state (local playback)
            if (player != null) {
                player.pause();
            }
        }
        super.onPause();
        if (sessionManager != null) sessionManager.removeSessionManagerListener(sessionManagerListener, CastSession.class);
    }

    /**
     * Local playback is prepared and resumed on return. While a session is connected, the phone
     * stays paused. The listener is added again so session changes are received while visible.
     */
    @Override
    public void onResume() {
        if (castSession != null && castSession.isConnected()) {
            // Handle the casting state
            if (player != null) player.setPlayWhenReady(false);

        } else {
            // Handle non-casting state (local playback)
            if (player != null) {
                player.prepare();
                player.setPlayWhenReady(true);
            }
        }
        super.onResume();
        if (sessionManager != null) sessionManager.addSessionManagerListener(sessionManagerListener, CastSession.class);
    }

    /**
     * Releasing the player and cancelling the countdown stops decoding and stops ticks from
     * writing preferences or calling blockPlayer after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        System.out.println("cdsjcdestroy");
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
        if (cdTimer != null) {
            cdTimer.cancel();
            cdTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Hides the controller and asks the activity to enter picture-in-picture with the player
     * view's width-to-height ratio. Below API 26 only the controller is hidden.
     */
    public void enterPipMode() {
        playerView.setUseController(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
            builder.setAspectRatio(new Rational(playerView.getWidth(), playerView.getHeight()));
            requireActivity().enterPictureInPictureMode(builder.build());
        }
    }

    /**
     * Restores the controller and resumes the player if it is not playing.
     */
    public void exitePipMode() {
        playerView.setUseController(true);
        if (player != null && !player.isPlaying()) {
            player.play();
        }
    }

    /**
     * Posts a form request to the URL stored under "URLRequestMovies", with the user's email and
     * token, the VOD id from DataVOD, and fixed values for getby, login, position and limit (30).
     * A "response" of "0" turns data.movies into episode models. The adapter is then refreshed and
     * episode currentPos starts playing if it exists.
     */
    private void getSeriesList() {
        progressBar.setVisibility(View.VISIBLE);
        String urltemp = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE)
                .getString("URLRequestMovies", "Not Available");
        SharedPreferences logid = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = logid.getString("email", "");
        String token = logid.getString("token", "");
        SharedPreferences asal = getActivity().getSharedPreferences("DataVOD", Context.MODE_PRIVATE);
        String vod_id = asal.getString("idvod", "");
        Map<String, String> dataapi2 = new HashMap<>();
        dataapi2.put("userid", email);
        dataapi2.put("getby", "2");
        dataapi2.put("keyid", vod_id);
        dataapi2.put("login", "1");
        dataapi2.put("position", "1");
        dataapi2.put("limit", "30");
        dataapi2.put("token", token);
        System.out.println("Param Data VOD Series PLayer = " + dataapi2.keySet());
        AndroidNetworking.post(String.valueOf(urltemp))
                .setPriority(Priority.HIGH)
                .addBodyParameter(dataapi2)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (getActivity() == null) return;   // the screen left before the list came
                        // Cleared first so a repeated fetch replaces the list instead of appending
                        // to it.
                        modelEpisodePlayers.clear();
                        System.out.println("Respon Data VOD Series PLayer = " + response);
                        try {
                            String resdata = response.getString("response");
                            String msg = response.getString("msg");
                            if (resdata.matches("0")) {
                                JSONObject jsonObject = response.getJSONObject("data");
                                JSONArray jsonArray = jsonObject.getJSONArray("movies");
                                // Each model is added only after all of its fields are read. A
                                // JSONException stops the loop, keeps the episodes already added,
                                // and still reaches the refresh and play steps below.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ModelEpisodePlayer movie = new ModelEpisodePlayer();
                                    JSONObject aws = jsonArray.getJSONObject(i);
                                    movie.setMovie_id(aws.getString("movie_id"));
                                    movie.setTitmovie_seqle(aws.getString("movie_seq"));
                                    movie.setMovie_type(aws.getString("movie_type"));
                                    movie.setTitle(aws.getString("title"));
                                    movie.setPrice(aws.getString("price"));
                                    movie.setDescription(aws.getString("description"));
                                    movie.setCast(aws.getString("cast"));
                                    movie.setMovie_code(aws.getString("movie_code"));
                                    movie.setDirector(aws.getString("director"));
                                    movie.setYear(aws.getString("year"));
                                    // These values are read but not stored. getString still throws
                                    // when a key is missing, so each listed key must be present
                                    // for the episode to be added.
                                    String movie_keywords = aws.getString("movie_keywords");
                                    String movie_parentype = aws.getString("movie_parentype");
                                    String movie_childtype = aws.getString("movie_childtype");
                                    String movie_update = aws.getString("movie_update");
                                    String movie_payable = aws.getString("movie_payable");
                                    String stream_stat = aws.getString("stream_stat");
                                    JSONArray keywords = aws.getJSONArray("keywords");
                                    for (int k = 0; k < keywords.length(); k++) {
                                        JSONObject keywordsObj = keywords.getJSONObject(k);
                                        String keyword_id = keywordsObj.getString("keyword_id");
                                        String keyword_name = keywordsObj.getString("keyword_name");
                                        String keyword_type = keywordsObj.getString("keyword_type");

                                    }
                                    JSONObject right = aws.getJSONObject("right");
                                    String is_fave = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    movie.setDrm_right(right.getString("drm_right"));
                                    String drm_due = right.getString("drm_due");
                                    movie.setPlaylist(right.getString("playlist"));
                                    JSONArray get_reward = right.getJSONArray("get_reward");
                                    for (int r = 0; r < get_reward.length(); r++) {
                                    }
                                    String code_reward = right.getString("code_reward");
                                    String payable = right.getString("payable");

                                    JSONObject extra = aws.getJSONObject("extra");
                                    String childtype = extra.getString("childtype");
                                    JSONObject stream = extra.getJSONObject("stream");
                                    // play_url is the address that initPlayer plays when this
                                    // episode is chosen.
                                    movie.setPlay_url(stream.getString("play_url"));
                                    String octopass = stream.getString("octopass");
                                    String duration = stream.getString("duration");
                                    JSONObject url_handle = aws.getJSONObject("url_handle");
                                    movie.setImg_port_small(url_handle.getString("img_port_large"));
                                    movie.setImg_land_small(url_handle.getString("img_land_large"));
                                    modelEpisodePlayers.add(movie);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapterSeriesEpisode.notifyDataSetChanged();
                        // Guards against an empty or short list, for example when "response" was
                        // not "0" or parsing stopped early.
                        if (currentPos < modelEpisodePlayers.size()) {
                            mTitle.setText(modelEpisodePlayers.get(currentPos).getTitle());
                            initPlayer(modelEpisodePlayers.get(currentPos).getPlay_url());
                        }
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError error) {
                        // On a network error the list keeps its previous contents and nothing
                        // starts playing.
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Sends the same request and parses the response the same way as getSeriesList. It does not
     * start playback, because onCreateView already plays the argument URL on this path.
     */
    private void getSeriesListhome() {
        progressBar.setVisibility(View.VISIBLE);
        String urltemp = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE)
                .getString("URLRequestMovies", "Not Available");
        SharedPreferences logid = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = logid.getString("email", "");
        String token = logid.getString("token", "");
        SharedPreferences asal = getActivity().getSharedPreferences("DataVOD", Context.MODE_PRIVATE);
        String vod_id = asal.getString("idvod", "");
        Map<String, String> dataapi2 = new HashMap<>();
        dataapi2.put("userid", email);
        dataapi2.put("getby", "2");
        dataapi2.put("keyid", vod_id);
        dataapi2.put("login", "1");
        dataapi2.put("position", "1");
        dataapi2.put("limit", "30");
        dataapi2.put("token", token);
        System.out.println("Param Data VOD Series PLayer = " + dataapi2.keySet());
        AndroidNetworking.post(String.valueOf(urltemp))
                .setPriority(Priority.HIGH)
                .addBodyParameter(dataapi2)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        modelEpisodePlayers.clear();
                        System.out.println("Respon Data VOD Series PLayer = " + response);
                        try {
                            String resdata = response.getString("response");
                            String msg = response.getString("msg");
                            if (resdata.matches("0")) {
                                JSONObject jsonObject = response.getJSONObject("data");
                                JSONArray jsonArray = jsonObject.getJSONArray("movies");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ModelEpisodePlayer movie = new ModelEpisodePlayer();
                                    JSONObject aws = jsonArray.getJSONObject(i);
                                    movie.setMovie_id(aws.getString("movie_id"));
                                    movie.setTitmovie_seqle(aws.getString("movie_seq"));
                                    movie.setMovie_type(aws.getString("movie_type"));
                                    movie.setTitle(aws.getString("title"));
                                    movie.setPrice(aws.getString("price"));
                                    movie.setDescription(aws.getString("description"));
                                    movie.setCast(aws.getString("cast"));
                                    movie.setMovie_code(aws.getString("movie_code"));
                                    movie.setDirector(aws.getString("director"));
                                    movie.setYear(aws.getString("year"));
                                    String movie_keywords = aws.getString("movie_keywords");
                                    String movie_parentype = aws.getString("movie_parentype");
                                    String movie_childtype = aws.getString("movie_childtype");
                                    String movie_update = aws.getString("movie_update");
                                    String movie_payable = aws.getString("movie_payable");
                                    String stream_stat = aws.getString("stream_stat");
                                    JSONArray keywords = aws.getJSONArray("keywords");
                                    for (int k = 0; k < keywords.length(); k++) {
                                        JSONObject keywordsObj = keywords.getJSONObject(k);
                                        String keyword_id = keywordsObj.getString("keyword_id");
                                        String keyword_name = keywordsObj.getString("keyword_name");
                                        String keyword_type = keywordsObj.getString("keyword_type");

                                    }
                                    JSONObject right = aws.getJSONObject("right");
                                    String is_fave = right.getString("is_fave");
                                    String cond = right.getString("cond");
                                    String request = right.getString("request");
                                    String drm_subs = right.getString("drm_subs");
                                    movie.setDrm_right(right.getString("drm_right"));
                                    String drm_due = right.getString("drm_due");
                                    movie.setPlaylist(right.getString("playlist"));
                                    JSONArray get_reward = right.getJSONArray("get_reward");
                                    for (int r = 0; r < get_reward.length(); r++) {
                                    }
                                    String code_reward = right.getString("code_reward");
                                    String payable = right.getString("payable");

                                    JSONObject extra = aws.getJSONObject("extra");
                                    String childtype = extra.getString("childtype");
                                    JSONObject stream = extra.getJSONObject("stream");
                                    movie.setPlay_url(stream.getString("play_url"));
                                    String octopass = stream.getString("octopass");
                                    String duration = stream.getString("duration");
                                    JSONObject url_handle = aws.getJSONObject("url_handle");
                                    movie.setImg_port_small(url_handle.getString("img_port_large"));
                                    movie.setImg_land_small(url_handle.getString("img_land_large"));
                                    modelEpisodePlayers.add(movie);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapterSeriesEpisode.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                    }
                });
    }


    @Override
    public boolean onBackPressed() {
        // In landscape, the activity is switched back to portrait and its window flags are changed
        // before leaving.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getActivity().getWindow().setFlags(99, 2048);
        }
        ((MainActivity) getActivity()).back();

        // The activity's back() runs first. The meaning of the returned false is defined by
        // MainActivity.
        return false;
    }
}
