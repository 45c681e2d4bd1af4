/*
 * Describes the BT tab of the recommend screen: it builds a recommend game list fragment for list
 * type 2 and reads its title through the host fragment's string resources.
 */
package app.recommend;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.recommend.RecommendFragment;
import com.xt3011.gameapp.recommend.RecommendGameListFragment;

import app.tab.TabPage;

public final class BtTab implements TabPage {
    public final RecommendFragment fragment;

    public BtTab(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment createFragment() {
        return RecommendGameListFragment.getDefault(2);
    }

    @Override
    public String getTitle() {
        return fragment.getString(R.string.recommend_nav_tab_bt);
    }

    @Override
    public int getItemId() {
        // Returns -1, the same value the other recommend tabs return.
        return -1;
    }
}
