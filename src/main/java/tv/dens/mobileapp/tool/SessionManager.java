/*
 * Stores a single login flag in its own "DensSession" preferences, separate from the "LoginData"
 * credentials.
 */
package tv.dens.mobileapp.tool;

import android.content.Context;
import android.content.SharedPreferences;

// Persists whether a real account (not a guest) is signed in.
public class SessionManager {
    private static final String PREF_NAME = "DensSession";
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";
    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setLogin(boolean isLoggedIn) {
        // commit writes synchronously, so the flag is stored before the caller moves on, e.g.
        // before AkunActivity restarts at FrontActivity.
        pref.edit().putBoolean(KEY_IS_LOGGEDIN, isLoggedIn).commit();
    }

    public boolean isLoggedIn() {
        // Defaults to false, so a fresh install counts as signed out.
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }
}
