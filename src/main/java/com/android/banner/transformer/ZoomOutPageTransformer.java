package com.android.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Transforms the pages of the banner's {@link ViewPager2} into the zooming-out style.
 */
public class ZoomOutPageTransformer implements ViewPager2.PageTransformer{
    /** The minimum scale of the carousel, when the viewpager scrolls to its boundary. */
    public final float minScale = 0.85f;
    /** The minimum opaque of the carousel, when the viewpager scrolls to its boundary. */
    public final float minAlpha = 0.5f;

    @Override
    public final void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // position is the page's offset from the centre in page widths; a page beyond one width is
        // hidden by alpha alone.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
            // Example: a 1000×500 page at position 0.1 gets scale 0.9, so horizontalMargin is 50
            // and verticalMargin 25, and the page shifts 50 − 12.5 = 37.5 px toward the centre.
            float verticalMargin = pageHeight * (1 - scaleFactor) / 2;
            float horizontalMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                view.setTranslationX(horizontalMargin - verticalMargin / 2);
            } else {
                view.setTranslationX(-horizontalMargin + verticalMargin / 2);
            }

            // Scale the page down (between minScale and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            float alpha = minAlpha +
                    (((scaleFactor - minScale) / (1 - minScale)) * (1 - minAlpha));
            // Alpha maps scale 0.85..1 onto 0.5..1. Scale 0.9 gives 0.5 + (0.05/0.15)·0.5 ≈ 0.67,
            // and from |position| 0.15 on it stays at 0.5.
            view.setAlpha(alpha);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }
    }
}
