/*
 * Describes the H5 tab of the recommend screen, backed by a recommend game list fragment for list
 * type 4, with its title read through the host fragment's resources.
 */
package app.recommend;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.recommend.RecommendFragment;
import com.xt3011.gameapp.recommend.RecommendGameListFragment;

import app.tab.TabPage;

public final class H5Tab implements TabPage {
    public final RecommendFragment fragment;

    public H5Tab(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment createFragment() {
        return RecommendGameListFragment.getDefault(4);
    }

    @Override
    public String getTitle() {
        return fragment.getString(R.string.recommend_nav_tab_h5);
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
