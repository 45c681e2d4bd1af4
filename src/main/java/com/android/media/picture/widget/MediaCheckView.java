package com.android.media.picture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basis.helper.ColorHelper;

/**
 * The check mark of a picked medium: an outlined circle while unchecked, a filled circle when
 * checked, showing the item's number in the selection (or a tick when only one item can be
 * picked). The checked state is the view's selected state.
 */
public class MediaCheckView extends View {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int checkedNumber;
    private boolean singleSelect;

    public MediaCheckView(@NonNull Context context) {
        this(context, null);
    }

    public MediaCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1.5f * density);
        strokePaint.setColor(Color.WHITE);
        int accent = ColorHelper.getAttrColorValue(context, androidx.appcompat.R.attr.colorAccent);
        fillPaint.setColor(accent != 0 ? accent : Color.parseColor("#FF6A00"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        invalidate();
    }

    /** The item's position in the selection, counted from 1; 0 when it is not picked. */
    public void setCheckedNumber(int number) {
        checkedNumber = number;
        invalidate();
    }

    /** Whether only one item can be picked (a tick is shown instead of a number). */
    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokePaint.getStrokeWidth();
        if (!isSelected()) {
            canvas.drawCircle(cx, cy, radius, strokePaint);
            return;
        }
        canvas.drawCircle(cx, cy, radius, fillPaint);
        if (singleSelect || checkedNumber <= 0) {
            Paint tick = new Paint(strokePaint);
            tick.setStrokeWidth(strokePaint.getStrokeWidth() * 1.5f);
            canvas.drawLine(cx - radius * 0.45f, cy, cx - radius * 0.1f, cy + radius * 0.35f, tick);
            canvas.drawLine(cx - radius * 0.1f, cy + radius * 0.35f, cx + radius * 0.5f, cy - radius * 0.3f, tick);
        } else {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            canvas.drawText(String.valueOf(checkedNumber), cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }
}
