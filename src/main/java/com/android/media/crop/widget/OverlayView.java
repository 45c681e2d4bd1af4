/*
 * Extends uCrop's crop overlay. The constructor reads the ucrop_UCropView styleable from the same
 * attribute set the overlay is built with, then prepares a stroke paint for corner marks.
 * setCropFrameStyle maps a style number onto free-style cropping. setCropGridCornerColor turns the
 * corner marks on, and from then on each draw adds two short lines at every corner of the crop
 * rectangle, over what the base class draws.
 */
package com.android.media.crop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * uCrop's crop overlay, styled from the ucrop_UCropView attributes of its parent, with a frame
 * style switch and coloured corner marks on the crop frame.
 */
public class OverlayView extends com.yalantis.ucrop.view.OverlayView {
    /**
     * Stroke style with a 3 dp width; its colour is set only by setCropGridCornerColor.
     */
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays false until a colour is given, so no marks are drawn with the paint's default colour.
     */
    private boolean drawCorners;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, com.yalantis.ucrop.R.styleable.ucrop_UCropView);
        try {
            // The base class styles itself from these attributes; the finally block recycles the
            // TypedArray even if that styling throws.
            processStyledAttributes(attributes);
        } finally {
            attributes.recycle();
        }
        cornerPaint.setStyle(Paint.Style.STROKE);
        // The width is density-scaled: at density 2.0 the stroke is 6 px wide.
        cornerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * 0 keeps the crop frame fixed; any other style lets the user drag its edges.
     */
    public void setCropFrameStyle(int style) {
        // Any non-zero value, for example 1 or -1, enables free-style dragging.
        setFreestyleCropEnabled(style != 0);
    }

    public void setCropGridCornerColor(int color) {
        cornerPaint.setColor(color);
        drawCorners = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base overlay is drawn first, so the corner marks land on top of the frame and grid.
        super.onDraw(canvas);
        if (!drawCorners) {
            return;
        }
        RectF rect = getCropViewRect();
        // Each arm is a tenth of the shorter side: for a 400 by 300 crop rectangle, every corner
        // line is 30 px long.
        float arm = Math.min(rect.width(), rect.height()) / 10f;
        // Each pair of lines starts at one corner and runs inward, first along the horizontal edge
        // and then along the vertical edge.
        canvas.drawLine(rect.left, rect.top, rect.left + arm, rect.top, cornerPaint);
        canvas.drawLine(rect.left, rect.top, rect.left, rect.top + arm, cornerPaint);
        canvas.drawLine(rect.right, rect.top, rect.right - arm, rect.top, cornerPaint);
        canvas.drawLine(rect.right, rect.top, rect.right, rect.top + arm, cornerPaint);
        canvas.drawLine(rect.left, rect.bottom, rect.left + arm, rect.bottom, cornerPaint);
        canvas.drawLine(rect.left, rect.bottom, rect.left, rect.bottom - arm, cornerPaint);
        canvas.drawLine(rect.right, rect.bottom, rect.right - arm, rect.bottom, cornerPaint);
        canvas.drawLine(rect.right, rect.bottom, rect.right, rect.bottom - arm, cornerPaint);
    }
}
