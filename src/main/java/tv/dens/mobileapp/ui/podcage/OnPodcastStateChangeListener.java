/*
 * Callback that reports a boolean status for the podcast at a list position.
 */
package tv.dens.mobileapp.ui.podcage;

public interface OnPodcastStateChangeListener {
    void onPodcastStateChanged(int pos, boolean status);
}
