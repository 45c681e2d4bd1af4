/*
 * Swings ViewPager2 pages by up to 15 degrees around a pivot on their bottom edge, with the tilt
 * growing with distance from the centred page.
 */
package com.android.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class RotateDownPageTransformer implements ViewPager2.PageTransformer {

    public final float angle;

    public RotateDownPageTransformer() {
        this.angle = 15f;
    }

    @Override
    public final void transformPage(@NonNull View page, float position) {
        if (position < -1) { // [-Infinity,-1)
            page.setRotation(angle * -1f);
            page.setPivotX(page.getWidth());
            page.setPivotY(page.getHeight());
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                // The pivot slides from mid-width at 0 to the right edge at -1. Position -0.5
                // gives 0.75*width and -7.5 degrees.
                page.setPivotX((page.getWidth() * 0.5f) + position * -(page.getWidth() * 0.5f));
            } else {
                // At 0.5 the pivot is 0.25*width, and at 1 it reaches 0, matching the off-screen
                // branch below.
                page.setPivotX((page.getWidth() * 0.5f) * (1 - position));
            }
            page.setPivotY(page.getHeight());
            page.setRotation(angle * position);
        } else { // (1,+Infinity]
            page.setRotation(angle);
            page.setPivotX(0);
            page.setPivotY(page.getHeight());
        }
    }
}
