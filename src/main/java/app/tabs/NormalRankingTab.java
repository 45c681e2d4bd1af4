/*
 * Supplies the normal ranking tab: a RankingListFragment built for the host RankingFragment with
 * argument 1, where BtRankingTab passes 2. The title comes from the host's string resources, and
 * the item id is -1.
 */
package app.tabs;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.find.RankingFragment;
import com.xt3011.gameapp.find.RankingListFragment;

import app.tab.TabPage;

public final class NormalRankingTab implements TabPage {

    public final RankingFragment fragment;

    public NormalRankingTab(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Fragment createFragment() {
        return RankingListFragment.getDefault(fragment,1);
    }

    @Override
    public String getTitle() {
        return fragment.getString(R.string.ranking_nav_tab_normal);
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
