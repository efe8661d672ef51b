/*
 * Starts from the package's launch intent and follows the app for up to five screens. For each
 * screen it builds the named activity, then runs the looper until that activity starts another one
 * or about eight seconds pass. It then prints the activity's class, its fragments and its visible
 * texts, and writes a PNG of its window. The intent a screen starts becomes the next round's
 * input. Native graphics mode makes drawing the decor view produce real pixels.
 */
package tv.dens.mobileapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (mvn -q test -Dtest=StartApp), not part of the suite: launches the app as a tap
 * on its icon does and follows it to the first screen a user sees, printing and saving each screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + server.url());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Ends after five screens, or as soon as a screen starts nothing within its wait.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = null;
            // Each round advances the looper 200 ms and sleeps 50 ms of real time, so 40 rounds
            // cap the wait near 8 s of looper time. The sleep lets work on other threads progress
            // between rounds.
            for (int i = 0; i < 40 && intent == null; i++) {   // answers and timers for up to ~8 s
                waitFor(() -> true);
                idleFor(200);
                Thread.sleep(50);
                // getNextStartedActivity removes the intent from the queue, so each start is
                // followed only once.
                intent = shadowOf(app).getNextStartedActivity();
            }
            // The screen is captured after the wait, so it reflects answers that arrived
            // meanwhile.
            show(activity, screen);
        }
    }

    private void show(Activity activity, int screen) throws Exception {
        StringBuilder what = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                what.append(" / ").append(f.getClass().getSimpleName());
            }
        }
        System.out.println("screen " + screen + ": " + what + "\n  texts: " + visibleTexts(activity));
        View decor = activity.getWindow().getDecorView();
        // The decor view's laid-out size is used; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", "screen-" + screen + ".png");
        // Creates target/ when it is missing; each run overwrites the PNG with the same screen
        // number.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }
}
