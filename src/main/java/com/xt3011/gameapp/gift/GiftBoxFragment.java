/*
 * Hosts a two-page ViewPager2 with the available list first and the expired list second, linked to
 * a TabLayout through TabLayoutMediator. Each child list fragment holds this fragment as its
 * ListCountListener and calls updateTabTitle with its total, which rewrites that tab's text as
 * title plus count in two text sizes.
 */
package com.xt3011.gameapp.gift;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.android.basis.adapter.fragment.FragmentPageAdapter;
import com.android.basis.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentGiftBoxBinding;

import java.util.Arrays;

import app.gamedetail.FragmentEventRouter;

public class GiftBoxFragment extends BaseFragment<FragmentGiftBoxBinding> implements GiftBoxListFragment.ListCountListener {
    public FragmentPageAdapter pageAdapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_gift_box;
    }

    @Override
    public final void initData() {
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(this);
        fragmentPageAdapter.setItems(Arrays.asList(
                new GiftBoxAvailablePage(this),
                new GiftBoxExpiredPage(this)));

        this.pageAdapter = fragmentPageAdapter;
        this.binding.viewPager.setAdapter(fragmentPageAdapter);
        // With only two pages, a limit of 1 keeps the other page's fragment alive, so both lists
        // can load and report their counts.
        this.binding.viewPager.setOffscreenPageLimit(1);
        new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager,
                new FragmentEventRouter(this, 6)).attach();
    }

    // 列表类型 2（可使用）对应第一个标签，其余对应第二个标签
    public final void updateTabTitle(int type, int count) {
        // For example, type 1 maps to position 1 and type 2 maps to position 0.
        int position = type == 2 ? 0 : 1;

        if (position > this.binding.tabLayout.getTabCount()) {
            return;
        }

        // getTabAt returns null for a position with no tab, and the null check then skips the
        // update.
        TabLayout.Tab tab = this.binding.tabLayout.getTabAt(position);
        if (tab != null) {
            int titleSize = getResources().getDimensionPixelSize(R.dimen.x30);
            int countSize = getResources().getDimensionPixelSize(R.dimen.x20);
            String title = this.pageAdapter.getTitle(position);
            // For a title of 可使用 and a count of 3, this gives 可使用(3). The first span covers the
            // title in size x30 and the second covers (3) in size x20.
            String text = String.format("%s(%s)", title, count);
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(countSize), title.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tab.setText(spannable);
        }
    }
}
