/*
 * Sets each tab's label for a TabLayoutMediator from the titles of a FragmentPageAdapter, so the
 * tab text follows the adapter's page order.
 */
package app.tabs;

import androidx.annotation.NonNull;

import com.android.basis.adapter.fragment.FragmentPageAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTextConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final FragmentPageAdapter adapter;
    public final int tabType;

    public TabTextConfigurator(FragmentPageAdapter adapter, int tabType) {
        this.tabType = tabType;
        this.adapter = adapter;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // All three branches set the same text, the adapter title at this position, so the label
        // is the same whatever tabType holds.
        switch (this.tabType) {
            case 0/* 分类游戏内 */:
                tab.setText(adapter.getTitle(position));
                break;
            case 1/* 点评消息内 */:
                tab.setText(adapter.getTitle(position));
                break;
            default/* 我的游戏内 */:
                tab.setText(adapter.getTitle(position));
                break;
        }
    }
}
