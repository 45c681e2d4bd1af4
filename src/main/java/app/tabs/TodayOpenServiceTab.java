/*
 * Supplies the today tab of the open-service screen: an OpenServiceListFragment built with true, a
 * fixed title written inline instead of read from resources, and item id -1.
 */
package app.tabs;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.find.OpenServiceListFragment;

import app.tab.TabPage;

public final class TodayOpenServiceTab implements TabPage {

    public TodayOpenServiceTab() {

    }

    @NonNull
    @Override
    public Fragment createFragment() {
        return OpenServiceListFragment.getDefault(true);
    }

    @Override
    public String getTitle() {
        return "今日开服";
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
