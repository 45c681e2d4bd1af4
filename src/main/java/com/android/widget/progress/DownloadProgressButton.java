/*
 * Draws a pill-shaped download button entirely in onDraw. In STATE_DOWNLOADING the pill is filled
 * with the accent colour from the left up to currentProgress percent of its width. The text turns
 * white once more than half of the pill is filled. setProgress only clamps and stores
 * targetProgress and starts a 300 ms animator with DownloadButtonAnimatorListener; onDraw reads
 * currentProgress. setState and setProgressText store their value and invalidate.
 */
package com.android.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basis.helper.ColorHelper;

/**
 * A rounded download button: in state 0 it is an outlined button with its text; in state 1
 * (downloading) the part of it up to the progress (0-100) is filled with the accent colour and
 * the text shows over it. Progress changes are animated (DownloadButtonAnimatorListener).
 */
public class DownloadProgressButton extends View {
    public static final int STATE_NORMAL = 0;
    /**
     * onDraw checks only this value; any other state is drawn as the outlined normal button.
     */
    public static final int STATE_DOWNLOADING = 1;

    public final Paint firstDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secondDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int dotColor;
    /** Value of the running dots animation. */
    public float animatedValue;
    @Nullable
    public Float lastAnimatedValue;
    /** Progress drawn now (0-100); it moves towards targetProgress. */
    public float currentProgress;
    public float targetProgress;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int accentColor;
    private int state = STATE_NORMAL;
    @NonNull
    private String progressText = "";
    @Nullable
    private ValueAnimator progressAnimator;

    public DownloadProgressButton(@NonNull Context context) {
        this(context, null);
    }

    public DownloadProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int accent = ColorHelper.getAttrColorValue(context, androidx.appcompat.R.attr.colorAccent);
        // A resolved colour of 0 counts as missing, and the fallback colour is used instead.
        accentColor = accent != 0 ? accent : Color.parseColor("#FF6A00");
        dotColor = accentColor;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        borderPaint.setColor(accentColor);
        fillPaint.setColor(accentColor);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Moves the progress (0-100) to progress, animated.
     */
    public void setProgress(float progress) {
        // An input of 150 is stored as 100, and -10 as 0.
        targetProgress = Math.max(0f, Math.min(progress, 100f));
        if (progressAnimator != null)
            progressAnimator.cancel();
        // The animator runs a 0-to-1 fraction, not progress values, and this method does not set
        // currentProgress itself.
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(300L);
        progressAnimator.addUpdateListener(new DownloadButtonAnimatorListener(this, 1));
        progressAnimator.start();
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setProgressText(@Nullable String text) {
        progressText = text != null ? text : "";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so the border is inset by half its width; otherwise its
        // outer half would fall outside the view and be cut off.
        float inset = borderPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A radius of half the height gives semicircular ends: a 40 px view with a 1 px border has
        // bounds 39 px high and a radius of 19.5.
        float radius = bounds.height() / 2;
        if (state == STATE_DOWNLOADING) {
            canvas.save();
            // For a 200 px wide view with a 1 px border, bounds run 0.5 to 199.5, so 25 % progress
            // clips at 0.5 + 199 × 0.25 = 50.25.
            canvas.clipRect(bounds.left, bounds.top, bounds.left + bounds.width() * currentProgress / 100f, bounds.bottom);
            // The whole pill is drawn and clipped, so the left end stays rounded while the filled
            // edge is straight.
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
            canvas.restore();
            textPaint.setColor(currentProgress > 50f ? Color.WHITE : accentColor);
        } else {
            textPaint.setColor(accentColor);
        }
        // The border is drawn after the fill so that it stays visible over it.
        canvas.drawRoundRect(bounds, radius, radius, borderPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text vertically: with an ascent of -11 and a descent of 3, the baseline lies
        // 4 px below the middle.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(progressText, getWidth() / 2f, baseline, textPaint);
    }
}
