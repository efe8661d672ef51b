/*
 * An Android fragment that plays one HLS stream in either a catch-up or a live player view, gated
 * by an access check. onCreateView reads the access flag from the "denstvapp" preferences and
 * trial data from "LoginData", wires the views, and then picks a mode from the "player_setting"
 * argument. Each mode's init method runs drmCheck, which either hides the blocker, starts a
 * free-play countdown, or shows the blocker through blockPlayer. The countdown writes the
 * remaining seconds back to "LoginData" and blocks playback when it ends. Full-screen state lives
 * in a static flag and travels as Events.FullScreen on GlobalBus, which this fragment also
 * subscribes to.
 */
package tv.dens.mobileapp.ui.player.tv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import tv.dens.mobileapp.R;
import tv.dens.mobileapp.tool.DateTool;
import tv.dens.mobileapp.tool.Events;
import tv.dens.mobileapp.tool.GlobalBus;
import tv.dens.mobileapp.ui.signin.SigninActivity;
import tv.dens.mobileapp.ui.webview.WebviewActivity;

public class ExoPlayerFragment extends Fragment {

    //    View for live tv player
    private PlayerView player_live_tv;
    //    View for catchup player
    private PlayerView player_catch_up;

    private ProgressBar progressBar;
    private ExoPlayer player;

    /**
     * The mode string, first read from the "player" preference and then replaced by the fragment
     * argument when arguments exist.
     */
    String player_setting;
    /**
     * Access level parsed in onCreateView: 1 gives unlimited playback, and 0 allows playback only
     * while trial time remains.
     */
    int drm_right;
    /**
     * Bound to the "LoginData" store; the editor below is what the countdown uses to save the
     * remaining free seconds.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    boolean first_login;
    String login_date, free_date_end;
    int free_days, free_hours;
    boolean free_repeat;
    public View view;
    /**
     * Static, so every instance of this fragment shares it; both full-screen buttons and the bus
     * subscriber overwrite it.
     */
    public static boolean isFullScreen;
    private boolean isLandScape = false;
    TextView tickTime, blocker_msg;
    CountDownTimer cdTimer;
    LinearLayout linearTimer, linearBlocker;
    Button blockerButton;
    private String video_url;
    /**
     * The two values go under the "source_url" and "player_setting" keys, which onCreateView reads
     * back.
     */
    public static ExoPlayerFragment newInstance(String url_source, String player_setting) {
        ExoPlayerFragment f = new ExoPlayerFragment();
        Bundle b = new Bundle();
        b.putString("source_url", url_source);
        b.putString("player_setting", player_setting);
        f.setArguments(b);
        return f;
    }
    /**
     * Returns a fragment with no arguments, so onCreateView shows the "Url is empty" toast and
     * takes its mode from the stored "player" preference alone.
     */
    public static ExoPlayerFragment closeplayer() {
        ExoPlayerFragment f = new ExoPlayerFragment();

        return f;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_exo_player, container, false);
        // Registration is paired with the unregister in onDestroyView; without both calls, bus
        // events would reach a fragment whose views are gone.
        GlobalBus.getBus().register(this);
        // This local shadows the field, and only this one read uses the "denstvapp" store; the
        // field is bound to "LoginData" two lines below.
        SharedPreferences preferences = getActivity().getSharedPreferences("denstvapp", Context.MODE_PRIVATE);
        player_setting = preferences.getString("player", "Not Available");
        // The preference must hold an integer string, because an absent key yields "" and
        // Integer.parseInt throws NumberFormatException on it.
        drm_right = Integer.parseInt(preferences.getString("drm_right",""));
        System.out.println("Drm Status = " + drm_right);
        this.preferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        editor = this.preferences.edit();
        // Arguments take precedence over the stored "player" preference for the mode.
        if (this.getArguments() != null) {
            video_url = getArguments().getString("source_url");
            player_setting = getArguments().getString("player_setting");
        } else {
            Toast.makeText(getActivity(), "Url is empty", Toast.LENGTH_SHORT).show();
        }


//        view
        imageView_resize_mode = view.findViewById(R.id.imageView_resize_mode);
        img_full_scr_live = view.findViewById(R.id.img_full_scr_live);
        player_live_tv = view.findViewById(R.id.player_live_tv);
        player_catch_up = view.findViewById(R.id.player_catch_up);
        progressBar = view.findViewById(R.id.progressBar);
        tickTime = view.findViewById(R.id.tickTime);
        linearTimer = view.findViewById(R.id.linearTimer);
        linearBlocker = view.findViewById(R.id.linearBlocker);
        blocker_msg = view.findViewById(R.id.blocker_msg);

        // The spinner stays up until the player reports STATE_READY or blockPlayer hides it.
        progressBar.setVisibility(View.VISIBLE);

