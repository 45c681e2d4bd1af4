/*
 * Supplies a ranking tab whose page is a RankingListFragment built for the host RankingFragment
 * with argument 2, and whose title comes from a string resource. NormalRankingTab differs only in
 * that argument and its title.
 */
package app.tabs;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.find.RankingFragment;
import com.xt3011.gameapp.find.RankingListFragment;

import app.tab.TabPage;

public final class BtRankingTab implements TabPage {

    public final RankingFragment fragment;

    public BtRankingTab(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Fragment createFragment() {
        return RankingListFragment.getDefault(fragment,2);
    }

    @Override
    public String getTitle() {
        return fragment.getString(R.string.ranking_nav_tab_bt);
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
