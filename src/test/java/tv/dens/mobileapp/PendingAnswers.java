/*
 * A Robolectric shadow of the networking library's request builder. Each getAsJSONObject call
 * raises count, sends the request through the library's own method, and wraps the app's listener
 * so that count drops once onResponse or onError has returned. The static test counter is bumped
 * by reset between tests. Each request keeps its own copy of that counter, so a late answer from
 * an earlier test cannot lower the current test's count. Tests turn the shadow on with
 * @Config(shadows = ...) and wait for count to reach zero.
 */
package tv.dens.mobileapp;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Counts the app's requests whose answer has not yet been handled on the main looper (a shadow of the networking stand-in). */
@Implements(AndroidNetworking.RequestBuilder.class)
public class PendingAnswers {
    /**
     * A request made inside a listener is counted before that listener's finally runs, so a chain
     * of requests keeps count above zero until its last answer is handled.
     */
    public static int count;
    private static int test;

    @RealObject
    AndroidNetworking.RequestBuilder real;

    @Implementation
    protected void getAsJSONObject(JSONObjectRequestListener listener) {
        int mine = test;
        count++;
        // @Direct reaches the library's real method rather than this shadow, so the request is
        // really sent and only the listener is swapped.
        reflector(Real.class, real).getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    listener.onResponse(response);
                } finally {
                    // Runs even if the app's handler throws; requests from a test that has since
                    // been reset are skipped.
                    if (mine == test) count--;
                }
            }

            @Override
            public void onError(ANError error) {
                try {
                    listener.onError(error);
                } finally {
                    if (mine == test) count--;
                }
            }
        });
    }

    /** Between tests: answers to an earlier test's requests are not counted. */
    @Resetter
    public static void reset() {
        test++;
        count = 0;
    }

    @ForType(AndroidNetworking.RequestBuilder.class)
    interface Real {
        @Direct
        void getAsJSONObject(JSONObjectRequestListener listener);
    }
}
