package com.android.media.crop.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import image2.CropState;

/**
 * The gesture crop image view of uCrop, with the crop rectangle, the image matrix and corners
 * and the transform listener readable by the crop controls.
 */
public class GestureCropImageView extends com.yalantis.ucrop.view.GestureCropImageView {

    /**
     * Marks a gesture state callback of this view.
     */
    public interface CropStateCallback extends CropState.Callback {
    }

    /**
     * The crop rectangle in this view's content coordinates (padding taken off).
     */
    public final RectF cropRect = new RectF();
    /**
     * The live image matrix; rotate it and set it back with setImageMatrix.
     */
    public final Matrix currentMatrix = mCurrentImageMatrix;
    public final float[] currentImageCorners = mCurrentImageCorners;
    public TransformImageListener transformListener;

    public GestureCropImageView(Context context) {
        super(context);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCropRect(@NonNull RectF cropRect) {
        this.cropRect.set(cropRect.left - getPaddingLeft(), cropRect.top - getPaddingTop(),
                cropRect.right - getPaddingRight(), cropRect.bottom - getPaddingBottom());
        super.setCropRect(cropRect);
    }

    @Override
    public void setTransformImageListener(TransformImageListener transformImageListener) {
        this.transformListener = transformImageListener;
        super.setTransformImageListener(transformImageListener);
    }
}
