/*
 * Supplies the upcoming tab of the open-service screen: an OpenServiceListFragment built with
 * false (the today tab passes true), a fixed inline title, and item id -1.
 */
package app.tabs;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.find.OpenServiceListFragment;

import app.tab.TabPage;

public final class UpcomingOpenServiceTab implements TabPage {

    public UpcomingOpenServiceTab() {

    }

    @NonNull
    @Override
    public Fragment createFragment() {
        return OpenServiceListFragment.getDefault(false);
    }

    @Override
    public String getTitle() {
        return "即将开服";
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
