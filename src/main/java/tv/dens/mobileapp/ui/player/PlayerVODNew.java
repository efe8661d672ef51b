/*
 * Plays a video-on-demand HLS stream inside a fragment, gates playback by an access flag and a
 * stored free-play countdown, and hands playback to a Cast receiver and back. onCreateView reads
 * the arguments, wires the views and the Cast session listener, and calls initPlayer, which runs
 * drmCheck before it builds a fresh ExoPlayer. For series content, getSeries fetches the sibling
 * episodes, and tapping one reruns initPlayer with that episode's URL. The Cast callbacks share
 * castSession, isCasting and exoPlayerPosition with startCasting, updateUIForCasting and
 * resumePlaybackOnDevice. The static isFullScreen flag and bus events keep the fullscreen icon and
 * the toolbar in step with the host.
 */
package tv.dens.mobileapp.ui.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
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

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;
import tv.dens.mobileapp.api.DensPlaylist;
import tv.dens.mobileapp.tool.DateTool;
import tv.dens.mobileapp.tool.Events;
import tv.dens.mobileapp.tool.GlobalBus;
import tv.dens.mobileapp.tool.ProgressDiolog;
import tv.dens.mobileapp.tool.RecyclerItemClickListener;
import tv.dens.mobileapp.tool.SessionManager;
import tv.dens.mobileapp.ui.detailvodnew.FragmentDetailNewVODPlayer;
import tv.dens.mobileapp.ui.detailvodnew.episode.AdapterEpisodePlayer;
import tv.dens.mobileapp.ui.detailvodnew.episode.ModelEpisode;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.webview.WebviewActivity;

/**
 * Lives for one playback screen. The player, the countdown timer, the bus registration and the
 * Cast listener it sets up are released or detached in onPause, onDestroyView and onDestroy.
 */
public class PlayerVODNew extends Fragment implements MainActivity.IOnBackPressed {
    Button blockerButton, stopCastButton;
    DefaultBandwidthMeter BANDWIDTH_METER;
    DefaultTrackSelector trackSelector;
    RecyclerView rvEpisodeplayer;
    AdapterEpisodePlayer adapterEpisodePlayer;
    com.google.android.gms.cast.framework.SessionManager sessionManager;
    /**
     * Position in milliseconds read back from the receiver when a Cast session ends. Zero means no
     * position was read, and exoPlayerPosition is used instead.
     */
    long castPosition;
    CastContext castContext;
    /**
     * Session the listener last reported as started or resumed, or null once it ended.
     * startCasting and the player listener only talk to the receiver while this session is
     * connected.
     */
    CastSession castSession;

    SessionManagerListener<CastSession> sessionManagerListener;
    boolean first_login, free_repeat;
    Toolbar toolbar;
    /**
     * Free-play countdown started by cdFree. initPlayer and onDestroy cancel it so that no stale
     * timer keeps writing remaining seconds or blocks a newly started stream.
     */
    CountDownTimer cdTimer;
    /**
     * resumeWindow and resumePosition hold where playback stood when onPlayerError last retried.
     * free_days and free_hours are only loaded from preferences by drmCheck.
     */
    int resumeWindow, free_days, free_hours;
    String login_date, free_date_end,stattusplaylist;
    long resumePosition;
    /**
     * Access flag taken from the arguments: drmCheck lets 1 play freely and lets 0 play only under
     * an active free-play countdown.
     */
    int drm_right;
    String type, movieparentype, movieid, imagelandscape, description, movieparentid, video_url, title;
    SharedPreferences preferences;
    /**
     * Editor on the LoginData preferences, used by the countdown to save the seconds left on every
     * tick.
     */
    SharedPreferences.Editor editor;
    ExoPlayer player;
    RelativeLayout tollbarfull, viewListseries, cast_notification_layout;
    ImageView btnClose, btnNext, imgFullScreen, btnEpisode, btnShare;
    View view;
    private PlayerView playerView;
    ProgressBar progressBar;
    LinearLayout linearBlocker, linearTimer;
    TextView tickTime, castNotification, blocker_msg, txtTitle, txtTitleSeries;
    RelativeLayout btnRemovekoleksi, btnaddkoleksi;
    SessionManager session;
    /**
     * True from a Cast session starting or resuming until it ends. While it is set, local play,
     * pause and seek changes are mirrored to the receiver.
     */
    boolean isCasting = false;
    /**
     * Local playback position in milliseconds, captured by startCasting just before media is sent
     * to the receiver. It is the fallback when the receiver reports no position on ending.
     */
    long exoPlayerPosition = 0;
    /**
     * Static, so the fullscreen state is shared by every instance and outlives this fragment. The
     * fullscreen button, the toolbar back arrow in landscape and the bus subscriber all change it.
     */
    public static boolean isFullScreen = false;

