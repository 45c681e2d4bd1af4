package badge;

import com.android.basis.arch.event.LiveEvent;

import app.model2.Notice;

/**
 * Tells the message centre that notices of one type were read, so it reloads its rows and their
 * unread counts. The notice screens publish the type; the message centre observes it.
 */
public final class MsgBadgeManager {

    private static volatile MsgBadgeManager instance;

    /**
     * The type of the notices whose read state just changed.
     */
    public final LiveEvent<Notice.NoticeType> badgeState = new LiveEvent<>();

    private MsgBadgeManager() {
    }

    public static MsgBadgeManager getInstance() {
        if (instance == null) {
            synchronized (MsgBadgeManager.class) {
                if (instance == null) {
                    instance = new MsgBadgeManager();
                }
            }
        }
        return instance;
    }
}
