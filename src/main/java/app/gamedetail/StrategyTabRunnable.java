package app.gamedetail;

import com.xt3011.gameapp.game.GameDetailStrategyFragment;

/**
 * Runs one strategy-fragment action picked by kind: 0 loads content, 1 shows the tip, 2 updates
 * tabs and 3 clears the cache. Any other value, including a negative one, opens the detail.
 */
public final class StrategyTabRunnable implements Runnable {

    // Selects which fragment action this instance runs.
    public final int kind;
    public final GameDetailStrategyFragment fragment;

    public StrategyTabRunnable(GameDetailStrategyFragment gameDetailStrategyFragment, int i) {
        this.kind = i;
        this.fragment = gameDetailStrategyFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        GameDetailStrategyFragment gameDetailStrategyFragment = this.fragment;
        switch (kind) {
            case 0:
                GameDetailStrategyFragment.loadStrategyContent(gameDetailStrategyFragment);
                return;
            case 1:
                GameDetailStrategyFragment.showStrategyTip(gameDetailStrategyFragment);
                return;
            case 2:
                GameDetailStrategyFragment.updateStrategyTabs(gameDetailStrategyFragment);
                return;
            case 3:
                GameDetailStrategyFragment.clearStrategyCache(gameDetailStrategyFragment);
                return;
            default:
                GameDetailStrategyFragment.openStrategyDetail(gameDetailStrategyFragment);
                return;
        }
    }
}
