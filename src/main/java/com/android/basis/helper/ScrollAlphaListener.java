package com.android.basis.helper;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;

/**
 * A RecyclerView.OnScrollListener implementation that updates the transparency of a color
 * based on the scroll position of a RecyclerView.
 */
public final class ScrollAlphaListener extends RecyclerView.OnScrollListener {

    /**
     * Base color for the interpolation.
     */
    public final int baseColor;

    /**
     * Consumer for the transparency of color changes.
     */
    public final Consumer<Pair<Integer, Integer>> alphaConsumer;

    /**
     * Threshold for determining the transparency level based on the scroll offset (in pixels).
     */
    public final int scrollThreshold = 300; // 滚动阈值

    /**
     * Current scroll offset.
     */
    public int scrollOffset = 0;

    /**
     * Constructs a new ScrollAlphaListener with the given transparency consumer and base color.
     *
     * @param alphaConsumer Consumer for the transparency of color changes.
     * @param baseColor     Base color for the interpolation.
     */
    public ScrollAlphaListener(
            Consumer<Pair<Integer, Integer>> alphaConsumer,
            int baseColor) {
        this.alphaConsumer = alphaConsumer;
        this.baseColor = baseColor;
    }

    /**
     * Method called when the RecyclerView is scrolled.
     *
     * @param recyclerView The RecyclerView whose scroll position has changed.
     * @param dx           The horizontal scroll offset.
     * @param dy           The vertical scroll offset.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // 检查当前滚动位置
        boolean scrollToTop = !recyclerView.canScrollVertically(-1);
        // The offset resets to 0 whenever the list cannot scroll up any further, clearing drift
        // from summed dy values at the top.
        scrollOffset = scrollToTop ? 0 : (scrollOffset + dy);
        // 计算透明度
        int alpha = scrollOffset * 255 / scrollThreshold;
        // 计算背景颜色
        if (alpha >= 0 && alpha <= 255) {
            // Alpha is offset * 255 / 300 with integer division, so 150 px gives 127.
            // compositeARGBWithAlpha scales the base color's own alpha, so an opaque base ends
            // with exactly this alpha.
            int backgroundColor = MaterialColors.compositeARGBWithAlpha(baseColor, alpha);
            if (null != alphaConsumer) {
                alphaConsumer.accept(Pair.create(alpha, backgroundColor));
            }
        } else {
            // Offsets past 300 px, and negative offsets, give an alpha outside 0..255. These
            // report full opacity with the unchanged base color.
            if (null != alphaConsumer) {
                alphaConsumer.accept(Pair.create(255, baseColor));
            }
        }
    }
}
