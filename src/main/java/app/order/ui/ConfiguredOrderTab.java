/*
 * A tab page built from one OrderFilter: its name becomes the title and its type picks the rebate
 * order list fragment.
 */
package app.order.ui;

import androidx.fragment.app.Fragment;

import app.model2.OrderFilter;
import app.tab.TabPage;

import com.xt3011.gameapp.order.RebateOrderListFragment;

public final class ConfiguredOrderTab implements TabPage {

    public final OrderFilter config;

    public ConfiguredOrderTab(OrderFilter config) {
        this.config = config;
    }

    @Override
    public String getTitle() {
        return config.name;
    }

    @Override
    public Fragment createFragment() {
        return RebateOrderListFragment.getDefault(config.type);
    }

    @Override
    public int getItemId() {
        // The same -1 is returned by every tab page class in this package.
        return -1;
    }
}
