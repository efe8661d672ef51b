/*
 * Groups the event types posted on GlobalBus; FullScreen carries one flag, which subscribers read
 * through isFullScreen.
 */
package tv.dens.mobileapp.tool;

// Events posted on GlobalBus.
public class Events {
    public static class FullScreen {
        private boolean fullScreen;

        public boolean isFullScreen() {
            return fullScreen;
        }

        public void setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
        }
    }
}
