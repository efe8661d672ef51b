/*
 * Subclasses the material bottom navigation bar without adding behaviour, so layouts can name this
 * class.
 */
package tv.dens.mobileapp.tool;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

// The hosts' bottom bar (a material BottomNavigationView).
public class BottomNavigation extends BottomNavigationView {
    public BottomNavigation(Context context) {
        super(context);
    }

    /**
     * Used when inflated from XML; attrs carry the menu and styling declared there.
     */
    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
