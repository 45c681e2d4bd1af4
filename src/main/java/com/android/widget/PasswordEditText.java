/*
 * Shows an EditText as a row of maxCount cells: a rounded border, dividers between the cells and
 * one filled dot per entered character. onDraw never calls super, so the characters themselves are
 * never painted, and the cursor is hidden. onSizeChanged splits the width into cells and
 * onTextChanged counts the characters; onDraw paints from those fields. A length filter caps input
 * at maxCount, and onSelectionChanged moves a collapsed selection to the end so entry runs left to
 * right. When the count reaches maxCount, the InputResultListener is notified.
 */
package com.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.android.basis.helper.DensityUtil;

import res.Styleable;

/**
 * 仿虚拟6位数密码框
 */
public class PasswordEditText extends AppCompatEditText {

    public interface InputResultListener {

        /**
         * 文本框输入完成事件
         *
         * @param password 文本框密码
         */
        void onInputResult(String password);

    }

    /**
     * Number of dots drawn. It is reset from the text length on each change, or set directly by
     * setInputCount until the next change.
     */
    public int inputCount = 0;

    /**
     * Cell count and input length cap. It defaults to 6 and the constructor may replace it from
     * the attributes.
     */
    public int maxCount = 6;

    public int cellWidth;

    public int circleRadius;

    public int circleColor = Color.BLACK;

    public float halfCellWidth;

    public float centerY;

    public int strokeWidth;

    public int strokeColor = Color.BLACK;

    public final RectF boundsRect = new RectF();

    /**
     * Corner radius in pixels for the border.
     */
    public int rectAngle = 0;

    public final Paint circlePaint;

    public final Paint borderPaint;

    public final Paint dividerPaint;

    @Nullable
    public PasswordEditText.InputResultListener resultListener;

    /**
     * Builds each of the three paints; anti-aliasing is turned on both by the flag and by
     * setAntiAlias.
     */
    @NonNull
    public static Paint createPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    public PasswordEditText(@NonNull Context context) {
        this(context, null);
    }

    public PasswordEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCursorVisible(false);
        // This first filter uses the default maxCount of 6, and is set again below in case the
        // attributes changed maxCount.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxCount)});
        // These pixel values, from 0.5 dp and 5 dp, stay in use when the attributes are absent.
        this.strokeWidth = DensityUtil.dpToPx(context, 0.5f);
        this.circleRadius = DensityUtil.dpToPx(context, 5.0f);
        //属性赋值
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.PASSWORD_EDIT_TEXT);
        try {
            this.maxCount = ta.getInt(0, this.maxCount);
            this.circleColor = ta.getColor(1, this.circleColor);
            this.circleRadius = ta.getDimensionPixelOffset(2, this.circleRadius);
            this.strokeColor = ta.getColor(4, this.strokeColor);
            this.strokeWidth = ta.getDimensionPixelSize(5, this.strokeWidth);
            this.rectAngle = ta.getDimensionPixelOffset(3, this.rectAngle);
        } finally {
            ta.recycle();
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxCount)});
        //赋值画笔
        this.circlePaint = createPaint(DensityUtil.dpToPxInt(getContext(), 5), Paint.Style.FILL, this.circleColor);
        // The border keeps a fixed 1 dp stroke, while the divider paint follows strokeWidth, here
        // and in setStrokeWidth. The paints are built after the attributes are read, so they take
        // the colours read from them.
        this.borderPaint = createPaint(DensityUtil.dpToPxInt(getContext(), 1), Paint.Style.STROKE, this.strokeColor);
        this.dividerPaint = createPaint(this.strokeWidth, Paint.Style.FILL, this.strokeColor);
    }

    /**
     * 获得EditText内容
     *
     * @return String
     */
    @NonNull
    private String getEditText() {
        Editable editable = getText();
        return (editable != null ? editable.toString() : "");
    }

    /**
     * 获取文本框密码
     *
     * @return String
     */
    public String getPasswordText() {
        // Trimming removes leading and trailing whitespace, so the result can be shorter than
        // maxCount.
        return getEditText().trim();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawRoundRect(this.boundsRect, this.rectAngle, this.rectAngle, this.borderPaint);
        // Draws maxCount - 1 dividers at multiples of cellWidth: width 300 with 6 cells puts lines
        // at 50, 100, 150, 200 and 250.
        for (int i = 0; i < maxCount - 1; i++) {
            //绘制竖线
            canvas.drawLine(this.cellWidth * (i + 1), 0, this.cellWidth * (i + 1),
                    getMeasuredHeight(), this.dividerPaint);
        }
        //绘制黑点
        for (int i = 0; i < this.inputCount; i++) {
            // Dot i is centred in cell i, so 50-pixel cells put dots at 25, 75, 125 and so on.
            canvas.drawCircle(this.halfCellWidth + i * this.cellWidth, this.centerY,
                    this.circleRadius, this.circlePaint);
        }
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Only a collapsed selection is moved to the end; a range selection is left alone.
        if (selStart == selEnd) {
            setSelection(getEditText().length());
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //计算格子宽度并保存，下面会用到
        this.cellWidth = w / this.maxCount;
        // The integer division comes before halving, so width 301 with 6 cells gives cellWidth 50
        // and halfCellWidth 25.0.
        this.halfCellWidth = w / this.maxCount / 2F;
        //记录中间高度
        this.centerY = h / 2F;
        //设置外框矩形大小
        this.boundsRect.set(0, 0, w, h);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);

        this.inputCount = text.toString().length();

        // The listener is called on every text change that leaves exactly maxCount characters,
        // including after deleting and retyping; shorter input never reaches it.
        if (this.inputCount == this.maxCount && this.resultListener != null) {
            this.resultListener.onInputResult(getPasswordText());
        }
        invalidate();
    }

    /**
     * 设置圆圈颜色
     *
     * @param circleColor 颜色rgb
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;

        this.circlePaint.setColor(this.circleColor);
        invalidate();
    }

    /**
     * 设置圆圈大小
     *
     * @param circleRadius 大小
     */
    public void setCircleRadius(int circleRadius) {
        // circlePaint is not touched; onDraw reads the new radius at the next draw.
        this.circleRadius = circleRadius;

        invalidate();
    }

    /**
     * 设置输入个数
     *
     * @param inputCount 输入个数
     */
    public void setInputCount(int inputCount) {
        this.inputCount = inputCount;

        invalidate();
    }

    /**
     * 设置最大输入个数
     *
     * @param maxCount 输入个数
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // Cell geometry is recomputed here from the current width, and again on onSizeChanged.
        this.cellWidth = getWidth() / this.maxCount;
        this.halfCellWidth = getWidth() / this.maxCount / 2F;
        // Replacing the filters applies the new cap to any further input.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxCount)});

        invalidate();
    }

    /**
     * 设置输入结果监听器
     *
     * @param listener 监听器
     */
    public void setOnInputResultChangeListener(InputResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * 设置外边框圆角
     *
     * @param rectAngle 圆角大小
     */
    public void setRectAngle(int rectAngle) {
        this.rectAngle = rectAngle;

        invalidate();
    }

    /**
     * 设置描边颜色
     *
     * @param strokeColor 用rgb表示
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;

        this.borderPaint.setColor(this.strokeColor);
        this.dividerPaint.setColor(this.strokeColor);

        invalidate();
    }

    /**
     * 设置描边大小
     *
     * @param strokeWidth 描边大小
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;

        // Only the dividers take the new width; the border paint keeps its 1 dp stroke.
        this.dividerPaint.setStrokeWidth(this.strokeWidth);

        invalidate();
    }
}
