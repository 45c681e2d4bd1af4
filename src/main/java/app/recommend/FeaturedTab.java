/*
 * Describes the featured tab of the recommend screen: each call to createFragment builds a new
 * featured game list fragment, and the title is read through the host fragment's string resources.
 */
package app.recommend;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.recommend.FeaturedGameListFragment;
import com.xt3011.gameapp.recommend.RecommendFragment;

import app.tab.TabPage;

public final class FeaturedTab implements TabPage {
    public final RecommendFragment fragment;

    public FeaturedTab(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment createFragment() {
        return new FeaturedGameListFragment();
    }

    @Override
    public String getTitle() {
        return fragment.getString(R.string.recommend_nav_tab_featured);
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
