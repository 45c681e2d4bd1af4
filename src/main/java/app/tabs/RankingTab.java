/*
 * Supplies the ranking tab of the find-game screen. Each call creates a new RankingFragment, the
 * title is read through the host FindGameFragment and needs it attached, and the item id is fixed
 * at -1.
 */
package app.tabs;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.find.FindGameFragment;
import com.xt3011.gameapp.find.RankingFragment;

import app.tab.TabPage;

public final class RankingTab implements TabPage {

    public final FindGameFragment fragment;

    public RankingTab(FindGameFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Fragment createFragment() {
        return new RankingFragment();
    }

    @Override
    public String getTitle() {
        return fragment.getString(R.string.find_nav_tab_ranking);
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
