/*
 * Shrinks ViewPager2 pages toward 0.85 of their size as they move one page away from the centre.
 * Each page is anchored on the side facing the centred page, so it shrinks toward that edge.
 */
package com.android.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScaleInTransformer implements ViewPager2.PageTransformer {

    public final float minScale;

    public ScaleInTransformer() {
        this(0);
    }

    public ScaleInTransformer(int i) {
        this.minScale = 0.85f;
    }

    @Override
    public final void transformPage(@NonNull View page, float position) {
        final int pageWidth = page.getWidth();
        final float pivotY = page.getHeight() / 2f;
        final float pivotX = page.getWidth() / 2f;

        page.setPivotY(pivotY);
        // The centre pivot is set first. Each branch below overrides only pivotX, so pivotY stays
        // at mid-height.
        page.setPivotX(pivotX);

        if (position < -1) { // [-Infinity,-1)
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setPivotX(pageWidth);

        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                // Scale rises linearly from 0.85 at -1 to 1 at 0. Position -0.5 gives 0.925 with
                // pivotX at 0.75*width.
                float scaleFactor = minScale + (1 + position) * (1 - minScale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (0.5f + (-position) * 0.5f));
            } else {
                float scaleFactor = minScale + (1 - position) * (1 - minScale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // Mirrors the left case: 0.5 gives scale 0.925 with pivotX at 0.25*width, and
                // pivotX reaches 0 at position 1.
                page.setPivotX(pageWidth * (0.5f * (1 - position)));
            }

        } else { // (1,+Infinity]
            page.setPivotX(0);// 移动到右边后
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        }
    }
}
