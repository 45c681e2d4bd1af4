/*
 * Describes the normal tab of the recommend screen, backed by a recommend game list fragment for
 * list type 1, with its title read through the host fragment's string resources.
 */
package app.recommend;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.recommend.RecommendFragment;
import com.xt3011.gameapp.recommend.RecommendGameListFragment;

import app.tab.TabPage;

public final class NormalTab implements TabPage {
    public final RecommendFragment fragment;

    public NormalTab(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment createFragment() {
        return RecommendGameListFragment.getDefault(1);
    }

    @Override
    public String getTitle() {
        return fragment.getString(R.string.recommend_nav_tab_normal);
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
