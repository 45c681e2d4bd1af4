package com.android.media.crop.widget;

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

/**
 * Scroll listener of the rotate wheel: the image turns with the wheel and is fitted back to the
 * crop bounds when the scroll ends.
 */
public final class RotateScrollingListener implements HorizontalProgressWheelView.ScrollingListener {
    /**
     * Wheel distance per degree of rotation.
     */
    private static final float WHEEL_DISTANCE_PER_DEGREE = 42f;

    public final GestureCropImageView cropImageView;

    public RotateScrollingListener(GestureCropImageView cropImageView) {
        this.cropImageView = cropImageView;
    }

    @Override
    public void onScrollStart() {
        cropImageView.cancelAllAnimations();
    }

    @Override
    public void onScroll(float delta, float totalDistance) {
        cropImageView.postRotate(delta / WHEEL_DISTANCE_PER_DEGREE);
    }

    @Override
    public void onScrollEnd() {
        cropImageView.setImageToWrapCropBounds();
    }
}
