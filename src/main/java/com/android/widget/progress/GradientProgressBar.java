/*
 * Draws a horizontal progress track with a gradient fill and a bitmap indicator that follows the
 * fill's end, or a grey track with a grey circle at the right end when the view is disabled.
 * Styled attributes set the colors, the progress range and the indicator size, and the setters
 * repaint or relayout the view. The indicator size also fixes the view's measured height.
 * SavedState carries progress, range, colors and the enabled flag through a state save and
 * restore, but not the indicator size.
 */
package com.android.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import attrs.Styleable;
import com.android.basis.helper.BitmapUtils;
import com.android.basis.helper.DensityUtil;
import com.xt3011.gameapp.R;

import java.math.BigDecimal;
import java.math.MathContext;

public class GradientProgressBar extends View {

    /**
     * Decoded once in the constructor at the initial indicatorSize; each draw scales it into the
     * indicator rect, so a later setIndicatorSize only changes the drawn size.
     */
    public final Bitmap indicatorBitmap;
    public int backgroundColor;
    public float maxProgress;
    public float progress;
    public int gradientStartColor;
    public int gradientEndColor;
    public int indicatorSize;
    /**
     * Shared by every draw step and reset before each one, so a shader or color from one step
     * never carries into the next.
     */
    public final Paint paint;
    /**
     * Reused for the track, the fill and the indicator bounds to avoid allocating during onDraw.
     */
    public final RectF rect;
    public final Path path;

    public GradientProgressBar(Context context) {
        this(context, null);
    }

    public GradientProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.rect = new RectF();
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Software rendering makes the bitmap filter flag on the paint and the large corner radii
        // render through the same path on every device.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Attributes are read by position in the Styleable array: 0 max, 1 progress, 2 and 3
        // gradient colors, 4 indicator size, 5 background.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.GradientProgressBar);
        try {
            this.progress = ta.getInt(1, 0);
            this.maxProgress = ta.getInt(0, 100);
            this.gradientStartColor = ta.getColor(2, Color.parseColor("#FFFD2B38"));
            this.gradientEndColor = ta.getColor(3, Color.parseColor("#FFFF7F24"));
            this.backgroundColor = ta.getColor(5, Color.parseColor("#FFFEE9E0"));
            this.indicatorSize = ta.getDimensionPixelSize(4, context.getResources().getDimensionPixelSize(R.dimen.x40));
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if a color or dimension
            // lookup throws.
            ta.recycle();
        }

