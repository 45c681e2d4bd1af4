/*
 * Tab page that builds a trade listing fragment for the game of a detail fragment, passing the
 * game id as "game_id" in the new fragment's arguments; the title is read from that detail
 * fragment's string resources.
 */
package app.gamedetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.game.GameDetailFragment;
import com.xt3011.gameapp.game.GameDetailTradeFragment;

import app.tab.TabPage;

public final class GameDetailTradeTab implements TabPage {
    public final GameDetailFragment fragment;

    public GameDetailTradeTab(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemId() {
        return -1;
    }

    @Override
    public final String getTitle() {
        return fragment.getString(R.string.game_detail_nav_tab_trade);
    }

    @Override
    public final Fragment createFragment() {
        // The id is read at creation time, so every fragment built gets the value current at that
        // moment.
        int gameId = GameDetailFragment.getGameId(fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", gameId);
        Fragment tradeFragment = new GameDetailTradeFragment();
        tradeFragment.setArguments(bundle);
        return tradeFragment;
    }
}
