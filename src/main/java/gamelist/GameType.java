/*
 * Three game categories, with a lookup that maps an integer position to a category.
 */
package gamelist;

/**
 * 游戏类型
 */
public enum GameType {
    NORMA_GAME, // 普通游戏
    BT_GAME,    // BT游戏
    NEW_GAME;   // 新游戏

    public static GameType findTypeByPosition(int position) {
        switch (position) {
            case 0: return NORMA_GAME;
            case 1: return BT_GAME;
            // Any position other than 0 or 1, negatives included, maps to NEW_GAME.
            default:
                return NEW_GAME;
        }
    }
}
