/*
 * Reads the screen width in pixels from the activity's display metrics.
 */
package tv.dens.mobileapp.tool;

import android.app.Activity;

// Screen helpers.
public class Methods {
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
