package tv.dens.mobileapp.tool;

import org.greenrobot.eventbus.EventBus;

// The app's one event bus: the default EventBus, which some subscribers register on directly.
public class GlobalBus {
    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
