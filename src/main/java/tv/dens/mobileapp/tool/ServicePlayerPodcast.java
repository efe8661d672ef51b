/*
 * Plays podcast audio from a service that also puts a floating overlay view over other apps.
 * onCreate inflates the player_podcast layout into an overlay window while isActive is true, which
 * it is by default. setIsactive records a Context and then either rebuilds the ExoPlayer for a new
 * stream URL through getPlayer or stops the current one. onDestroy removes the overlay and
 * releases the player, so both last as long as the service does.
 */
package tv.dens.mobileapp.tool;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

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
import com.google.android.exoplayer2.util.MimeTypes;

import tv.dens.mobileapp.R;

public class ServicePlayerPodcast extends Service {
    private ViewGroup myview;
    WindowManager wm;
    private LayoutInflater inflater;

    ExoPlayer player;
    PlayerControlView playerView;
    DefaultTrackSelector trackSelector;

    ImageButton exo_play;
    /**
     * Starts true, so the overlay is added when onCreate runs; only setIsactive changes it
     * afterwards.
     */
    boolean isActive = true;
    /**
     * Assigned only in setIsactive and used by getPlayer to build the player, so getPlayer depends
     * on setIsactive having run first.
     */
    Context context;

    public ServicePlayerPodcast() {
    }

    // you must always implement onBind
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createDragDropLayout();
    }

    @Override
    public void onDestroy() {
        // Both must be checked, since createDragDropLayout only assigns them when isActive was
        // true.
        if (myview != null && wm != null) {
            wm.removeView(myview);
            myview = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    public boolean getPodcast(){
        return isActive;
    }

    /**
     * The stream URL is used only when _isActive is true, and the previous player is released
     * first so the old stream does not keep playing. With false the player is stopped but kept, to
     * be released later by onDestroy or the next activation.
     */
    public void setIsactive(boolean _isActive, String urlPod, String id, String urlLogo, Context _context){
        isActive = _isActive;
        context = _context;
        if (isActive){
            if (player != null){
                player.stop();
                player.setPlayWhenReady(false);
                player.release();
                player = null;
            }
            getPlayer(urlPod, id, urlLogo);
        }else{
            if (player != null){
                player.stop();
                player.setPlayWhenReady(false);
            }
        }
    }

    public void createDragDropLayout() {
        if (isActive){
            System.out.println("Service podcast started.");
            // here you set layout properties
            WindowManager.LayoutParams paramsF;
            paramsF = null;
            // TYPE_APPLICATION_OVERLAY exists only from API 26, and TYPE_PHONE takes its place
            // below it; both need the draw-over-other-apps permission. NOT_TOUCH_MODAL passes
            // touches outside the view to windows behind it. WATCH_OUTSIDE_TOUCH reports them as
            // ACTION_OUTSIDE.
            if (Build.VERSION.SDK_INT >= 26) {
                paramsF = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT);
            } else {
                paramsF = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT);
            }

            // here we instantiate the layout from the layout.xml file
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // With a null parent, the window size and placement come from paramsF when the view is
            // added.
            myview = (ViewGroup)inflater.inflate(R.layout.player_podcast, null);
            wm.addView(myview, paramsF);
        }
    }

    public ExoPlayer getPlayer(String urlPod, String id, String urlLogo){
        // Releases a player left over from an earlier call; the field is replaced below.
        if (player != null){
            player.stop();
            player.release();
        }
        trackSelector = new DefaultTrackSelector(context);

        // retry failed loads immediately
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(){
            // How many times a load is retried still comes from the default policy; only the wait
            // between tries is removed.
            @Override
            public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
                return 0;
            }
        };

        // Playback begins once 4 s of audio are buffered, both at start and after a rebuffer.
        // Loading then continues up to 120 s ahead and resumes when the buffer drops below 20 s.
        // With time thresholds prioritized, these durations win over the byte target. The
        // allocator hands out 64 KiB segments.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 64*1024))
                .setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)
                .setBufferDurationsMs(20000, 120000, 4*1000, 4*1000)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();

        player = new ExoPlayer.Builder(context)
                .setLoadControl(loadControl)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(context).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy))
                .setTrackSelector(trackSelector)
                .build();
        // The callbacks only print markers to standard output (1 timeline, 2 loading, 3 error, 4
        // playing state) and do not change playback.
        player.addListener(new Player.Listener() {
            @Override public void onTimelineChanged(Timeline timeline, int reason) {System.out.println("1");}
            @Override public void onIsLoadingChanged(boolean isLoading) {System.out.println("2");}
            @Override public void onPlaybackStateChanged(int playbackState) { }
            public void onSeekProcessed() { }
            @Override public void onPlayerError(PlaybackException error) {System.out.println("3");}
            @Override public void onIsPlayingChanged(boolean isPlaying) {System.out.println("4");}
        });

        // The AAC MIME type is set explicitly rather than inferred from the URL.
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(urlPod)
                .setMimeType(MimeTypes.AUDIO_AAC)
                .build();

        player.setMediaItem(mediaItem);
        player.prepare();
        // Playback starts on its own once prepare has buffered enough, per the 4 s threshold
        // above.
        player.setPlayWhenReady(true);
        return player;
    }
}
