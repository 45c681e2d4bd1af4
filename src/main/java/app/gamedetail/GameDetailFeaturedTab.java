/*
 * Supplies the featured tab of a game detail page. It builds a GameDetailContentFragment that
 * receives the host's game id as game_id, takes its title from a string resource and reports -1 as
 * its item id.
 */
package app.gamedetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.tab.TabPage;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.game.GameDetailContentFragment;
import com.xt3011.gameapp.game.GameDetailFragment;

public final class GameDetailFeaturedTab implements TabPage {

    public final GameDetailFragment fragment;

    public GameDetailFeaturedTab(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment createFragment() {
        // A new fragment and Bundle are made on every call, so no page instance is shared between
        // calls.
        int gameId = GameDetailFragment.getGameId(fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", gameId);
        Fragment page = new GameDetailContentFragment();
        page.setArguments(bundle);
        return page;
    }

    @Override
    public final String getTitle() {
        return fragment.getString(R.string.game_detail_nav_tab_featured);
    }

    @Override
    public final int getItemId() {
        return -1;
    }
}
