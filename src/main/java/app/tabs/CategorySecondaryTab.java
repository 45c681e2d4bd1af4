/*
 * Wraps one GameItem as a tab page. Its id picks the CategorySecondaryFragment content and is also
 * returned as the item id, and its name is the tab title.
 */
package app.tabs;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.model2.GameItem;
import app.tab.TabPage;
import com.xt3011.gameapp.find.CategorySecondaryFragment;

public final class CategorySecondaryTab implements TabPage {

    public final GameItem fragmentSource;

    public CategorySecondaryTab(GameItem fragmentSource) {
        this.fragmentSource = fragmentSource;
    }

    @NonNull
    @Override
    public Fragment createFragment() {
        return CategorySecondaryFragment.getDefault(fragmentSource.getId());
    }

    @Override
    public String getTitle() {
        return fragmentSource.getName();
    }

    @Override
    public int getItemId() {
        // The fixed tabs return -1, but this id comes from the data.
        return fragmentSource.getId();
    }
}
