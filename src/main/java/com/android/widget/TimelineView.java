package com.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.DensityUtil;

/**
 * One node of a vertical timeline: a dot in the middle of the row (in the theme's accent colour),
 * with a line up to the row above when drawStartLine is set and down to the row below when
 * drawEndLine is set.
 */
public class TimelineView extends View {
    public boolean drawStartLine;
    public boolean drawEndLine;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markerRadius;
    private final int defaultWidth;

    public TimelineView(@NonNull Context context) {
        this(context, null);
    }

    public TimelineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        markerRadius = DensityUtil.dp2px(context, 4);
        defaultWidth = DensityUtil.dp2px(context, 24);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(DensityUtil.dp2px(context, 1));
        markerPaint.setColor(ColorUtils.getThemeColor(context, androidx.appcompat.R.attr.colorAccent));
    }

    /**
     * Draws the node again with the current line flags.
     */
    public void refreshLines() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : defaultWidth;
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (drawStartLine)
            canvas.drawLine(x, 0, x, y - markerRadius, linePaint);
        if (drawEndLine)
            canvas.drawLine(x, y + markerRadius, x, getHeight(), linePaint);
        canvas.drawCircle(x, y, markerRadius, markerPaint);
    }
}
