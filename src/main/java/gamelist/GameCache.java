/*
 * Holds one lazily created, process-wide GameCache that carries a listener list.
 */
package gamelist;

import java.util.ArrayList;

/**
 * 游戏缓存
 */
public final class GameCache {
    public static volatile GameCache instance;
    public final ArrayList listeners = new ArrayList<>();

    public static GameCache getInstance() {
        // Double-checked locking: the volatile field makes the unlocked check see a fully built
        // instance, and the locked recheck stops two threads from each creating one.
        if (instance == null) {
            synchronized (GameCache.class) {
                if (instance == null) {
                    instance = new GameCache();
                }
            }
        }

        return instance;
    }
}
