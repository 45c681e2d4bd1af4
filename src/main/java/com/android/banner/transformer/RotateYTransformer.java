/*
 * Turns ViewPager2 pages by up to 35 degrees around their vertical axis, hinged at the edge nearer
 * the centred page.
 */
package com.android.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class RotateYTransformer implements ViewPager2.PageTransformer {

    public final float angle;

    public RotateYTransformer() {
        this.angle = 35f;
    }

    @Override
    public final void transformPage(@NonNull View page, float position) {
        // The pivot height is fixed at the vertical middle for every position.
        page.setPivotY(page.getHeight() / 2);

        if (position < -1) { // [-Infinity,-1)
            page.setRotationY(angle * -1f);
            page.setPivotX(page.getWidth());
        } else if (position <= 1) { // [-1,1]
            // Rotation is linear in position, so -0.5 gives -17.5 degrees. Beyond one page the
            // outer branches hold it at ±35.
            page.setRotationY(angle * position);

            if (position < 0) {
                page.setPivotX((page.getWidth() * 0.5f) + position * -(page.getWidth() * 0.5f));
                // Pages on the left end with the pivot on their right edge, and pages on the right
                // use their left edge.
                page.setPivotX(page.getWidth());
            } else {
                page.setPivotX((page.getWidth() * 0.5f) * (1 - position));
                page.setPivotX(0);
            }

        } else { // (1,+Infinity]
            page.setRotationY(angle * 1f);
            page.setPivotX(0);
        }
    }
}
