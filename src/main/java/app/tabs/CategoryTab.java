/*
 * Supplies the category tab of the find-game screen: a new CategoryFragment on each call, a title
 * read from the host FindGameFragment's resources (which needs that fragment attached), and -1 as
 * the item id.
 */
package app.tabs;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.find.CategoryFragment;
import com.xt3011.gameapp.find.FindGameFragment;

import app.tab.TabPage;

public final class CategoryTab implements TabPage {

    public final FindGameFragment fragment;

    public CategoryTab(FindGameFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Fragment createFragment() {
        return new CategoryFragment();
    }

    @Override
    public String getTitle() {
        return fragment.getString(R.string.find_nav_tab_category);
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
