/*
 * Hosts the buyer guide and seller guide tabs in a ViewPager linked to a tab strip, on a white
 * container with rounded corners. Tab taps and page swipes both call updateTabStyle, so the
 * selected title is enlarged and bold whichever way the page changes. Unlike the main trade
 * screen, it reports nothing when pages change.
 */
package com.xt3011.gameapp.trade;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.basis.adapter.fragment.ViewPagerAdapter;
import com.android.basis.base.BaseFragment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentTradeNoteTypeBinding;

import app.trade.listener.BuyerGuideTab;
import app.trade.listener.SellerGuideTab;

import tab.TabSelectListener;

public class TradeNoteTypeFragment extends BaseFragment<FragmentTradeNoteTypeBinding> {

    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Pixel sizes set in initView and stay 0 until then; updateTabStyle reads them for every
     * title.
     */
    public int normalTextSize;
    public int selectedTextSize;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_trade_note_type;
    }

    @Override
    public final void initData() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        adapter.setItems(
                new BuyerGuideTab(),
                new SellerGuideTab());
        binding.viewPager.setAdapter(adapter);
        // With two pages, keeping one page on each side holds both in memory.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.tabLayout.setViewPager(binding.viewPager, adapter.getTitles());
        updateTabStyle(DEFAULT_TAB_INDEX);
    }

    @Override
    public final void initView() {
        int radius = getResources().getDimensionPixelSize(R.dimen.x20);
        // Rounds every corner of the container with the x20 dimension as the radius, and tints the
        // shape white.
        ShapeAppearanceModel model = ShapeAppearanceModel.builder()
                .setAllCornerSizes(radius)
                .build();
        MaterialShapeDrawable background = new MaterialShapeDrawable(model);
        background.setTint(Color.WHITE);
        binding.typeContainer.setBackground(background);

        normalTextSize = getResources().getDimensionPixelSize(R.dimen.x26);
        selectedTextSize = getResources().getDimensionPixelSize(R.dimen.x30);
        binding.tabLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onTabReselected() {

            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }
        });
    }

    /**
     * Gives the title at position the x30 size in bold and resets the other title to x26 normal;
     * for example, position 0 makes tab 0 large and bold and tab 1 normal. requestLayout runs
     * because a new text size changes each title's width.
     */
    public final void updateTabStyle(int position) {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            boolean select = i == position;
            TextView textView = binding.tabLayout.getTitleView(i);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, select ? selectedTextSize : normalTextSize);
            textView.setTypeface(Typeface.defaultFromStyle(select ? Typeface.BOLD : Typeface.NORMAL));
            textView.requestLayout();
        }
    }
}
