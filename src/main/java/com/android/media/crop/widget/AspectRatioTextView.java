/*
 * Shows one crop ratio choice as text: a custom label when one is present, otherwise the integer
 * width and height as "W:H", and keeps the numeric ratio of width to height in aspectRatio. The
 * values come either from styled attributes in the constructor or from an AspectRatio model
 * through setAspectRatio, and both paths recompute aspectRatio and the text in the same way. When
 * the view is selected, onDraw adds an accent-colored dot near its bottom edge.
 */
package com.android.media.crop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.android.basis.helper.ColorUtils;
import com.yalantis.ucrop.model.AspectRatio;
import com.xt3011.gameapp.R;

import styleable.Styleables;

// 裁剪的比例，如1:1，4:3
public class AspectRatioTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Reused on every draw to receive the canvas clip bounds, so no Rect is allocated per frame.
     */
    public final Rect clipBounds = new Rect();

    public final Paint dotPaint;
    /**
     * Dot diameter in pixels; onDraw uses half of it as the radius and 1.5 times it in the
     * vertical offset.
     */
    public final int dotSize;

    public float ratioWidth, ratioHeight;
    public String ratioLabel;

    /**
     * Width divided by height, e.g. 3 and 4 give 0.75; 0 when either side is 0, as with the 0:0
     * entry.
     */
    public float aspectRatio;

    public AspectRatioTextView(Context context) {
        this(context, null);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setGravity(Gravity.CENTER_HORIZONTAL);
        dotSize = getContext().getResources().getDimensionPixelSize(R.dimen.x10);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);

        final TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.aspectRatio);
        try {
            // 0：标题，1：宽度比，2：高度比
            ratioLabel = attributes.getString(0);
            ratioWidth = attributes.getFloat(1, 0);
            ratioHeight = attributes.getFloat(2, 0);
        } finally {
            attributes.recycle();
        }
        aspectRatio = (ratioWidth == 0 || ratioHeight == 0) ? 0 : ratioWidth / ratioHeight;
        updateText(ratioWidth, ratioHeight);
        dotPaint.setColor(ColorUtils.getThemeColor(getContext(), com.airbnb.lottie.R.attr.colorAccent));
        super.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_media_text));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only a selected view draws the dot, so after its selection changes the view must be
        // invalidated for the dot to appear or vanish.
        if (isSelected()) {
            // Draw a dot below the content
            canvas.getClipBounds(clipBounds);
            final float cX = (clipBounds.right - clipBounds.left) / 2.0f;
            final float cY = clipBounds.bottom - clipBounds.top / 2.0f - dotSize * 1.5f;
            canvas.drawCircle(cX, cY, dotSize / 2.0f, dotPaint);
        }
    }

    /**
     * A non-empty label always wins; otherwise both values are cut to ints, so 16 and 9 give
     * "16:9" and 1.5 shows as 1.
     */
    public final void updateText(Float ratioWidth, Float ratioHeight) {
        setText(
                !TextUtils.isEmpty(ratioLabel)
                        // 用户定制的自定义的比例字符串
                        ? ratioLabel
                        // 比例值转成字符串
                        : String.format("%s:%s", ratioWidth.intValue(), ratioHeight.intValue())
        );
    }

    /**
     * 设置比例
     */
    public void setAspectRatio(@NonNull AspectRatio aspectRatio) {
        // A null or empty title from the model falls through to the numeric "W:H" text in
        // updateText.
        ratioLabel = aspectRatio.getAspectRatioTitle();
        ratioWidth = aspectRatio.getAspectRatioX();
        ratioHeight = aspectRatio.getAspectRatioY();
        this.aspectRatio = (ratioWidth == 0 || ratioHeight == 0) ? 0 : ratioWidth / ratioHeight;
        updateText(ratioWidth, ratioHeight);
    }
}