        this.paint.setStyle(Paint.Style.FILL);
        this.indicatorBitmap = BitmapUtils.decodeSampledBitmap(getResources(), R.drawable.icon_progress_index, indicatorSize, indicatorSize);
    }

    /**
     * Divides as BigDecimal with 34-digit precision; a zero divisor throws ArithmeticException,
     * and a NaN or infinite operand throws NumberFormatException from valueOf.
     */
    public static BigDecimal divide(@NonNull Number kx, @NonNull Number ky) {
        return BigDecimal.valueOf(kx.doubleValue()).divide(
                BigDecimal.valueOf(ky.doubleValue()),
                MathContext.DECIMAL128
        );
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Paint paint = this.paint;
        // Clears any shader left by the previous frame's fill step before the track is painted as
        // a flat color.
        paint.reset();

        // 绘制进度背景
        paint.setAntiAlias(true);
        paint.setColor(isEnabled() ? backgroundColor : Color.parseColor("#FFE6E6E6"));
        int padding = 4;

        // The track occupies the middle half of the height, inset by padding; for a height of 40
        // the rect runs from y 14 to y 26.
        rect.left = 0;
        rect.top = divide(getHeight(), 4).floatValue() + padding;
        rect.right = getWidth();
        rect.bottom = divide(getHeight(), 2).floatValue()
                + divide(getHeight(), 4).floatValue() - padding;
        // 圆角矩形
        path.reset();
        // The radius is half the full view height, not half the track, so the track ends are fully
        // rounded.
        path.addRoundRect(rect,
                divide(getHeight(), 2).floatValue(),
                divide(getHeight(), 2).floatValue(),
                Path.Direction.CW
        );
        canvas.drawPath(path, paint);
        if (isEnabled()) {

            float clipX = 0;
            // This guard keeps divide from getting a zero divisor. With maxProgress at or below
            // zero, no gradient fill shows and the indicator sits at the left edge.
            if (maxProgress > 0f) {
                // 计算比值
                float ratio = divide(progress, maxProgress).floatValue();
                // Example: width 300, progress 50, max 100 gives a ratio of 0.5 and clipX 150.
                clipX = getWidth() * ratio;
            }

            // 不允许超过最大进度
            if (clipX > getWidth()) {
                clipX = getWidth();
            }

            // 绘制渐变颜色
            paint.reset();
            paint.setAntiAlias(true);
            // The gradient spans the whole width rather than just the filled part, so at partial
            // progress only the starting part of the color range shows.
            paint.setShader(new LinearGradient(
                    0, divide(getHeight(), 2).intValue(),
                    getWidth(), divide(getHeight(), 2).intValue(),
                    gradientStartColor,
                    gradientEndColor,
                    Shader.TileMode.CLAMP
            ));

            // 画进度
            rect.left = 0;
            rect.top = divide(getHeight(), 4).floatValue() + padding;
            rect.right = clipX;
            rect.bottom = divide(getHeight(), 2).floatValue()
                    + divide(getHeight(), 4).floatValue() - padding;
            // 圆角矩形
            canvas.drawRoundRect(rect,
                    divide(getHeight(), 2).floatValue(),
                    divide(getHeight(), 2).floatValue(),
                    paint
            );

            // 指示器
            paint.reset();
            paint.setAntiAlias(true);

            // 指示器偏移量
            float size = DensityUtil.dp2px(getContext(), 2);
            // Near the right end the indicator is pinned flush with the edge, shifted right by
            // 2dp, so it never moves past the track's end.
            if (clipX >= getWidth() - indicatorSize) {
                rect.left = getWidth() - indicatorSize + size;
            } else {
                // Once clipX exceeds half the indicator size the indicator is centered on the
                // fill's end; below that it starts 2dp left of clipX so it stays almost fully
                // inside the left edge. Example: width 300, size 40, clipX 150 gives left 130 and
                // right 170.
                if (clipX > divide(indicatorSize, 2).floatValue() || (clipX > indicatorSize && clipX < getWidth() - indicatorSize))
                    size = divide(indicatorSize, 2).floatValue();

                rect.left = clipX - size;
            }
            rect.top = 0;
            rect.right = rect.left + indicatorSize;
            rect.bottom = getHeight();

            // 绘制指示器
            canvas.drawBitmap(indicatorBitmap, null, rect, paint);
        } else {
            // 指示器背景
            final float indicatorRadius = divide(indicatorSize, 2).floatValue() - 8.0F;
            paint.setColor(Color.parseColor("#FFE6E6E6"));
            canvas.drawCircle(getWidth() - indicatorRadius, divide(getHeight(), 2).floatValue(), indicatorRadius, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height always equals indicatorSize whatever the parent offers, which is why
        // setIndicatorSize requests a layout.
        setMeasuredDimension(widthMeasureSpec, indicatorSize);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState of this class; any other Parcelable type
        // fails the cast.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        maxProgress = savedState.maxProgress;
        progress = savedState.progress;
        gradientStartColor = savedState.gradientStartColor;
        gradientEndColor = savedState.gradientEndColor;
        backgroundColor = savedState.backgroundColor;
        // setEnabled is called rather than assigning a field so the view's own enabled state and
        // redraw follow the restored value.
        setEnabled(savedState.enabled);
    }

    @Nullable
    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState,
                maxProgress,
                progress,
                gradientStartColor,
                gradientEndColor,
                backgroundColor,
                isEnabled()
        );
        return savedState;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    public void setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        requestLayout();
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped against the current maxProgress only; lowering the maximum later does not
        // re-clamp, and onDraw caps the fill at the full width instead. Values below zero are not
        // clamped.
        this.progress = Math.min(progress, maxProgress);
        invalidate();
    }

    public static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public final float maxProgress;
        public final float progress;
        public final int gradientStartColor;
        public final int gradientEndColor;
        public final int backgroundColor;
        /**
         * Defaults to true, but both constructors assign it.
         */
        public boolean enabled = true;

        public SavedState(Parcelable superState,
                          float maxProgress,
                          float progress,
                          int startColor,
                          int endColor,
                          int backgroundColor,
                          boolean enabled) {
            super(superState);
            this.maxProgress = maxProgress;
            this.progress = progress;
            this.gradientStartColor = startColor;
            this.gradientEndColor = endColor;
            this.backgroundColor = backgroundColor;
            this.enabled = enabled;
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them, or every later value
         * is misread.
         */
        public SavedState(Parcel source) {
            super(source);
            this.maxProgress = source.readFloat();
            this.progress = source.readFloat();
            this.gradientStartColor = source.readInt();
            this.gradientEndColor = source.readInt();
            this.backgroundColor = source.readInt();
            // Parcel.readBoolean exists only from Android Q; older releases use an int, and both
            // sides pick the same form because each checks the same SDK version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.enabled = source.readBoolean();
            } else {
                this.enabled = source.readInt() != 0;
            }
        }

        @Override
        public final void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(this.maxProgress);
            out.writeFloat(this.progress);
            out.writeInt(this.gradientStartColor);
            out.writeInt(this.gradientEndColor);
            out.writeInt(this.backgroundColor);
            // Mirrors the SDK check in the Parcel constructor so the flag is written in the form
            // the reader expects.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                out.writeBoolean(this.enabled);
            } else {
                out.writeInt(this.enabled ? 1 : 0);
            }
        }
    }
}
