/*
 * Plays one VOD item full-screen in landscape. onCreate reads the stream URL, tag, title and drm
 * value from the launching intent and passes them to playChannel, which puts a new ExoPlayerVOD
 * fragment into R.id.framefull. A Handler re-applies the immersive system UI flags every 4 seconds
 * until onDestroy clears it. Picture-in-picture changes are forwarded to whatever ExoPlayerVOD is
 * in the container.
 */
package tv.dens.mobileapp.ui.player.vod;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import tv.dens.mobileapp.R;

public class PlayerActivityVod extends AppCompatActivity {

    /**
     * Created on the main thread during construction, so it posts to the main looper and the
     * runnable below can touch views.
     */
    final Handler ha = new Handler();
    private ExoPlayerVOD exoPlayerVOD;
    private FragmentManager fragmentManager;
    String url_stream, tagvod, title;
    int drm;
    View sysview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        //untuk screen sleep android
        sysview = getWindow().getDecorView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //intent data
        Bundle b = getIntent().getExtras();
        // With no extras the three strings stay null and drm stays 0, and those values still go to
        // playChannel.
        if (b != null) {
            url_stream = (String) b.get("tvurl");
            tagvod = (String) b.get("tagvod");
            title = (String) b.get("title");
            // The callers put drm as an int or a String; without it the item counts as free.
            drm = b.get("drm") == null ? 1 : Integer.parseInt(String.valueOf(b.get("drm")));
        }

        fragmentManager = getSupportFragmentManager();
        exoPlayerVOD = new ExoPlayerVOD();

        // Must run after fragmentManager is assigned, because playChannel commits through it.
        playChannel(url_stream, tagvod, title, drm);

        hideSystemUI();
        // The runnable reposts itself, so it repeats until its callbacks are removed. Plain
        // IMMERSIVE lets a user swipe bring the bars back, and the next run hides them again.
        ha.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSystemUI();
                ha.postDelayed(this, 4000);
            }
        }, 4000); //every 4 seconds

    }

    public void playChannel(String urlStream, String tagVOD, String ListTitle, int Drm) {
        exoPlayerVOD = ExoPlayerVOD.newInstance(urlStream, tagVOD, ListTitle, Drm);

        // replace removes any earlier fragment in the container. commitAllowingStateLoss lets the
        // commit go through even after state is saved, but then the transaction is lost if the
        // activity is restored.
        fragmentManager.beginTransaction().replace(R.id.framefull, exoPlayerVOD)
                .commitAllowingStateLoss();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * method for hide status bar & button navigation
     */
    private void hideSystemUI() {
        final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        sysview.setSystemUiVisibility(flags);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, including the self-reposting runnable, so
        // it no longer runs or holds this activity after destruction.
        ha.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isinPIPMode, Configuration newConfig) {
        // Only the framework call depends on the API level; the forwarding below runs on every
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.onPictureInPictureModeChanged(isinPIPMode, newConfig);
        }

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.framefull);

        // instanceof also covers an empty container, where findFragmentById returns null.
        if (fragment instanceof ExoPlayerVOD) {
            if (isinPIPMode)
                ((ExoPlayerVOD) fragment).enterPipMode();
            else
                ((ExoPlayerVOD) fragment).exitePipMode();
        }

    }

}
