/*
 * Rotates ViewPager2 pages by up to 15 degrees about a pivot on their top edge, in proportion to
 * their distance from the centred page.
 */
package com.android.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class RotateUpPageTransformer implements ViewPager2.PageTransformer {

    /** 轮播时的旋转角度 */
    public final float angle;

    public RotateUpPageTransformer() {
        this.angle = 15f;
    }

    @Override
    public final void transformPage(@NonNull View page, float position) {
        if (position < -1) { // [-Infinity,-1) //this is the page left.
            // +angle equals -angle * -1, which is the value the middle branch reaches at position
            // -1, so the rotation does not jump when a page leaves.
            page.setRotation(angle);
            // 旋转轴向移动，设置为对应的图片宽度
            page.setPivotX(page.getWidth());
            page.setPivotY(0);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {//此时该图片在左边
                // The pivot moves from mid-width at 0 to the right edge at -1. At -0.5 it is
                // 0.75*width and the rotation is +7.5 degrees.
                page.setPivotX((page.getWidth() * 0.5f) + position * -(page.getWidth() * 0.5f));
                page.setPivotY(0);
                //图片旋转的角度
                page.setRotation(-angle * position);
            } else {//此时该图片在右边
                page.setPivotX((page.getWidth() * 0.5f) * (1 - position));
                page.setPivotY(0);
                //图片旋转的角度
                page.setRotation(-angle * position);
            }
        } else { // (1,+Infinity] this is the page right
            page.setRotation(-angle);
            page.setPivotX(0);
            page.setPivotY(0);
        }
    }
}
