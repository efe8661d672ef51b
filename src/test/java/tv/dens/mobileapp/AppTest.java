/*
 * Shared base for the app's Robolectric tests. Before each test it takes the Robolectric
 * application, empties the shared Server's store, and creates the manifest's content providers, so
 * every test starts from the same server state with providers already running. Subclasses then
 * drive activities and use the static helpers to pump the main looper until replies arrive,
 * advance the paused clock, read on-screen text and follow started activities.
 */
package tv.dens.mobileapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Server;

/** Base of the tests: the app's process as Android starts it, and waits for the stand-in's answers. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /**
     * A single Server, held by AppTestRunner for the whole JVM, is shared by all tests, which is
     * why startProcess resets its store.
     */
    protected Server server = AppTestRunner.SERVER;
    protected Application app;

    @Before
    public void startProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The reset runs first, so data left by an earlier test is gone before any provider code
        // runs.
        server.store().reset();
        startProviders(app);
    }

    /** Creates the manifest's content providers by initOrder, as Android does at process start. */
    public static void startProviders(Context context) throws Exception {
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // providers is null when the manifest declares none.
        if (providers == null) return;
        ProviderInfo[] sorted = providers.clone();
        // The array is cloned so the package info is left unsorted. Sorting on the negated
        // initOrder puts higher values first: providers with initOrder 5, 0 and 10 start in the
        // order 10, 5, 0.
        Arrays.sort(sorted, Comparator.comparingInt((ProviderInfo p) -> -p.initOrder));
        for (ProviderInfo p : sorted) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class), p.authority);
        }
    }

    /** Runs the main looper until the condition holds (answers come from another thread). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time because replies come from real threads, not from the
        // paused looper clock.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs any callbacks already posted, so a condition they make true is
            // seen on the first pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's clock run on (timers, delayed posts). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The texts a user sees in the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> out) {
        // isShown is false when this view or any of its ancestors is hidden, so a hidden subtree
        // is skipped as a whole.
        if (!v.isShown()) return;
        // Buttons and EditTexts are TextView subclasses, so their non-empty text is collected too.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        // setup() takes the activity through create, start and resume and makes it visible, so
        // visibleTexts works on it right away.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
