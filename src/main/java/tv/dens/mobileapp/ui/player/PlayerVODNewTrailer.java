/*
 * Plays a trailer from a stream address inside a fragment, starting muted, with mute and unmute
 * buttons swapping visibility and volume. newInstance stores the address in the arguments.
 * onCreateView reads it, binds the views and calls initPlayer, which builds an ExoPlayer with
 * custom buffering and an HLS source that retries failed loads at once. The player field is shared
 * by the buttons and the lifecycle callbacks: onPause pauses it, onResume prepares and resumes it,
 * and onDestroy stops and releases it.
 */
package tv.dens.mobileapp.ui.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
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

import tv.dens.mobileapp.MainActivity;
import tv.dens.mobileapp.R;

public class PlayerVODNewTrailer extends Fragment implements MainActivity.IOnBackPressed {

    View view;
    String video_url;
    private PlayerView playerView;
    ExoPlayer player;
    DefaultBandwidthMeter BANDWIDTH_METER;
    LinearLayout btnUnmute, btnMute;
    ProgressBar progressBar;
    DefaultTrackSelector trackSelector;

    /**
     * Use this factory so the address arrives under "source_url", the only key onCreateView reads.
     */
    public static PlayerVODNewTrailer newInstance(String url) {
        PlayerVODNewTrailer fragment = new PlayerVODNewTrailer();
        Bundle args = new Bundle();
        args.putString("source_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vod_new_trailer, container, false);

        // Without arguments video_url stays null and only a toast reports it.
        if (getArguments() != null) {
            video_url = getArguments().getString("source_url");
        } else {
            Toast.makeText(getActivity(), "Url is empty", Toast.LENGTH_SHORT).show();
        }

        BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(getActivity()).build();
        trackSelector = new DefaultTrackSelector(getActivity());
        playerView = view.findViewById(R.id.exoplayernewtrailer);
        progressBar = view.findViewById(R.id.progressBar);
        btnUnmute = view.findViewById(R.id.btnUnmute);
        btnMute = view.findViewById(R.id.btnMute);

        // The button listeners use player, which initPlayer assigns before onCreateView returns
        // the view.
        btnUnmute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnUnmute.setVisibility(View.GONE);
                btnMute.setVisibility(View.VISIBLE);
                // Full volume; the mute button sets 0, the same muted level the player starts at.
                player.setVolume(1f);
            }
        });
        btnMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnUnmute.setVisibility(View.VISIBLE);
                btnMute.setVisibility(View.GONE);
                player.setVolume(0f);
            }
        });
        initPlayer(video_url);
        return view;
    }

    private void initPlayer(String url) {

        //error listener
        DefaultLoadErrorHandlingPolicy errorHandlingPolicy = new DefaultLoadErrorHandlingPolicy() {
            @Override
            public long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
                // Returning 0 makes every retryable load error retry immediately instead of after
                // the default growing delay.
                return 0;
            }
        };
        //end error

        //loadcontrol initialize
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 65536))
                .setTargetBufferBytes(-1)
                .setBufferDurationsMs(1000*20, 1000*120, 1000*4, 1000*4)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();
        //end loadcontrol

        //http data source
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        // The HLS source is built directly with the no-wait retry policy, and setMediaSource plays
        // this source rather than one made by the factory given to the builder.
        HlsMediaSource mediaSource2 = new HlsMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(errorHandlingPolicy).createMediaSource(MediaItem.fromUri(url));
        //end http data source

        //player initialize
        if (player != null) {
            // Releases any earlier player so a repeated call does not leave its decoders and
            // network loads running.
            player.release();
        }
        // The load control keeps at least 20 s and at most 120 s buffered and starts or resumes
        // after 4 s. It sets no byte target (-1) and lets the time limits win; the allocator hands
        // out 64 KiB blocks.
        player = new ExoPlayer.Builder(getActivity())
                .setLoadControl(loadControl)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(getActivity()).setLoadErrorHandlingPolicy(errorHandlingPolicy))
                .setTrackSelector(trackSelector)
                .build();
        //end player

        //event listener player
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {

                // The screen is kept on while ready or buffering and released when playback ends
                // or the player goes idle; the spinner shows only while buffering.
                if (playbackState == ExoPlayer.STATE_READY) {

                    progressBar.setVisibility(View.GONE);
                    playerView.setKeepScreenOn(true);

                } else if (playbackState == ExoPlayer.STATE_READY) {

                    progressBar.setVisibility(View.GONE);
                    playerView.setKeepScreenOn(true);

                } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                    playerView.setKeepScreenOn(true);
                } else {
                    progressBar.setVisibility(View.GONE);
                    playerView.setKeepScreenOn(false);
                }

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            public void onSeekProcessed() {

            }
        });
        //end event

        //set player
        playerView.setPlayer(player);
        //playerview itu utama untuk fokus
        playerView.setUseController(true);
        playerView.requestFocus();
        //end setplayerview
        player.setVolume(0f);
        player.setMediaSource(mediaSource2);
        // prepare starts loading, and setPlayWhenReady(true) begins playback once the 4 s start
        // buffer is filled.
        player.prepare();
        player.setPlayWhenReady(true);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Stopping and releasing frees the decoders and network; the player field is not
            // cleared afterwards.
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
    }

    @Override
    public void onResume() {
        if (player != null) {
            // prepare only acts when the player is idle, for example after a playback error, so an
            // ordinary pause resumes in place.
            player.prepare();
            player.setPlayWhenReady(true);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (player != null) {
            // Pausing keeps the buffer and position, so onResume continues where playback stopped.
            player.pause();
        }
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // Reports true on every back press without touching the player.
        return true;
    }
}
