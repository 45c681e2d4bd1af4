package com.android.media.crop.widget;

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

/**
 * Scroll listener of the scale wheel: scrolling right zooms the image in, left zooms it out, and
 * the image is fitted back to the crop bounds when the scroll ends.
 */
public final class AppContext implements HorizontalProgressWheelView.ScrollingListener {
    /**
     * Wheel distance that covers the whole scale range.
     */
    private static final float SCALE_WHEEL_RANGE = 15000f;

    public final GestureCropImageView cropImageView;

    public AppContext(GestureCropImageView cropImageView) {
        this.cropImageView = cropImageView;
    }

    @Override
    public void onScrollStart() {
        cropImageView.cancelAllAnimations();
    }

    @Override
    public void onScroll(float delta, float totalDistance) {
        float step = delta * ((cropImageView.getMaxScale() - cropImageView.getMinScale()) / SCALE_WHEEL_RANGE);
        if (delta > 0) {
            cropImageView.zoomInImage(cropImageView.getCurrentScale() + step);
        } else {
            cropImageView.zoomOutImage(cropImageView.getCurrentScale() + step);
        }
    }

    @Override
    public void onScrollEnd() {
        cropImageView.setImageToWrapCropBounds();
    }
}
