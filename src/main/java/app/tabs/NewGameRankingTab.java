/*
 * Supplies the new-game ranking tab. Each call builds a RankingNewGameListFragment for the host
 * RankingFragment. The title comes from the host's string resources and needs the host attached,
 * and the item id is fixed at -1.
 */
package app.tabs;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.find.RankingFragment;
import com.xt3011.gameapp.find.RankingNewGameListFragment;

import app.tab.TabPage;

public final class NewGameRankingTab implements TabPage {

    public final RankingFragment fragment;

    public NewGameRankingTab(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Fragment createFragment() {
        return RankingNewGameListFragment.getDefault(fragment);
    }

    @Override
    public String getTitle() {
        return fragment.getString(R.string.ranking_nav_tab_new_game);
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
