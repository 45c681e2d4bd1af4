/*
 * Shows a swipeable set of screenshots, with the toolbar title giving the current position as
 * "n/total". initData reads a list of image URL strings and a start index from the intent extras.
 * It builds one ScreenshotPreviewTab per URL and hands them to a ViewPager2 through
 * FragmentPageAdapter. A page-change callback keeps the title in step while swiping. It is
 * registered at the end of initData and unregistered in onDestroy. Custom open and close
 * animations are applied in onCreate and finish.
 */
package com.xt3011.gameapp.game;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.android.basis.adapter.fragment.FragmentPageAdapter;
import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityGameScreenshotPreviewBinding;

import java.util.ArrayList;
import java.util.List;

import app.gamedetail.ScreenshotPreviewTab;

public class GameScreenshotPreviewActivity extends BaseActivity<ActivityGameScreenshotPreviewBinding> {

    /**
     * Used both as the default start index and as the "no animation" resource id passed to
     * overridePendingTransition.
     */
    public static final int ZERO_CONST = 0;

    /**
     * Recomputes the title on every page change. It reads the count from the adapter, so it
     * follows whatever items the adapter holds.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public final void onPageSelected(int position) {
            // These guards skip the update once the binding is gone or the views are detached,
            // such as during teardown.
            if (GameScreenshotPreviewActivity.this.binding == null) return;
            if (!GameScreenshotPreviewActivity.this.binding.toolbar.isAttachedToWindow())
                return;
            if (!GameScreenshotPreviewActivity.this.binding.previewPager.isAttachedToWindow())
                return;
            if (GameScreenshotPreviewActivity.this.binding.previewPager.getAdapter() == null)
                return;
            int itemCount = GameScreenshotPreviewActivity.this.binding.previewPager.getAdapter().getItemCount();
            // Example: selecting position 2 of 5 pages shows "3/5", because position is
            // zero-based.
            GameScreenshotPreviewActivity.this.binding.toolbar.setTitle(String.format("%s/%s", position + 1, itemCount));
        }
    };

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish() so the exit animation replaces the default one; an id of 0
        // means the returning screen gets no enter animation.
        overridePendingTransition(ZERO_CONST, R.anim.fragment_close_exit);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_game_screenshot_preview;
    }

    @Override
    public final void initData() {

        // Missing extras fall back to an empty Bundle, so the lookups below return their defaults
        // instead of failing.
        Bundle bundleArguments = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);
        int selectIndex = bundleArguments.getInt("game_screenshot_index", ZERO_CONST);

        List<String> screenshotList = bundleArguments.getStringArrayList("game_screenshot_list");
        List fragmentList = new ArrayList<>();
        // An absent list gives an empty adapter with no pages.
        if (screenshotList == null) screenshotList = new ArrayList<>();
        for (String screenshot : screenshotList) fragmentList.add(new ScreenshotPreviewTab(screenshot));

        FragmentPageAdapter adapter = new FragmentPageAdapter(this);
        adapter.setItems(fragmentList);

        this.binding.previewPager.setAdapter(adapter);
        // Keeps one neighbouring page on each side built, so the next swipe does not have to load
        // it from scratch.
        this.binding.previewPager.setOffscreenPageLimit(1);
        // false jumps straight to the chosen page without a smooth-scroll animation.
        this.binding.previewPager.setCurrentItem(selectIndex, false);

        // Set by hand because the callback is registered only on the next line, so it does not
        // fire for this initial jump.
        this.binding.toolbar.setTitle(String.format("%s/%s", selectIndex + 1, fragmentList.size()));
        this.binding.previewPager.registerOnPageChangeCallback(this.pageChangeCallback);
    }

    @Override
    public final void initView() {
        setAppearanceLightStatusBars(true);
        setNavigationBarColor(Color.BLACK);
        setStatusBarColor(Color.TRANSPARENT);
        setToolbar(this.binding.toolbar);
        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate so the open animation is in place when the activity
        // appears.
        overridePendingTransition(R.anim.fragment_open_enter, R.anim.fragment_open_exit);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // Detaches the callback before views are cleared, so it cannot fire into a destroyed
        // screen.
        this.binding.previewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
        this.binding.previewPager.removeAllViews();
        super.onDestroy();
    }
}