        blockerButton = view.findViewById(R.id.blockerButton);

        // blockPlayer sets the button label, and this handler branches on it: "Subscribe" opens
        // the web view with the email and token as query parameters, and any other label opens
        // sign-in.
        blockerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (blockerButton.getText().equals("Subscribe")) {
                    SharedPreferences preferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
                    String table_account_code = preferences.getString("token", "");
                    String email = preferences.getString("email", "");
                    Intent pkg = new Intent(getActivity(), WebviewActivity.class);
                    pkg.putExtra("policy", "https://www.streaming-service.example/packages-mobile?uid="+email+"&tkn="+table_account_code);
                    startActivity(pkg);
                } else {
                    Intent login = new Intent(getActivity(), SigninActivity.class);
                    startActivity(login);
                }
            }
        });

        // String.matches treats the literal as a regex that must cover the whole string, so this
        // acts as an exact comparison. A value matching neither mode builds no player.
        if (player_setting.matches("catchup")){
            player_live_tv.setVisibility(View.GONE);
            player_catch_up.setVisibility(View.VISIBLE);

            img_full_scr_catch_up = view.findViewById(R.id.img_full_scr_catch_up);
            img_full_scr_catch_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The flag is toggled before the event is posted, so this fragment's own
                    // getFullScreen subscriber receives the same value it already holds.
                    if (isFullScreen){
                        System.out.println("potret");
                        isFullScreen = false;
                        Events.FullScreen fullScreen = new Events.FullScreen();
                        fullScreen.setFullScreen(false);
                        GlobalBus.getBus().post(fullScreen);
                    }else {
                        System.out.println("landscape");
                        isFullScreen = true;
                        Events.FullScreen fullScreen = new Events.FullScreen();
                        fullScreen.setFullScreen(true);
                        GlobalBus.getBus().post(fullScreen);
                    }
                }
            });
             // Called after the button wiring so the blocker and timer views exist before drmCheck
             // changes their visibility.
             initPlayercathup();
        }else if (player_setting.matches("liveTv")){
            player_live_tv.setVisibility(View.VISIBLE);
            player_catch_up.setVisibility(View.GONE);

            img_full_scr_live = view.findViewById(R.id.img_full_scr_live);
            img_full_scr_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isFullScreen){
                        System.out.println("potret");
                        isFullScreen = false;
                        Events.FullScreen fullScreen = new Events.FullScreen();
                        fullScreen.setFullScreen(false);
                        GlobalBus.getBus().post(fullScreen);
                    }else {
                        System.out.println("landscape");
                        isFullScreen = true;
                        Events.FullScreen fullScreen = new Events.FullScreen();
                        fullScreen.setFullScreen(true);
                        GlobalBus.getBus().post(fullScreen);
                    }
                }
            });
            initPlayerlivetv();
        }

        return view;
    }

    /**
     * Reads trial state from "LoginData" and returns whether playback may start. Free play needs
     * drm_right 0, a positive day difference to free_date_end, and a positive stored seconds count
     * for that difference. For example, drm_right 0, compareDate 3 and free_play_3 = 600 start a
     * 10-minute countdown and return true. drm_right 1 hides both overlays. Any other combination,
     * including a drm_right other than 0 or 1, blocks.
     */
    private boolean drmCheck(int drm_right) {
        System.out.println("drm_right = " + drm_right);
        SharedPreferences preferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        Date date = Calendar.getInstance().getTime();
        // Today's date is formatted with the same dd/MM/yyyy pattern passed to getDateDiff, so
        // free_date_end must be stored in that pattern as well.
        String dt = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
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

        // The long difference is cast to int, and it becomes part of the "free_play_" key read on
        // the next line.
        int compareDate = (int) DateTool.getDateDiff(new SimpleDateFormat("dd/MM/yyyy"), dt, free_date_end);
        System.out.println("paijdpfias = "+dt +" || "+free_date_end +" || "+compareDate);
        // The -1000 default makes a missing key fail the fcal > 0 test, so a day with no stored
        // allowance blocks playback.
        int fcal = preferences.getInt("free_play_" + compareDate, -1000);
        System.out.println("fcal = "+fcal);
        if (drm_right == 0 && compareDate > 0
                && fcal > 0) {
            linearBlocker.setVisibility(View.GONE);
            cdFree(fcal, compareDate);
            return true;
        } else if(drm_right == 1){
            linearBlocker.setVisibility(View.GONE);
            linearTimer.setVisibility(View.GONE);
            return true;
        }else
        {
            blockPlayer();
            return false;
        }
    }

    /**
     * Runs a countdown of fcal seconds that shows the remaining time once per second and saves it
     * under the same per-day key drmCheck reads. Reopening the player therefore continues from the
     * last saved value.
     */
    public void cdFree(int fcal, int compareDate) {
        linearTimer.setVisibility(View.VISIBLE);
        // Multiplying by 1000L does the math in long, so large second counts cannot overflow int.
        cdTimer = new CountDownTimer(fcal * 1000L, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The parameter is reused to hold whole seconds. For example, 3725000 ms gives
                // 3725 s, which is 1 h, 2 min and 5 s, shown as "01:02:05".
                millisUntilFinished = millisUntilFinished / 1000;
                long hours = millisUntilFinished / 3600;
                long minutes = (millisUntilFinished % 3600) / 60;
                long secds = millisUntilFinished % 60;
                // Under an hour, the hours field is dropped, so 600 s shows as "10:00".
                if (hours == 0) {
                    String time = String.format("%02d:%02d", minutes, secds);
                    System.out.println("iochsd = " + time);
                    tickTime.setText(time);
                } else {
                    String time = String.format("%02d:%02d:%02d", hours, minutes, secds);
                    System.out.println("iochsd = " + time);
                    tickTime.setText(time);
                }
                System.out.println("millisUntilFinished : "+ millisUntilFinished+ " || day = "+compareDate);
                // Remaining free seconds are stored per day so the countdown resumes later
                editor.putInt("free_play_" + compareDate, (int) millisUntilFinished);
                // apply() writes to disk asynchronously, so the per-tick save does not block the
                // UI thread.
                editor.apply();

            }

            @Override
            public void onFinish() {
                // When the allowance runs out, the player is paused and the blocker replaces the
                // timer.
                blockPlayer();
            }


        }.start();
    }

    /**
     * Pauses any player and shows the blocker with a message taken from "LoginData". The button
     * label chosen here is what the blocker button's click handler later branches on.
     */
    private void blockPlayer() {
        if (player != null)
            player.pause();

        SharedPreferences preferences = getActivity().getSharedPreferences("LoginData", Context.MODE_PRIVATE);

        String email = preferences.getString("email", "");
        System.out.println("aspdunapsd = " + preferences.getString("sign_in", ""));
        // Accounts whose email starts with "guest-" get the sign-in message and a Login button,
        // and all others get the subscription message.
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
     * Cancels and clears any running countdown before drmCheck, so a second call cannot leave two
     * timers writing the same key.
     */
    private void initPlayerlivetv() {
        if (cdTimer != null) {
            cdTimer.cancel();
            cdTimer = null;
        }
        if (drmCheck(drm_right)) {

            System.out.println("TVCHANNELS1234 LIVE");
            trackSelector = new DefaultTrackSelector(getActivity());
            // Returning 0 from getRetryDelayMsFor asks for a retry with no wait after a load
            // error.
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy() {
                @Override
                public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
                    return 0;
                }
            };
            // trimOnReset is set to true, and the allocator hands out 64 KiB segments.
            DefaultAllocator defaultAllocator = new DefaultAllocator(true, 64 * 1024);
            // Buffers at least 20 s and at most 120 s, and needs 4 s before starting or resuming
            // after a rebuffer. Time thresholds take priority over the byte target.
            DefaultLoadControl defaultLoadControl = (new DefaultLoadControl.Builder()).setAllocator(defaultAllocator).setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES).setBufferDurationsMs(20 * 1000, 120 * 1000, 4000, 4000).setPrioritizeTimeOverSizeThresholds(true).build();
            // Requests carry a user agent built from the app context and "StreamApp".
            HttpDataSource.Factory httpDataSourceFactory = (new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(getActivity(), "StreamApp")));
            // Chunkless preparation lets HLS prepare from playlist attributes without first
            // downloading media segments.
            HlsMediaSource mediaSource = new HlsMediaSource.Factory(httpDataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(MediaItem.fromUri(video_url));

            player = new ExoPlayer.Builder(getActivity()).setLoadControl(defaultLoadControl).setMediaSourceFactory((new DefaultMediaSourceFactory(getActivity())).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)).setTrackSelector(trackSelector).build();

            player.addListener(new Player.Listener() {


                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                }

                public void onSeekProcessed() {
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    progressBar.setVisibility(View.VISIBLE);
                    player.release();
                    player_live_tv.setKeepScreenOn(true);
                    progressBar.setVisibility(View.GONE);
                    player.prepare();
                    player.setPlayWhenReady(true);
                    errorDialog();
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_READY) {
                        progressBar.setVisibility(View.GONE);
                        player_live_tv.setKeepScreenOn(true);
                    }

                    if (state == ExoPlayer.STATE_READY) {
                        progressBar.setVisibility(View.GONE);
                        player_live_tv.setKeepScreenOn(true);
                    } else if (state == Player.STATE_BUFFERING) {
                        progressBar.setVisibility(View.VISIBLE);
                        player_live_tv.setKeepScreenOn(true);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        player_live_tv.setKeepScreenOn(false);
                    }
                }
            });
            // The view is bound to the player before the media source is set. Setting
            // play-when-ready after prepare starts playback as soon as enough is buffered.
            player_live_tv.setPlayer(player);
            player_live_tv.setUseController(true);
            player_live_tv.requestFocus();
            player.setMediaSource(mediaSource);
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Catch-up counterpart of initPlayerlivetv, with the same buffer, retry and HLS settings,
     * bound to player_catch_up.
     */
    private void initPlayercathup() {
        if (cdTimer != null) {
            cdTimer.cancel();
        }
        if (drmCheck(drm_right)) {

            System.out.println("TVCHANNELS1234 KECAP");
            trackSelector = new DefaultTrackSelector(getActivity());
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy() {
                @Override
                public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
                    return 0;
                }
            };
            DefaultAllocator defaultAllocator = new DefaultAllocator(true, 64 * 1024);
            DefaultLoadControl defaultLoadControl = (new DefaultLoadControl.Builder()).setAllocator(defaultAllocator).setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES).setBufferDurationsMs(20 * 1000, 120 * 1000, 4000, 4000).setPrioritizeTimeOverSizeThresholds(true).build();
            HttpDataSource.Factory httpDataSourceFactory = (new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(getActivity(), "StreamApp")));
            HlsMediaSource mediaSource = new HlsMediaSource.Factory(httpDataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(MediaItem.fromUri(video_url));


            player = new ExoPlayer.Builder(getActivity()).setLoadControl(defaultLoadControl).setMediaSourceFactory((new DefaultMediaSourceFactory(getActivity())).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)).setTrackSelector(trackSelector).build();

            player.addListener(new Player.Listener() {


                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                }

                public void onSeekProcessed() {
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    progressBar.setVisibility(View.VISIBLE);
                    player.release();
                    player_catch_up.setKeepScreenOn(true);
                    progressBar.setVisibility(View.GONE);
                    player.prepare();
                    player.setPlayWhenReady(true);
                    errorDialog();
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_READY) {
                        progressBar.setVisibility(View.GONE);
                        player_catch_up.setKeepScreenOn(true);
                    }

                    if (state == ExoPlayer.STATE_READY) {
                        progressBar.setVisibility(View.GONE);
                        player_catch_up.setKeepScreenOn(true);
                    } else if (state == Player.STATE_BUFFERING) {
                        progressBar.setVisibility(View.VISIBLE);
                        player_catch_up.setKeepScreenOn(true);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        player_catch_up.setKeepScreenOn(false);
                    }
                }
            });
            player_catch_up.setPlayer(player);
            player_catch_up.setUseController(true);
            player_catch_up.requestFocus();

            player.setMediaSource(mediaSource);
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Builds an HTTP source factory that reports transfers to the given bandwidth meter, using an
     * "ExoPlayerDemo" user agent.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(getActivity(), "ExoPlayerDemo")).setTransferListener(bandwidthMeter);
    }

    public void errorDialog() {

    }

    /**
     * Bus subscriber that copies the posted state into the static flag. Only in catch-up mode does
     * it swap the full-screen icon between the exit and enter drawables.
     */
    @Subscribe
    public void getFullScreen(Events.FullScreen fullScreen){
        isFullScreen = fullScreen.isFullScreen();

        if (fullScreen.isFullScreen()){
            if (player_setting.matches("catchup")){
                img_full_scr_catch_up.setImageResource(R.drawable.ic_fullscreen_exit);
            }
        }else{
            if (player_setting.matches("catchup")){
                img_full_scr_catch_up.setImageResource(R.drawable.ic_fullscreen);
            }
        }
    }

    /**
     * Stops and releases the player but keeps the reference, so later null checks still pass on a
     * released instance.
     */
    @Override
    public void onPause() {
        /* Release player when Activity is not active */
        System.out.println("cdsjcPause");
        if (player != null) {
            player.stop();
            player.release();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        System.out.println("cdsjcresum");
        // Re-preparation on resume happens only when isDrm is true.
        if (player != null && isDrm) {
            player.prepare();
            player.setPlayWhenReady(true);
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Undoes the bus registration made in onCreateView.
        GlobalBus.getBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * Cancels the countdown as well, so its onTick and onFinish callbacks stop touching views and
     * preferences after the fragment is destroyed.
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
    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Replaced with a new selector each time an init method builds a player.
     */
    DefaultTrackSelector trackSelector;
    private ImageView imageView_resize_mode;
    /**
     * Gate checked by onResume before it re-prepares the player.
     */
    boolean isDrm = false;
    /**
     * The catch-up button is looked up only in catch-up mode, and getFullScreen touches it only
     * under that same mode check.
     */
    ImageView img_full_scr_live, img_full_scr_catch_up;
}
