/*
 * Supplies the activity tab of a game detail page. Each call to createFragment builds a new
 * GameDetailActivityFragment whose arguments carry the host fragment's game id under game_id. The
 * tab title comes from a string resource, and the item id is -1, as in the featured and strategy
 * tabs.
 */
package app.gamedetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.tab.TabPage;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.game.GameDetailActivityFragment;
import com.xt3011.gameapp.game.GameDetailFragment;

public final class GameDetailActivityTab implements TabPage {

    public final GameDetailFragment fragment;

    public GameDetailActivityTab(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment createFragment() {
        // The game id is read when the page is created, not when the tab object is built.
        int gameId = GameDetailFragment.getGameId(fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", gameId);
        Fragment page = new GameDetailActivityFragment();
        page.setArguments(bundle);
        return page;
    }

    @Override
    public final String getTitle() {
        return fragment.getString(R.string.game_detail_nav_tab_activity);
    }

    @Override
    public final int getItemId() {
        return -1;
    }
}
