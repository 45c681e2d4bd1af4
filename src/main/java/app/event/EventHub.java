package app.event;

import androidx.lifecycle.MutableLiveData;

/**
 * Process-wide holder of the unread-message state that the home tab's message badge follows.
 */
public final class EventHub {

    public static volatile EventHub instance;

    /**
     * True while there are unread messages.
     */
    public final MutableLiveData<Boolean> loadingEvent = new MutableLiveData<>();

    public static EventHub getInstance() {
        if (instance == null) {
            synchronized (EventHub.class) {
                if (instance == null) {
                    instance = new EventHub();
                }
            }
        }
        return instance;
    }
}
