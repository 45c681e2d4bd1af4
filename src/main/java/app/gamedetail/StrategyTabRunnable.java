package app.gamedetail;

import com.xt3011.gameapp.game.GameDetailStrategyFragment;

/**
 * Runs one strategy-fragment action picked by kind: 0 and 1 show the empty message (after an empty
 * result and after a failure), 2, 3 and 4 scroll the list back to the top once the items or the
 * empty message are in. Any other value, including a negative one, acts as 4.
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
        GameDetailStrategyFragment gameDetailStrategyFragment = this.fragment;
        switch (kind) {
            case 0:
                GameDetailStrategyFragment.showEmptyStateAlt(gameDetailStrategyFragment);
                return;
            case 1:
                GameDetailStrategyFragment.showEmptyState(gameDetailStrategyFragment);
                return;
            case 2:
                GameDetailStrategyFragment.scrollToTop(gameDetailStrategyFragment);
                return;
            case 3:
                GameDetailStrategyFragment.scrollToTopOnRefresh(gameDetailStrategyFragment);
                return;
            default:
                GameDetailStrategyFragment.scrollToTopAgain(gameDetailStrategyFragment);
                return;
        }
    }
}
