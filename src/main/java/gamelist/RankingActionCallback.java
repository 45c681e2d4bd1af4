package gamelist;

import app.error.ApiException;
import viewstate.host.LoadType;

/**
 * A ranking list reports each load's outcome to the screen that holds it, so the shared refresh
 * layout can finish and remember which list failed.
 */
public interface RankingActionCallback {

    /**
     * The load of the list of this type failed.
     */
    void recordResult(GameType type, LoadType loadType, ApiException error);

    /**
     * The load of the list of this type succeeded; noMore is true when the page was empty.
     */
    void finishWithoutResult(GameType type, LoadType loadType, boolean noMore);
}
