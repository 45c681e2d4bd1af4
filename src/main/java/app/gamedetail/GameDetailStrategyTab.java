/*
 * Supplies the strategy tab of a game detail page. Unlike the activity and featured tabs, it does
 * not fill a Bundle itself: GameDetailStrategyFragment.getDefault builds the page from the host's
 * game id. The title comes from a string resource and the item id is -1.
 */
package app.gamedetail;

import androidx.fragment.app.Fragment;

import app.tab.TabPage;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.game.GameDetailFragment;
import com.xt3011.gameapp.game.GameDetailStrategyFragment;

public final class GameDetailStrategyTab implements TabPage {

    public final GameDetailFragment fragment;

    public GameDetailStrategyTab(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment createFragment() {
        return GameDetailStrategyFragment.getDefault(GameDetailFragment.getGameId(fragment));
    }

    @Override
    public final String getTitle() {
        return fragment.getString(R.string.game_detail_nav_tab_strategy);
    }

    @Override
    public final int getItemId() {
        return -1;
    }
}