    /**
     * Packs the playback parameters into the fragment arguments so they survive re-creation.
     * onCreateView reads them back under the same keys, with drm_right stored as the int "drm".
     */
    public static PlayerVODNew newInstance(String video_url, String type, String movieparentype, String title, int drm_right, String movieid, String stattusplaylist, String imagelandscape, String description, String movieparentid) {
        PlayerVODNew fragment = new PlayerVODNew();
        Bundle args = new Bundle();
        args.putString("source_url", video_url);
        args.putString("type", type);
        args.putString("movieparentype", movieparentype);
        args.putString("title", title);
        args.putInt("drm", drm_right);
        args.putString("movieid", movieid);
        args.putString("stattusplaylist", stattusplaylist);
        args.putString("imagelandscape", imagelandscape);
        args.putString("description", description);
        args.putString("movieparentid", movieparentid);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Episodes of the current series in list order. getSeries appends to this list without
     * clearing it, and both the adapter and the episode click handler index into the same list.
     */
    ArrayList<ModelEpisode> modelEpisodes = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bus registration made here is undone in onDestroyView, so fullscreen events reach
        // getFullScreen only while the view exists.
        view = inflater.inflate(R.layout.fragment_vod_new, container, false);
        GlobalBus.getBus().register(this);
        session = new SessionManager(getActivity());
        // Every stored login value, free-play counter and token this class reads comes from this
        // one preferences file.
        preferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // The adapter is created over the still empty list and is only attached to the
        // RecyclerView once getSeries gets its response.
        adapterEpisodePlayer = new AdapterEpisodePlayer(modelEpisodes, getActivity());
        linearBlocker = view.findViewById(R.id.linearBlocker);
        linearTimer = view.findViewById(R.id.linearTimer);
        tickTime = view.findViewById(R.id.tickTime);
        blocker_msg = view.findViewById(R.id.blocker_msg);
        stopCastButton = view.findViewById(R.id.stop_cast_button);
        blockerButton = view.findViewById(R.id.blockerButton);
        progressBar = view.findViewById(R.id.progressBar);
        playerView = view.findViewById(R.id.exoplayernew);
        imgFullScreen = view.findViewById(R.id.imgFullScreen);
        tollbarfull = view.findViewById(R.id.tollbarfull);
        txtTitle = view.findViewById(R.id.txtTitle);
        btnShare = view.findViewById(R.id.btnShare);
        btnRemovekoleksi = view.findViewById(R.id.btnRemovekoleksi);
        btnaddkoleksi = view.findViewById(R.id.btnaddkoleksi);
        btnNext = view.findViewById(R.id.btnNext);
        viewListseries = view.findViewById(R.id.viewListseries);
        btnClose = view.findViewById(R.id.btnClose);
        txtTitleSeries = view.findViewById(R.id.txtTitleSeries);
        rvEpisodeplayer = view.findViewById(R.id.rvEpisodeplayer);
        btnEpisode = view.findViewById(R.id.btnEpisode);
        cast_notification_layout = view.findViewById(R.id.cast_notification_layout);
        castNotification = view.findViewById(R.id.cast_notification);
        castPosition = 0;
        // Cast setup is wrapped so that a device without an obtainable shared Cast context still
        // plays locally. In that case sessionManager stays null, and onResume and onPause skip the
        // listener.
        try {

            castContext = CastContext.getSharedInstance(requireContext());
            sessionManager = castContext.getSessionManager();
            // The listener is added in onResume and removed in onPause, so these callbacks only
            // arrive while the fragment is in the foreground.
            sessionManagerListener = new SessionManagerListener<CastSession>() {
                @Override
                public void onSessionStarted(CastSession castSession, String s) {
                    System.out.println("castSession started = ");
                    // Stores the session before calling startCasting, because startCasting reads
                    // castSession and sends nothing while it is null.
                    PlayerVODNew.this.castSession = castSession;
                    isCasting = true;
                    startCasting();
                    updateUIForCasting(true);

                }

                @Override
                public void onSessionEnded(CastSession castSession, int i) {
                    System.out.println("castSession ended = ");
                    // Clears the session and restores the local controller without restarting
                    // playback; onSessionEnding does the resuming.
                    PlayerVODNew.this.castSession = null;
                    isCasting = false;
                    updateUIForCasting(false);

                }

                @Override
                public void onSessionResumed(CastSession castSession, boolean b) {

                    System.out.println("castSession resumed = ");
                    PlayerVODNew.this.castSession = castSession;
                    isCasting = true;
                    // Pauses the local player before reloading on the receiver, so the stream does
                    // not keep playing on the device while it plays remotely.
                    if (player != null) player.setPlayWhenReady(false);
                    startCasting();


                }

                @Override
                public void onSessionSuspended(CastSession castSession, int i) {
                    System.out.println("castSession suspended = ");


                }

                @Override
                public void onSessionResumeFailed(CastSession castSession, int i) {
                    System.out.println("castSession resumingfailed = ");

                }

                @Override
                public void onSessionStarting(CastSession castSession) {
                    System.out.println("castSession starting = ");
                    // Shows the spinner and pauses locally while the connection is set up.
                    // onSessionStarted then loads the media on the receiver.
                    progressBar.setVisibility(View.VISIBLE);
                    if (player != null) player.setPlayWhenReady(false);


                }

                @Override
                public void onSessionEnding(CastSession session) {
                    System.out.println("castSession ending = ");
                    // Acts only on the session this fragment stored, so the ending of any other
                    // session is ignored.
                    if (session == castSession) {
                        RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                        System.out.println("jlansdlj = " + remoteMediaClient);
                        if (remoteMediaClient != null) {
                            // Takes the receiver's last stream position. When the media client is
                            // missing, the value comes from the session's remaining-time figure
                            // instead.
                            MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                            if (mediaStatus != null) {
                                castPosition = mediaStatus.getStreamPosition();
                            }
                        } else {
                            castPosition = session.getSessionRemainingTimeMs();
                        }
                        // Zero means no position came back, so local playback restarts where it
                        // stood when casting began. For example, casting from 95000 ms with no
                        // status resumes locally at 95000 ms.
                        if (castPosition == 0) {
                            castPosition = exoPlayerPosition;
                        }

                        // Clearing castSession first means a repeated onSessionEnding for the same
                        // session no longer matches the check above, so this hand-back runs once.
                        castSession = null;
                        // Transfer playback back to local ExoPlayer
                        sessionManager.endCurrentSession(true);
                        isCasting = false;
                        updateUIForCasting(false);
                        // Seeks the local player to the receiver's position and plays, so viewing
                        // continues on the device where the receiver stopped.
                        resumePlaybackOnDevice((int) castPosition);
                    }
                }

                @Override
                public void onSessionResuming(CastSession castSession, String s) {
                    System.out.println("castSession resuming = ");
                    PlayerVODNew.this.castSession = castSession;
                    isCasting = true;
                    if (player != null) player.setPlayWhenReady(false);
                    startCasting();
                }

                @Override
                public void onSessionStartFailed(CastSession castSession, int i) {
                    System.out.println("castSession failed = ");

                }
            };

            // Binds the layout's route button to the Cast framework. Picking a receiver from it
            // starts a session, which drives the listener above.
            MediaRouteButton mediaRouteButton = view.findViewById(R.id.media_route_button);
            CastButtonFactory.setUpMediaRouteButton(requireContext(), mediaRouteButton);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("atas chrome = " + e.getMessage());
        }


        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar); // Use this to make to tool bar function
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP); //Setting here the color of your back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape the back arrow leaves fullscreen by posting the fullscreen event
                // instead of leaving the screen. In portrait it performs the activity's normal
                // back.
                if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    isFullScreen = false;
                    tollbarfull.setVisibility(View.GONE);
                    btnEpisode.setVisibility(View.GONE);
                    Events.FullScreen fullScreen = new Events.FullScreen();
                    fullScreen.setFullScreen(false);
                    GlobalBus.getBus().post(fullScreen);
                } else {
                    ((AppCompatActivity) getActivity()).onBackPressed();
                }
            }
        });

        // Arguments are expected from newInstance; when they are absent, only a toast is shown.
        if (getArguments() != null) {
            video_url = getArguments().getString("source_url");
            type = getArguments().getString("type");
            movieparentype = getArguments().getString("movieparentype");
            title = getArguments().getString("title");
            drm_right = getArguments().getInt("drm");
            movieid = getArguments().getString("movieid");
            stattusplaylist = getArguments().getString("stattusplaylist");
            imagelandscape = getArguments().getString("imagelandscape");
            description = getArguments().getString("description");
            movieparentid = getArguments().getString("movieparentid");
            txtTitle.setText(title);
            txtTitleSeries.setText(title);
        } else {
            Toast.makeText(getActivity(), "Url is empty", Toast.LENGTH_SHORT).show();
        }

        // The bandwidth meter and the track selector are created once per view, and initPlayer
        // reuses trackSelector for every player it builds.
        BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(getActivity())
                .build();
        trackSelector = new DefaultTrackSelector(getActivity());
        // Series content gets a horizontal episode list and a fetch of its entries. Other content
        // hides the episode button and just plays the given URL.
        if (movieparentype.matches("SER") || type.matches("SERIES")) {
            progressBar.setVisibility(View.GONE);
            LinearLayoutManager aLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvEpisodeplayer.setLayoutManager(aLayoutManager);
            rvEpisodeplayer.setNestedScrollingEnabled(false);
            rvEpisodeplayer.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rvEpisodeplayer, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Switches the screen to the tapped episode before its stream starts. The
                    // highlight, the movieid used by the playlist and share buttons, both titles,
                    // the detail fragment and the playlist buttons all follow it.
                    adapterEpisodePlayer.setCurrentPlayingId(modelEpisodes.get(position).getMovieId());
                    movieid = modelEpisodes.get(position).getMovieId();
                    txtTitle.setText(modelEpisodes.get(position).getTitle());
                    txtTitleSeries.setText(modelEpisodes.get(position).getTitle());
                    slideOut(viewListseries);
                    tollbarfull.setVisibility(View.VISIBLE);
                    // Restores the 3000 ms controller auto-hide that was switched off while the
                    // list was open.
                    playerView.setControllerShowTimeoutMs(3000);

                    FragmentDetailNewVODPlayer fragmentDetailNewVODPlayer = (FragmentDetailNewVODPlayer) getParentFragmentManager().findFragmentByTag("detailvodplayer");
                    if (fragmentDetailNewVODPlayer != null) {
                        fragmentDetailNewVODPlayer.syncPlaylist(modelEpisodes.get(position).getMovieId(), modelEpisodes.get(position).getTitle(), modelEpisodes.get(position).getDescription(), modelEpisodes.get(position).getYear(), modelEpisodes.get(position).getDuration());
                    }

                    // Status "1" means the episode is already in the playlist, so the remove
                    // button shows; any other value shows the add button.
                    if (modelEpisodes.get(position).getStatus_playlist().matches("1")) {
                        btnRemovekoleksi.setVisibility(View.VISIBLE);
                        btnaddkoleksi.setVisibility(View.GONE);
                    } else {
                        btnaddkoleksi.setVisibility(View.VISIBLE);
                        btnRemovekoleksi.setVisibility(View.GONE);
                    }
                    // initPlayer cancels any running countdown, repeats the access check and
                    // replaces the player with one for this episode.
                    initPlayer(modelEpisodes.get(position).getPlay_url());
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));
            // The fetch is asynchronous: the given URL starts playing right away, and the list
            // fills in when the response arrives.
            getSeries(movieparentid);
            adapterEpisodePlayer.setCurrentPlayingId(movieid);
            initPlayer(video_url);
        } else {
            btnEpisode.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            initPlayer(video_url);
        }

        // Applies the same playlist rule as for episodes, this time to the status passed in the
        // arguments.
        if (stattusplaylist.matches("1")) {
            btnRemovekoleksi.setVisibility(View.VISIBLE);
            btnaddkoleksi.setVisibility(View.GONE);
        } else {
            btnaddkoleksi.setVisibility(View.VISIBLE);
            btnRemovekoleksi.setVisibility(View.GONE);
        }

        btnEpisode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the list hides the toolbar and stops the controller from auto-hiding by
                // setting a timeout of 0. It also pauses playback until the list is closed.
                slideIn(viewListseries);
                tollbarfull.setVisibility(View.GONE);
                playerView.setControllerShowTimeoutMs(0);
                if (player != null) player.pause();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOut(viewListseries);
                tollbarfull.setVisibility(View.VISIBLE);
                playerView.setControllerShowTimeoutMs(3000);
                // prepare runs again so that a player that went idle can restart before playback
                // resumes.
                if (player != null) {
                    player.prepare();
                    player.setPlayWhenReady(true);
                }
            }
        });

        btnaddkoleksi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding requires a login. Success swaps to the remove button, while a failure or
                // a network error keeps add visible.
                if (session.isLoggedIn()) {
                    ProgressDiolog.show(getActivity());
                    DensPlaylist.addPlaylist(getActivity(),
                            movieid,
                            imagelandscape,
                            title,
                            "VOD",
                            video_url,
                            description,
                            "VOD",
                            new DensPlaylist.AddPlaylistListener() {
                                @Override
                                public void onAddSuccess(JSONObject jsonObject) {
                                    ProgressDiolog.dismiss();
                                    btnRemovekoleksi.setVisibility(View.VISIBLE);
                                    btnaddkoleksi.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "success added", Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onAddFailure(JSONObject jsonObject) {
                                    ProgressDiolog.dismiss();
                                    btnaddkoleksi.setVisibility(View.VISIBLE);
                                    btnRemovekoleksi.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "failed added", Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onNetworkFailure(JSONException error) {
                                    ProgressDiolog.dismiss();
                                    btnaddkoleksi.setVisibility(View.VISIBLE);
                                    btnRemovekoleksi.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), "network error", Toast.LENGTH_SHORT).show();

                                }
                            }
                    );
                } else {
                    Toast.makeText(getActivity(), "please login", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnRemovekoleksi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Success swaps back to the add button, while a failure or a network error keeps
                // remove visible.
                ProgressDiolog.show(getActivity());
                DensPlaylist.removePlaylist(getActivity(), movieid,
                        "VOD",
                        new DensPlaylist.RemovePlaylistListener() {
                            @Override
                            public void onRemoveSuccess(JSONObject jsonObject) {
                                ProgressDiolog.dismiss();
                                btnaddkoleksi.setVisibility(View.VISIBLE);
                                btnRemovekoleksi.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "success remove", Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onRemoveFailure(JSONObject jsonObject) {
                                ProgressDiolog.dismiss();
                                btnRemovekoleksi.setVisibility(View.VISIBLE);
                                btnaddkoleksi.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "failed remove", Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onNetworkFailure(JSONException error) {
                                ProgressDiolog.dismiss();
                                btnRemovekoleksi.setVisibility(View.VISIBLE);
                                btnaddkoleksi.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "network error", Toast.LENGTH_SHORT).show();

                            }
                        }
                );
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next video is chosen by the detail fragment found under the tag
                // "detailvodplayer"; if that fragment is absent, the tap does nothing.
                FragmentDetailNewVODPlayer fragmentDetailNewVODPlayer =
                        (FragmentDetailNewVODPlayer) getParentFragmentManager()
                                .findFragmentByTag("detailvodplayer");
                if (fragmentDetailNewVODPlayer != null) {
                    fragmentDetailNewVODPlayer.playNextVideo();
                }
            }
        });


        imgFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the static flag and posts the event. This fragment is registered on the
                // bus, so its own getFullScreen also receives the event and swaps the icon.
                if (isFullScreen) {
                    isFullScreen = false;
                    tollbarfull.setVisibility(View.GONE);
                    btnEpisode.setVisibility(View.GONE);
                    Events.FullScreen fullScreen = new Events.FullScreen();
                    fullScreen.setFullScreen(false);
                    GlobalBus.getBus().post(fullScreen);
                } else {
                    isFullScreen = true;
                    tollbarfull.setVisibility(View.VISIBLE);
                    btnEpisode.setVisibility(View.VISIBLE);
                    Events.FullScreen fullScreen = new Events.FullScreen();
                    fullScreen.setFullScreen(true);
                    GlobalBus.getBus().post(fullScreen);
                }
            }
        });

        blockerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label that blockPlayer set decides the action. "Subscribe" opens
                // WebviewActivity with a page URL that carries the stored email and token as query
                // parameters; any other label opens sign-in.
                if (blockerButton.getText().equals("Subscribe")) {
                    SharedPreferences preferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
                    String token = preferences.getString("token", "");
                    String email = preferences.getString("email", "");
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    intent.putExtra("policy", "https://www.streamhub.example/packages-mobile" + "?uid=" + email + "&tkn=" + token);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SigninActivity.class);
                    startActivity(intent);
                }

            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The link ends in a slug made from the title: spaces become hyphens, parentheses
                // are dropped and the text is lowercased. For example, "My Film (2020)" becomes
                // "My-Film-(2020)", then "My-Film-2020", then "my-film-2020".
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT, "Hey check out this content " + title + " https://www.streamhub.example/movie/watch/" + movieid + "/" + title.replace(" ", "-").replace("(", "").replace(")", "").toLowerCase() + " #Stream_Hub");
                sendIntent.setType("text/plain");

                // A chooser lets the user pick the target app for the plain-text message.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                startActivity(shareIntent);
            }
        });
        stopCastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCasting();
            }
        });

        return view;
    }



    /**
     * Sends the locally playing item to the receiver at the local position and pauses the device
     * only after the load reports success. It does nothing without a connected session, a player
     * and a current media item.
     */
    private void startCasting() {
        if (castSession != null && castSession.isConnected() && player != null) {
            // Remembers the local position so that onSessionEnding can fall back to it.
            exoPlayerPosition = player.getCurrentPosition();
            MediaItem mediaItem = player.getCurrentMediaItem();
            if (mediaItem != null) {
                Uri videoUri = mediaItem.localConfiguration.uri;
                MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                mediaMetadata.putString(MediaMetadata.KEY_TITLE, title);

                // The media is declared as a buffered HLS stream, matching the HlsMediaSource that
                // initPlayer builds for every link.
                MediaInfo mediaInfo = new MediaInfo.Builder(videoUri.toString())
                        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                        .setContentType("application/x-mpegurl")
                        .setMetadata(mediaMetadata)
                        .build();

                RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                if (remoteMediaClient != null) {
                    remoteMediaClient.load(mediaInfo, true, player.getCurrentPosition())
                            .setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                                @Override
                                public void onResult(RemoteMediaClient.MediaChannelResult result) {
                                    if (result.getStatus().isSuccess()) {
                                        player.setPlayWhenReady(false); // Pause local playback
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Restores the local UI at once, then asks the framework to end the session and stop the
     * receiver. onSessionEnding then moves playback back to the device.
     */
    private void stopCasting() {
        if (castSession != null) {
            isCasting = false;
            updateUIForCasting(false);
            castContext.getSessionManager().endCurrentSession(true);
        }
    }

    /**
     * While casting, the local controller is disabled and the player paused, so the view only
     * shows the notice. Turning casting off restores the controller but leaves restarting playback
     * to the caller.
     */
    private void updateUIForCasting(boolean casting) {
        if (casting) {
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
     * Does nothing while no player exists, for example when drmCheck blocked the first initPlayer
     * call and no player was ever built.
     */
    private void resumePlaybackOnDevice(int mediaPosition) {
        if (player != null) {
            System.out.println("lwdfk = " + mediaPosition);
            player.seekTo(mediaPosition);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Makes the view visible and moves it up from one view height below into place over 300 ms,
     * slowing toward the end.
     */
    private void slideIn(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Moves the view down by its own height and hides it only when the animation ends, so it stays
     * visible while it slides. The listener is added right after start but still catches the end,
     * which happens on a later frame.
     */
    private void slideOut(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Decides whether playback may start and shows the blocker or the countdown to match; a true
     * result lets initPlayer build the player. days comes from DateTool comparing today with the
     * stored free_date_end, both in dd/MM/yyyy form. The remaining free seconds are read from the
     * key "free_play_" plus days.
     */
    private boolean drmCheck(int drm) {
        SharedPreferences preferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String formattedDate = df.format(c);

        first_login = preferences.getBoolean("first_login", false);
        login_date = preferences.getString("login_date", "");

        free_days = preferences.getInt("free_days", -1);
        free_hours = preferences.getInt("free_hours", -1);

        first_login = preferences.getBoolean("first_login", false);
        free_repeat = preferences.getBoolean("free_repeat", false);
        login_date = preferences.getString("login_date", "");
        free_date_end = preferences.getString("free_date_end", "");
        free_days = preferences.getInt("free_days", -1);
        free_hours = preferences.getInt("free_hours", -1);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        long days = (int) DateTool.getDateDiff(dateFormat, formattedDate, free_date_end);

        // A missing key yields -1000, which fails the deff > 0 test below and therefore blocks a
        // flag-0 title.
        int deff = preferences.getInt("free_play_" + days, -1000);
        // There are three cases. Flag 0 plays only when days is positive and seconds are left, and
        // it starts the countdown. Flag 1 plays with the blocker and timer hidden. Every other
        // combination blocks. For example, flag 0, days 3 and a stored 600 start a ten-minute
        // countdown saved under free_play_3.
        if (drm == 0 && days > 0 && deff > 0) {
            linearBlocker.setVisibility(View.GONE);
            cdFree(deff, (int) days);
            return true;
        } else if (drm == 1) {
            linearBlocker.setVisibility(View.GONE);
            linearTimer.setVisibility(View.GONE);
            return true;
        } else {
            blockPlayer();
            return false;
        }

    }

    /**
     * Pauses any player and shows the blocker with a message from preferences. A guest account,
     * whose email starts with "guest-", gets the sign-in text and a Login button; others get the
     * subscription text and a Subscribe button. The blocker button's click handler reads that
     * label back.
     */
    private void blockPlayer() {
        if (player != null) {
            player.pause();
        }
        SharedPreferences preferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String email = preferences.getString("email", "");
        System.out.println("aspdunapsd = " + preferences.getString("sign_in", ""));
        if (email.startsWith("guest-")) {
            blocker_msg.setText(preferences.getString("sign_in", ""));
            blockerButton.setText("Login");
        } else {
            blocker_msg.setText(preferences.getString("subscription", ""));
            blockerButton.setText("Subscribe");
        }
        linearTimer.setVisibility(View.GONE);
        linearBlocker.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Counts deff seconds down, shows the time left each second and saves it under free_play_ plus
     * day. A later drmCheck for the same day therefore resumes from what is left rather than the
     * full budget. When the countdown finishes, the player is blocked.
     */
    public void cdFree(int deff, final int day) {
        linearTimer.setVisibility(View.VISIBLE);
        cdTimer = new CountDownTimer(deff * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 3725 seconds left gives 1 hour, 2 minutes and 5 seconds, shown as
                // 01:02:05. 125 seconds gives 0 hours and is shown as 02:05.
                long time = millisUntilFinished / 1000;
                long hours = time / 3600;
                long minutes = (time % 3600) / 60;
                long seconds = time % 60;
                String timeLeftFormatted;
                if (hours == 0) {
                    timeLeftFormatted = String.format("%02d:%02d", minutes, seconds);
                    tickTime.setText(timeLeftFormatted);
                } else {
                    timeLeftFormatted = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    tickTime.setText(timeLeftFormatted);
                }
                // apply writes asynchronously, so saving on every tick does not block the UI
                // thread.
                editor.putInt("free_play_" + day, (int) time);
                editor.apply();
            }

            @Override
            public void onFinish() {
                blockPlayer();
            }
        }.start();
    }

    /**
     * Builds a player for link only when drmCheck passes. The old countdown is cancelled first
     * because drmCheck may start a fresh one, and any old player is released before its
     * replacement is assigned.
     */
    private void initPlayer(String link) {
        if (cdTimer != null) {
            cdTimer.cancel();
        }
        if (drmCheck(drm_right)) {
            // Returning 0 as the retry delay makes retriable load errors retry immediately instead
            // of backing off. This policy is set on the player's default media source factory.
            LoadErrorHandlingPolicy errorHandlingPolicy = new DefaultLoadErrorHandlingPolicy() {
                @Override
                public long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
                    return 0;
                }
            };

            // Buffers at least 20 s and at most 120 s of media, and needs 4 s buffered both to
            // start and to resume after a stall. With no byte target set, the time thresholds take
            // priority over size limits.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setAllocator(new DefaultAllocator(true,
                            C.DEFAULT_BUFFER_SEGMENT_SIZE))
                    .setTargetBufferBytes(C.LENGTH_UNSET)
                    .setBufferDurationsMs(20000,
                            120000,
                            4000,
                            4000)
                    .setPrioritizeTimeOverSizeThresholds(true).build();
            // Every link is treated as HLS and fetched over HTTP with the factory's default
            // settings.
            DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
            HlsMediaSource mediaSourceHlsNew = new HlsMediaSource.Factory(factory)
                    .createMediaSource(MediaItem.fromUri(link));
            if (player != null) player.release();
            player = new ExoPlayer.Builder(getActivity()).setLoadControl(loadControl).setMediaSourceFactory(
                    new DefaultMediaSourceFactory(getActivity()).setLoadErrorHandlingPolicy(errorHandlingPolicy)

            ).setTrackSelector(trackSelector).build();
            // Keeps the spinner and keep-screen-on in step with the player state and retries once
            // after an error. While casting, it also mirrors play, pause and seeks to the
            // receiver.
            player.addListener(new Player.Listener() {
                // Set by an error and cleared once the stream plays again: a stream that fails
                // twice in a row is not prepared again but reported.
                boolean streamFailed;

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    if (streamFailed) {
                        Toast.makeText(getActivity(), "failed to play", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    streamFailed = true;

                    progressBar.setVisibility(View.VISIBLE);
                    // Saves where playback stood: the current window and, if seekable, the
                    // position floored at 0, otherwise TIME_UNSET. For example, an error at 42000
                    // ms in a seekable stream seeks back to 42000 ms before preparing again.
                    resumeWindow = player.getCurrentWindowIndex();
                    resumePosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET;
                    playerView.setKeepScreenOn(true);
                    // Skips the seek when there is no valid window index.
                    if (resumeWindow != C.INDEX_UNSET) {
                        player.seekTo(resumeWindow, resumePosition);
                    }

                    progressBar.setVisibility(View.GONE);
                    player.prepare();
                    player.setPlayWhenReady(true);

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    // Local play-state changes are forwarded only while a connected session is
                    // casting.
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

                @Override
                public void onPositionDiscontinuity(int reason) {
                    // Forwards any local position jump, such as a user seek, to the receiver at
                    // the new position.
                    if (isCasting && castSession != null && castSession.isConnected()) {
                        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                        if (remoteMediaClient != null) {
                            remoteMediaClient.seek(player.getCurrentPosition());
                        }
                    }
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_READY: {
                            // Reaching READY clears streamFailed, so the next error gets one fresh
                            // retry.
                            streamFailed = false;
                            progressBar.setVisibility(View.GONE);
                            playerView.setKeepScreenOn(true);
                            break;
                        }
                        case Player.STATE_BUFFERING: {
                            progressBar.setVisibility(View.VISIBLE);
                            playerView.setKeepScreenOn(true);
                            break;
                        }
                        // Idle, like ended through the default branch, hides the spinner and
                        // releases keep-screen-on so the device can sleep.
                        case Player.STATE_IDLE: {
                            progressBar.setVisibility(View.GONE);
                            playerView.setKeepScreenOn(false);
                            break;
                        }
                        default: {
                            progressBar.setVisibility(View.GONE);
                            playerView.setKeepScreenOn(false);
                            break;
                        }
                    }
                }

                public void onSeekProcessed() {

                }
            });
            // Attaches the new player to the view and enables its controller before the media is
            // set.
            playerView.setPlayer(player);
            playerView.setUseController(true);
            playerView.requestFocus();
            // Sets the HLS source built above directly, then prepares it and plays as soon as it
            // is ready.
            player.setMediaSource(mediaSourceHlsNew);
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Posts a request for the entries of the series whose parent id is id, sent with the stored
     * email and token and with fixed paging values. It fills modelEpisodes from the response.
     */
    public void getSeries(String id) {

        SharedPreferences preferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String userId = preferences.getString("email", "");
        String GET_MOVIE_BY = "2";
        String KEY_ID = id;
        String CALL_FROM = "1";
        String PAGE = "1";
        String LIMIT = "50";
        String TOKEN = preferences.getString("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("getby", GET_MOVIE_BY);
        map.put("keyid", KEY_ID);
        map.put("login", CALL_FROM);
        map.put("position", PAGE);
        map.put("limit", LIMIT);
        map.put("token", TOKEN);
        // Log the request parameters without the session token
        Map<String, String> loggedParams = new HashMap<>(map);
        loggedParams.remove("token");
        System.out.println("Param Series Video Player = " + loggedParams);
        AndroidNetworking.post("https://pp.streamhub.example:777/index.php/v1090/as002_movieseries_v4/mobile_adr")
                .setPriority(Priority.HIGH)
                .addBodyParameter(map)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("Response Series Video Player = " + response);
                        try {
                            String response_code = response.getString("response");
                            response.getString("msg");
                            // Only response code "0" is parsed into episodes.
                            if (response_code.matches("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray movie_array = data.getJSONArray("movies");
                                // Every field read below is required: a missing key throws
                                // JSONException and stops the loop. Episodes added before that
                                // point stay in the list, and that call never attaches the
                                // adapter.
                                for (int i = 0; i < movie_array.length(); i++) {
                                    JSONObject movie = movie_array.getJSONObject(i);
                                    ModelEpisode modelEpisode = new ModelEpisode();
                                    modelEpisode.setMovieId(movie.getString("movie_id"));
                                    modelEpisode.setMovieParentId(movie.getString("movie_parent_id"));
                                    modelEpisode.setMovieParentType(movie.getString("movie_parentype"));
                                    modelEpisode.setMovieType(movie.getString("movie_type"));
                                    modelEpisode.setTitle(movie.getString("title"));
                                    modelEpisode.setYear(movie.getString("year"));
                                    modelEpisode.setDescription(movie.getString("description"));
                                    modelEpisode.setMovieKeywords(movie.getString("movie_keywords"));
                                    modelEpisode.setTrailerUrl(movie.getString("trailer_url"));
                                    JSONObject right = movie.getJSONObject("right");
                                    String drm = right.getString("drm_right");
                                    modelEpisode.setDrmRight(drm);
                                    JSONObject extra = movie.getJSONObject("extra");
                                    JSONObject stream = extra.getJSONObject("stream");
                                    String link = stream.getString("play_url");
                                    modelEpisode.setPlay_url(link);
                                    String time = stream.getString("duration");
                                    modelEpisode.setDuration(time);
                                    JSONObject url_handle = movie.getJSONObject("url_handle");
                                    modelEpisode.setImg_port_large(url_handle.getString("img_port_large"));
                                    modelEpisode.setImg_land_large(url_handle.getString("img_land_large"));
                                    JSONObject stattuslist = movie.getJSONObject("playlist");
                                    String status = stattuslist.getString("status_playlist");
                                    modelEpisode.setStatus_playlist(status);
                                    // Each episode keeps its own play URL, access flag and
                                    // playlist status, which the episode click handler reads.
                                    modelEpisodes.add(modelEpisode);
                                }
                            }
                            // The adapter is attached and refreshed for any response code, so a
                            // non-zero code shows whatever the list already held.
                            rvEpisodeplayer.setAdapter(adapterEpisodePlayer);
                            adapterEpisodePlayer.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        error.printStackTrace();
                    }
                });
    }


    /**
     * Bus subscriber that copies the posted fullscreen state into the static flag and the icon, no
     * matter who posted the event.
     */
    @Subscribe
    public void getFullScreen(Events.FullScreen fullScreen) {
        isFullScreen = fullScreen.isFullScreen();
        if (fullScreen.isFullScreen()) {
            imgFullScreen.setImageResource(R.drawable.manimize);
        } else {
            imgFullScreen.setImageResource(R.drawable.maximize);
        }
    }

    /**
     * Besides returning the button, resets the screen to its windowed look: maximize icon, with
     * the toolbar and episode button hidden. It does not change isFullScreen.
     */
    public ImageView getImgFullScreen() {
        imgFullScreen.setImageResource(R.drawable.maximize);
        tollbarfull.setVisibility(View.GONE);
        btnEpisode.setVisibility(View.GONE);
        return imgFullScreen;
    }

    @Override
    public void onPause() {
        System.out.println("cdsjcPause");
        if (player != null) {
            player.pause();
        }
        if (sessionManager != null) sessionManager.removeSessionManagerListener(sessionManagerListener, CastSession.class);
        super.onPause();
    }

    @Override
    public void onResume() {
        System.out.println("cdsjcResume");
        // prepare runs first so that a player that went idle while in the background can play
        // again.
        if (player != null) {
            player.prepare();
            player.setPlayWhenReady(true);
        }
        if (sessionManager != null) sessionManager.addSessionManagerListener(sessionManagerListener, CastSession.class);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Undoes the bus registration made in onCreateView.
        GlobalBus.getBus().unregister(this);
        super.onDestroyView();
    }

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
     * Public play control for callers outside the fragment. Like pauseVideo, it does nothing
     * before initPlayer has built a player, and it prepares first so an idle player can restart.
     */
    public void playVideo() {
        if (player != null) {
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    public void pauseVideo() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press
        return true;
    }
}
