/*
 * Single-method callback carrying the GameType to refresh and a needNotify flag.
 */
package gamelist;

public interface OnRefreshEventListener {
    void onRefreshEvent(GameType type, boolean needNotify);
}
