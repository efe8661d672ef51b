/*
 * Logs app analytics events to Firebase under one shared event name. The category, label, action
 * and logged-in flag travel as string parameters. sendEvent first maps short category keys to
 * longer labels, and any key it does not recognise is logged unchanged.
 */
package tv.dens.mobileapp.tool;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticUtils {
    /**
     * Every call logs under this single name, so events are told apart only by the bundle
     * parameters.
     */
    private static final String globalEvent = "custom_event";

    public static final String channel_click = "channel_click";
    public static final String vod_click = "vod_click";
    public static final String play = "play";
    public static final String pause = "pause";
    public static final String page_click = "page_click";
    public static final String click_logged_in = "click_logged_in";


    public static final String FAST_TV = "FTA FAST Channels";
    public static final String LOCAL_TV = "FTA Local Channels";
    public static final String PREMIUM_TV = "FTA Premium Channels";
    public static final String INTER_TV = "FTA Int Channels";
    public static final String SEARCH = "Search";
    public static final String PAGE = "Screen View";

    public static void sendEvent(Context context, String content_category, String event_label, String event_action, String isLogin) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // A switch on a null String throws NullPointerException, so content_category must not be
        // null. For example, "Local" becomes "FTA Local Channels", while "Movies" is logged as
        // "Movies".
        switch (content_category) {
            case "FAST":
                content_category = FAST_TV;
                break;
            case "International":
                content_category = INTER_TV;
                break;
            case "Local":
                content_category = LOCAL_TV;
                break;
            case "Premium":
                content_category = PREMIUM_TV;
                break;
            case "Search":
                content_category = SEARCH;
        }

        // These four keys are the parameter names the logged event carries. isLogin is passed
        // through as a string.
        Bundle param = new Bundle();
        param.putString("event_category", content_category);
        param.putString("event_label", event_label);
        param.putString("event_action", event_action);
        param.putString("event_logged_in", isLogin);
        mFirebaseAnalytics.logEvent(globalEvent, param);
    }


}
