/*
 * Lists the three ranking lists and maps a position index to one of them.
 */
package com.xt3011.gameapp.find.callback;

/**
 * 排行榜类型
 */
public enum RankingType {
    /**
     * 玩家热销排行榜
     */
    NORMA_GAME,
    /**
     * BT游戏排行榜
     */
    BT_GAME,
    /**
     * 新游开测排行榜
     */
    NEW_GAME;

    /**
     * Position 0 gives NORMA_GAME and 1 gives BT_GAME. Any other value, including 2, negative
     * numbers and 3 or more, gives NEW_GAME.
     */
    public static RankingType findTypeByPosition(int position) {
        switch (position) {
            case 0:
                return NORMA_GAME;
            case 1:
                return BT_GAME;
            case 2:
            default:
                return NEW_GAME;
        }
    }
}
