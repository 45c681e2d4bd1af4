/*
 * Process-wide singleton that holds the set of ShareListeners and broadcasts share outcomes to
 * them. The QQ and QZone listeners call notifySuccess and notifyFailure on it.
 */
package app.share;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ShareManager {

    /**
     * volatile stops another thread from seeing a partly built instance through the unlocked first
     * check.
     */
    public static volatile ShareManager instance;

    public static ShareManager getInstance() {           // Double CheckLock(DCL)实现单例
        if (instance == null) {
            synchronized (ShareManager.class) { //确保Java程序中只有一个线程执行,采用类级的锁
                if (instance == null) {    // 这一次判断也是必须的,不然会有同步问题
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }


    // 分享监听器
    public final CopyOnWriteArraySet<ShareListener> listeners = new CopyOnWriteArraySet<>();

    public final void notifyFailure(SharePlatform platform, int errorCode, String errorMessage) {
        // Iteration runs over a snapshot, so a listener may register or unregister during a
        // callback.
        for (ShareListener listener : listeners)
            listener.onFailure(platform, errorCode, errorMessage);
    }

    public final void notifySuccess() {
        for (ShareListener listener : listeners)
            listener.onSuccess();
    }
}
