/*
 * Extends the animated round-corner progress bar with a TextView label whose text, colour and
 * pixel size come from styled attributes. It overrides the parent's readAttributes, bindTextView
 * and applyTextStyle hooks, and applyTrackStyle rounds and sizes the front layout. A nested
 * SavedState carries the three text fields through instance-state saving. The text and size
 * setters update the TextView at once, while the colour setter only stores the value.
 */
package com.android.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.customview.view.AbsSavedState;

import com.android.basis.helper.DensityUtil;
import com.xt3011.gameapp.R;

import attrs.ViewCallback;

public class TextRoundCornerProgressBar extends AnimatedRoundCornerProgressBar {

    public int textProgressSize;
    public int textProgressColor;
    public String progressText;
    public TextView textView;

    public TextRoundCornerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextRoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void readAttributes(@NonNull Context context, @NonNull AttributeSet attrs) {
        // Attributes are read by index: 1 is the colour (default white), 3 is the size (default
        // 16dp converted to pixels), and 0 is the text (null when absent).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewCallback.TEXT_ROUND_CORNER_PROGRESS_BAR);
        try {
            textProgressColor = typedArray.getColor(1, Color.WHITE);
            textProgressSize = (int) typedArray.getDimension(3, DensityUtil.dpToPx(context, 16));
            progressText = typedArray.getString(0);
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            typedArray.recycle();
        }
    }

    @Override
    public final void applyTrackStyle(@NonNull LinearLayout frontLayout, @NonNull GradientDrawable backgroundDrawable, float frontRadius, float backgroundRorius, float pr, int max, int min) {
        // Precedence makes this max - (min / 2) with integer division; for example max 20 and min
        // 8 give 16, used as the x/y radius of all four corners.
        int frontInset = (max - min / 2);
        backgroundDrawable.setCornerRadii(new float[]{frontInset, frontInset, frontInset, frontInset, frontInset, frontInset, frontInset, frontInset});
        frontLayout.setBackground(backgroundDrawable);
        // Front width is the length left after twice min, scaled by backgroundRorius /
        // frontRadius; for example pr 200, min 8, frontRadius 100 and backgroundRorius 50 give
        // (200 - 16) / 2 = 92.
        int width = (int) ((pr - min * 2) / (frontRadius / backgroundRorius));
        ViewGroup.MarginLayoutParams frontParams = ((ViewGroup.MarginLayoutParams) frontLayout.getLayoutParams());
        // When half the width plus min is below max, both vertical margins become max - min -
        // width / 2; for example max 20, min 4 and width 10 give 16 - 5 = 11. Otherwise they are
        // zeroed so margins from an earlier call do not persist.
        if ((width / 2) + min < max) {
            int margin = (Math.max((max - min), 0)) - (width / 2);
            frontParams.bottomMargin = margin;
            frontParams.topMargin = margin;
        } else {
            frontParams.topMargin = 0;
            frontParams.bottomMargin = 0;
        }
        frontParams.width = width;
        frontLayout.setLayoutParams(frontParams);
    }

    public String getProgressText() {
        return this.progressText;
    }

    public int getTextProgressColor() {
        return this.textProgressColor;
    }

    public int getTextProgressSize() {
        return this.textProgressSize;
    }

    @Override
    public final void bindTextView() {
        // Must run before applyTextStyle, setProgressText or setTextProgressSize, all of which
        // dereference textView.
        this.textView = (TextView) this.findViewById(R.id.tv_progress);
    }

    @Override
    public final void applyTextStyle() {
        this.textView.setText(this.progressText);
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textProgressSize);
        this.textView.setTextColor(this.textProgressColor);
    }

    @Override
    public final void onEmptyHook() {

    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // State objects not of this class go straight to the parent unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState saveState = (SavedState) state;
        // The parent restores its own part from the wrapped state before the text fields are
        // copied back.
        super.onRestoreInstanceState(saveState.getSuperState());
        this.textProgressColor = saveState.savedTextColor;
        this.textProgressSize = saveState.savedTextSize;
        this.progressText = saveState.savedText;

    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Requires the parent to return an AnimatedRoundCornerProgressBar.SavedState; any other
        // type makes this cast throw ClassCastException.
        SavedState saveState = new SavedState(((AnimatedRoundCornerProgressBar.SavedState) superState));
        saveState.savedTextColor = this.textProgressColor;
        saveState.savedTextSize = this.textProgressSize;
        saveState.savedText = this.progressText;
        return saveState;
    }

    @Override
    public void setProgress(int progress) {
        // The int is widened and routed through the float overload, so both entry points share one
        // path.
        setProgress((float) progress);
    }

    @Override
    public void setProgress(float progress) {
        super.setProgress(progress);
    }

    public void setProgressText(String mText) {
        this.progressText = mText;
        // Fails with a NullPointerException if called before bindTextView has set textView.
        this.textView.setText(this.progressText);
    }

    public void setTextProgressColor(@ColorInt int textProgressColor) {
        // The TextView colour is not changed here; it only takes effect when applyTextStyle reads
        // this field.
        this.textProgressColor = textProgressColor;
    }

    public void setTextProgressSize(@Px int textProgressSize) {
        this.textProgressSize = textProgressSize;
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textProgressSize);
    }

    public static class SavedState extends AbsSavedState {

        public int savedTextColor;
        public int savedTextSize;
        public String savedText;

        public SavedState(AnimatedRoundCornerProgressBar.SavedState superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The order colour, size, text must match the read order in the Parcel constructor
            // below.
            out.writeInt(this.savedTextColor);
            out.writeInt(this.savedTextSize);
            out.writeString(this.savedText);
        }

        public static final ClassLoaderCreator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            @NonNull
            @Override
            public SavedState createFromParcel(Parcel source) {
                // The overload without a loader passes null as the class loader.
                return new SavedState(source, null);
            }

            @NonNull
            @Override
            public SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
                return new SavedState(parcel, loader);
            }

            @NonNull
            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(@NonNull Parcel parcel, @Nullable ClassLoader classloader) {
            super(parcel, classloader);
            this.savedTextColor = parcel.readInt();
            this.savedTextSize = parcel.readInt();
            this.savedText = parcel.readString();
        }
    }

}
