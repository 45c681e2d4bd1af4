/*
 * Names the home modules and can reset a shared set of them to all values.
 */
package app.model2;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArraySet;

public enum HomeModule {
    BANNER,

    NEW_WELFARE,

    DAILY_RECOMMEND,

    TODAY_RELEASE,

    WX_MINI_GAME,

    EVERYONE_PLAY,

    CUSTOM_MODULE;

    /**
     * Refills the set with every constant in declaration order; a null set is ignored, and
     * concurrent readers may briefly see it empty between clear and addAll.
     */
    public final static void resetUiMode(CopyOnWriteArraySet<HomeModule> uiMode) {
        if (uiMode != null) {
            uiMode.clear();
            uiMode.addAll(Arrays.asList(HomeModule.values()));
        }
    }
}
