/*
 * Shows a rounded progress track with a primary and a secondary bar and a centred text, while
 * subclasses decide each bar's width and the text's style. setProgress and setSecondaryProgress
 * clamp the target to 0..max and start a 500 ms animation from the value shown now. Each frame
 * passes through onProgressAnimationUpdate or onSecondaryProgressAnimationUpdate, which store the
 * value and call drawBars. drawBars builds fresh drawables and hands both bars to applyTrackStyle.
 * The constructor calls readAttributes, then bindTextView, then applyTextStyle, and only then
 * builds the track from the values they may have set.
 */
package com.android.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.customview.view.AbsSavedState;

import com.xt3011.gameapp.R;

/**
 * A horizontal progress bar with rounded ends: a rounded track with the progress drawn over it
 * as a rounded bar, and a text (R.id.tv_progress) over both. Progress changes are animated
 * (ProgressAnimatorListener). Subclasses read their attributes, style the progress bar and the
 * text through the hooks.
 */
public abstract class AnimatedRoundCornerProgressBar extends RelativeLayout {
    public float max = 100f;
    /**
     * The value drawn now, which changes on every animation frame; it is not the last requested
     * target.
     */
    public float progress;
    public float secondaryProgress;
    /** Corner radius of the track in px. */
    public int radius;
    /** Space between the track and the progress bar in px. */
    public int padding;
    /**
     * Applied to the track only once, in the constructor, so a subclass has to set it in
     * readAttributes.
     */
    public int trackColor = Color.parseColor("#E0E0E0");
    /**
     * Read on every drawBars, so a new value shows on the next frame.
     */
    public int progressColor = Color.parseColor("#FF6A00");

    /**
     * Both bars start with width 0, and only applyTrackStyle gives them a width.
     */
    public final LinearLayout progressLayout;
    public final LinearLayout secondaryProgressLayout;
    @Nullable
    private ValueAnimator progressAnimator;
    @Nullable
    private ValueAnimator secondaryAnimator;

    public AnimatedRoundCornerProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default radius is 30 dp in px, set before readAttributes so that a subclass can
        // replace it.
        radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        // The secondary bar is added first, so the primary bar is drawn over it.
        secondaryProgressLayout = new LinearLayout(context);
        progressLayout = new LinearLayout(context);
        addView(secondaryProgressLayout, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        addView(progressLayout, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        TextView text = new AppCompatTextView(context);
        // This id is how bindTextView finds the text.
        text.setId(R.id.tv_progress);
        text.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_IN_PARENT);
        addView(text, textParams);
        // These hooks run inside the superclass constructor, before the subclass's own field
        // initialisers have run, so fields a subclass assigns here can be overwritten by its
        // initialisers afterwards.
        if (attrs != null)
            readAttributes(context, attrs);
        bindTextView();
        applyTextStyle();
        // The track is built after the hooks, so it uses the trackColor and radius that
        // readAttributes set.
        GradientDrawable track = new GradientDrawable();
        track.setColor(trackColor);
        track.setCornerRadius(radius);
        setBackground(track);
    }

    /** Reads the subclass's own attributes. */
    public abstract void readAttributes(@NonNull Context context, @NonNull AttributeSet attrs);

    /**
     * Sizes and styles a progress bar: progressLayout gets background and a width for value out
     * of maxValue within totalWidth (given the track radius and padding).
     */
    public abstract void applyTrackStyle(@NonNull LinearLayout progressLayout, @NonNull GradientDrawable background,
                                         float maxValue, float value, float totalWidth, int radius, int padding);

    /** Finds the text view (R.id.tv_progress). */
    public abstract void bindTextView();

    /** Styles the text view. */
    public abstract void applyTextStyle();

    /** Called after the bars were drawn. */
    public abstract void onEmptyHook();

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    /**
     * Moves the progress (0 to max) to progress, animated.
     */
    public void setProgress(float progress) {
        // With max 100, an input of 120 becomes 100 and an input of -5 becomes 0.
        float target = Math.max(0f, Math.min(progress, max));
        // The running animation is cancelled so that two animators never write progress at once;
        // the new one starts from the value shown mid-animation.
        if (progressAnimator != null)
            progressAnimator.cancel();
        progressAnimator = ValueAnimator.ofFloat(this.progress, target);
        progressAnimator.setDuration(500L);
        progressAnimator.addUpdateListener(new ProgressAnimatorListener(this, 0));
        progressAnimator.start();
    }

    public void setSecondaryProgress(float secondaryProgress) {
        float target = Math.max(0f, Math.min(secondaryProgress, max));
        if (secondaryAnimator != null)
            secondaryAnimator.cancel();
        secondaryAnimator = ValueAnimator.ofFloat(this.secondaryProgress, target);
        secondaryAnimator.setDuration(500L);
        secondaryAnimator.addUpdateListener(new ProgressAnimatorListener(this, 1));
        secondaryAnimator.start();
    }

    /** One frame of the progress animation. */
    public static void onProgressAnimationUpdate(@NonNull AnimatedRoundCornerProgressBar bar, @NonNull ValueAnimator animation) {
        // ofFloat animators deliver a Float, so the cast is safe.
        bar.progress = (float) animation.getAnimatedValue();
        bar.drawBars();
    }

    /** One frame of the secondary progress animation. */
    public static void onSecondaryProgressAnimationUpdate(@NonNull AnimatedRoundCornerProgressBar bar, @NonNull ValueAnimator animation) {
        bar.secondaryProgress = (float) animation.getAnimatedValue();
        bar.drawBars();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted, so the bars are sized after the layout pass in progress rather than while it
        // runs.
        post(this::drawBars);
    }

    private void drawBars() {
        // There is nothing to size before layout; onSizeChanged draws the bars once a width
        // exists.
        if (getWidth() == 0)
            return;
        GradientDrawable front = new GradientDrawable();
        front.setColor(progressColor);
        // The value passed is at least 0.0001, so a progress of 0 reaches applyTrackStyle as
        // 0.0001.
        applyTrackStyle(progressLayout, front, max, Math.max(progress, 0.0001f), getWidth(), radius, padding);
        GradientDrawable second = new GradientDrawable();
        // progressColor at alpha 128: #FF6A00 gives #80FF6A00.
        second.setColor(Color.argb(128, Color.red(progressColor), Color.green(progressColor), Color.blue(progressColor)));
        applyTrackStyle(secondaryProgressLayout, second, max, Math.max(secondaryProgress, 0.0001f), getWidth(), radius, padding);
        onEmptyHook();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // The values saved are the ones shown now, not the target of a running animation.
        state.progress = progress;
        state.secondaryProgress = secondaryProgress;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state this class did not save goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Restoring only sets the fields: nothing animates, and the bars show the values on the
        // next drawBars.
        progress = saved.progress;
        secondaryProgress = saved.secondaryProgress;
    }

    /**
     * The saved progress values.
     */
    public static class SavedState extends AbsSavedState {
        public float progress;
        public float secondaryProgress;

        public SavedState(@NonNull Parcelable superState) {
            super(superState);
        }

        protected SavedState(@NonNull Parcel in, @Nullable ClassLoader loader) {
            super(in, loader);
            // The fields must be read in the same order writeToParcel writes them.
            progress = in.readFloat();
            secondaryProgress = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(progress);
            out.writeFloat(secondaryProgress);
        }

        /**
         * A ClassLoaderCreator lets the class loader reach AbsSavedState for the superclass state.
         */
        public static final Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
