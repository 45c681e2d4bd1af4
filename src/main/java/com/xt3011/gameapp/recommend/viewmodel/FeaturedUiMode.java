/*
 * Lists the home feed's card kinds and can refill a shared set with all of them.
 */
package com.xt3011.gameapp.recommend.viewmodel;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArraySet;

public enum FeaturedUiMode {
    BANNER,
    NEW_WELFARE,
    DAILY_RECOMMEND,
    TODAY_RELEASE,
    EVERYONE_PLAY,
    /*自定义模块的功能卡片*/
    CUSTOM_MODULE;

    /**
     * A null container is ignored. Otherwise, after the clear and refill the set holds all six
     * constants in declaration order.
     */
    public static void resetUiMode(@Nullable CopyOnWriteArraySet<FeaturedUiMode> container){
        if(null == container){
            return;
        }

        container.clear();
        container.addAll(
                Arrays.asList(FeaturedUiMode.values())
        );
    }
}
