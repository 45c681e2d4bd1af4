/*
 * Draws a spinner of twelve bars around the view's centre, each bar one step more opaque than the
 * last, and turns the whole ring one bar at a time. A ValueAnimator owned by the view feeds bar
 * indices to onAnimationUpdate, which stores them in animatedValue and redraws, and onDraw turns
 * that index into a rotation. startLoading and stopLoading build and discard the animator. Window
 * attach and detach and visibility changes call them, as do resume and pause once the view is
 * registered as a lifecycle observer. The view measures itself as a square of size pixels, and
 * size also sets the bar width and length.
 */
package com.android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xt3011.gameapp.R;

import res.Styleable;

/**
 * 加载时的旋转菊花loading
 */
public class LoadingView extends View implements DefaultLifecycleObserver, ValueAnimator.AnimatorUpdateListener {

    /**
     * Bar count. With 12 bars, each sits 30 degrees from the next, and the animator counts from 0
     * up to this value.
     */
    private final static int NUMBERS = 12;

    /**
     * loading动画控制器
     */
    @Nullable
    public ValueAnimator animator;

    /**
     * Current bar index from the animator, 0 to 12. onDraw rotates the ring by the index times 30
     * degrees, so 12 looks the same as 0.
     */
    public int animatedValue = 0;

    public int color;

    /**
     * Side of the square in pixels. onMeasure reports it for both dimensions, and onDraw takes the
     * bar width as size/12 and the bar length as size/6.
     */
    public int size;

    public final Paint paint = new Paint();

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, Styleable.LOADING_VIEW, defStyleAttr, 0);
        try {
            this.size = ta.getDimensionPixelSize(1, context.getResources().getDimensionPixelSize(R.dimen.x32));
            this.color = ta.getInt(0, Color.GRAY);
        } finally {
            ta.recycle();
        }
        this.paint.setColor(this.color);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 显示旋转动画
     */
    public final void startLoading() {
        // stopLoading drops the animator, so a new one is built on the first start and after every
        // stop. An existing animator is restarted only if it is not already running, so repeated
        // calls from attach, resume and visibility do not stack.
        if (this.animator == null) {
            // Yields bar indices 0..11, plus 12 at the cycle end, which is the same angle as 0.
            // Over a 600 ms cycle each index lasts about 50 ms.
            this.animator = ValueAnimator.ofInt(0, NUMBERS);
            this.animator.addUpdateListener(this);
            this.animator.setDuration(600);
            this.animator.setRepeatMode(ValueAnimator.RESTART);
            this.animator.setRepeatCount(ValueAnimator.INFINITE);
            this.animator.setInterpolator(new LinearInterpolator());
            this.animator.start();
        } else if (!this.animator.isStarted()) {
            this.animator.start();
        }
    }

    /**
     * 停止旋转
     */
    public final void stopLoading() {
        // Nulling the animator makes the next startLoading build a new one; when nothing runs,
        // this does nothing.
        if (this.animator != null) {
            this.animator.removeUpdateListener(this);
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
            this.animator = null;
        }
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        this.animatedValue = (int) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoading();
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // onCreate, onDestroy, onStart and onStop only run the interface defaults; only resume and
        // pause drive the spinner.
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoading();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // restoreToCount sits after the try block, so the off-screen layer is restored even when
        // drawing throws.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        try {
            // The maths is integer: with size 96, index 3 gives a 90 degree rotation, a bar width
            // of 8 and a bar length of 16.
            int rotateAngle = this.animatedValue * (360 / NUMBERS);

            int blockWidth = this.size / NUMBERS;
            int blockHeight = this.size / (NUMBERS /2);

            this.paint.setStrokeWidth(blockWidth);

            canvas.rotate(rotateAngle, this.size /2F,this. size /2F);
            canvas.translate(this.size /2F, this.size /2F);

            for (int i =0; i < NUMBERS; i++) {
                // The rotations add up, so bar i lands at rotateAngle plus 30 times (i + 1). The
                // last bar, i = 11, ends on rotateAngle with full alpha 255, and the first bar, at
                // alpha 21, comes one step after it, so the faint bars trail the brightest one.
                canvas.rotate(360F/ NUMBERS);
                //设置透明度
                paint.setAlpha((int) (255F * (i + 1) / NUMBERS));
                //绘制直线
                canvas.translate(0, -this.size /2F+blockWidth/2F);
                // The translate above stops half a stroke short of the edge so the round cap stays
                // inside the view. With size 96 the bar runs from 44 to 28 pixels out from the
                // centre, and the next translate returns to the centre.
                canvas.drawLine(0, 0, 0, blockHeight, this.paint);
                canvas.translate(0, this.size /2F-blockWidth/2F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * The parent's measure specs are ignored, so changing the size takes setSize, which calls
     * requestLayout.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //强制更改大小
        setMeasuredDimension(this.size, this. size);
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        stopLoading();
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        startLoading();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == VISIBLE) {
            startLoading();
        } else {
            stopLoading();
        }
    }

    public void setColor(int color) {
        // Only the paint changes here, so a redraw is enough; setSize calls requestLayout because
        // onMeasure reads size.
        this.color = color;

        this.paint.setColor(this.color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;

        requestLayout();
    }
}
