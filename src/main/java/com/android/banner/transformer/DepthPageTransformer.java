/*
 * Animates ViewPager2 pages. The page leaving to the left stays flat and full size. The page
 * entering from the right fades in and grows from behind it without sliding. Position 0 is the
 * centred page, -1 is one page left and 1 is one page right.
 */
package com.android.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class DepthPageTransformer implements ViewPager2.PageTransformer {

    public final float minScale;

    public DepthPageTransformer() {
	    minScale = 0.75f;
    }

    @Override
    public final void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) { // [-Infinity,-1)
            page.setAlpha(0f);
        } else if (position <= 0) { // [-1,0]
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) { // (0,1]
            page.setVisibility(View.VISIBLE);
            page.setAlpha(1 - position);
            // The negative shift cancels the normal slide, so the page holds still. At position
            // 0.5 alpha is 0.5 and scale is 0.75 + 0.25*0.5 = 0.875.
            page.setTranslationX(pageWidth * -position);
            float scaleFactor = minScale + (1 - minScale) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // At exactly 1 the page is hidden, and the VISIBLE call above shows it again once it
            // moves in.
            if (position == 1) page.setVisibility(View.INVISIBLE);
        } else { // (1,+Infinity]
            page.setAlpha(0f);
        }
    }
}
