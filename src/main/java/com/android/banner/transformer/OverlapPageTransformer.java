/*
 * Scales, lowers and fades ViewPager2 pages by their distance from the centred page. Each scaled
 * page is shifted toward the centre so that neighbours tuck under it. Both constructors fix
 * orientation to horizontal and set rotation and overlap to 0, so only minScale and alpha vary.
 */
package com.android.banner.transformer;

import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.android.basis.helper.DensityUtil;

/**
 * @see OverlapPageTransformer#OverlapPageTransformer()
 * @see OverlapPageTransformer#OverlapPageTransformer(float, float)
 */
public class OverlapPageTransformer implements ViewPager2.PageTransformer {

    /** 旋转角度（目前为0） */
    public final float rotation;

    /** 间距（目前为0） */
    public final float overlap;

    /** 透明度系数，等于1时不改变透明度 */
    public final float alpha;

    /** 当对滚动对象缩小时的最小缩放系数 */
    public final float minScale;

    /** 布局方向 */
    public final int orientation;

    public OverlapPageTransformer() {
        this(0f, 0f);
    }

    /**
     * @param minScale 滑动过程中的最小缩放系数[0f，1f]
     * @param alpha    透明度系数[0f，1f]，等于1时不改变透明度
     */
    public OverlapPageTransformer(@FloatRange(from = 0, to = 1) float minScale, @FloatRange(from = 0, to = 1) float alpha) {
        this.orientation = ViewPager2.ORIENTATION_HORIZONTAL;
        this.minScale = minScale;
        this.rotation = 0f;
        this.alpha = alpha;
        this.overlap = 0f;
    }

    @Override
    public final void transformPage(@NonNull View page, float position) {
        // 给元素进行抬升
        final float elevation = -Math.abs(position);
        // Elevation -|position| keeps the centred page on top, and a neighbour at ±1 draws beneath
        // it.
        page.setElevation(elevation);

        // 元素旋转
        if (rotation != 0f) {
            page.setRotationY((position > 0f ? rotation : -rotation) * (1 - Math.max(1f - Math.abs(position * 0.5f), 0.5f)));
        }

        // Shrinks 20% per page of distance, with minScale as the floor. With the default minScale
        // of 0, position 1 gives 0.8 and position 2 gives 0.6.
        float scaleFactor = Math.max(1f - Math.abs(0.2f * position), minScale);
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        // 缩放后按方向补偿位移
        final float value = DensityUtil.dp2px(page.getContext(), overlap / 2f);
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {// 横向布局
            // The shift is (1 - scaleFactor) of a page width. When value*position + position is
            // positive the page is pulled left, otherwise right; for example, position 1 with
            // scale 0.8 gives -0.2*width.
            final float translationX = (1 - scaleFactor) * (value * position + position > 0f ? -page.getWidth() : page.getWidth());
            page.setTranslationX(translationX);
        } else if (orientation == ViewPager2.ORIENTATION_VERTICAL) {// 竖向布局
            final float translationY = (1 - scaleFactor) * (value * position + position > 0f ? -page.getWidth() : page.getWidth());
            page.setTranslationY(translationY);
        }

        // 透明度实现
        if (alpha != 1f) {
            if (position >= -1f && position <= 1f) {// [-1,1]
                // 使滑动过程中透明度在[0.5,1]之间变化
                page.setAlpha(0.5f + (1 - Math.abs(position)) * 0.5f);
            } else {
                // Beyond one page, alpha falls with the square of the distance. At |position| 1
                // both formulas give 0.5, and at 2 this one gives 0.125.
                page.setAlpha(0.5f / Math.abs(position * position));
            }
        }
    }
}
