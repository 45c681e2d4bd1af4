package com.android.basis.helper;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;

public final class ViewHelper {

    /**
     * A custom onClickListener that prevents multiple clicks on the same view
     */
    public static final class DebouncedClickListener implements View.OnClickListener {
        /**
         * Array to store the last clicked times
         */
        public final long[] clickTimes = new long[2];

        /**
         * duration between clicks
         */
        public final long intervalMillis;

        /**
         * The onClickListener of the view
         */
        public final View.OnClickListener clickListener;

        public DebouncedClickListener(long intervalMillis, View.OnClickListener clickListener) {
            this.intervalMillis = intervalMillis;
            this.clickListener = clickListener;
        }

        /**
         * Override the onClick method to prevent multiple clicks on the same view
         */
        @Override
        public void onClick(View v) {
            // clickTimes holds the last two click times, oldest first. After the shift, hits[0] is
            // the previous click.
            long[] hits = this.clickTimes;
            System.arraycopy(hits, 1, hits, 0, hits.length - 1);
            hits[hits.length - 1] = SystemClock.uptimeMillis();
            // An interval of 0 selects the 500 ms default.
            long interval = intervalMillis == 0 ? 500 : intervalMillis;
            long targetTime = SystemClock.uptimeMillis() - interval;
            // Every click is recorded, even a suppressed one, so each tap is measured against the
            // one just before it. With 500 ms, taps at 1000, 1300 and 1900 ms: 1000 runs, 1300 is
            // blocked (1000 is not before 800), and 1900 runs (1300 is before 1400).
            boolean isEligible = hits[0] < targetTime;
            if (isEligible) {
                clickListener.onClick(v);
            }
        }
    }

    /**
     * Creates and returns an {@link ShapeAppearanceModel} with rounded corners and a pill shape.
     *
     * @return The {@link ShapeAppearanceModel} with rounded corners and a pill shape.
     */
    @NonNull
    public static ShapeAppearanceModel pillShapeAppearance() {
        // PILL is a relative corner size, so the rounding follows the view's bounds rather than a
        // fixed pixel value.
        return ShapeAppearanceModel.builder()
                .setAllCornerSizes(ShapeAppearanceModel.PILL)
                .setAllCorners(new RoundedCornerTreatment())
                .build();
    }

    /**
     * Creates and returns an {@link ShapeAppearanceModel} with a rounded shape appearance.
     *
     * @return The created {@link ShapeAppearanceModel}.
     */
    @NonNull
    public static ShapeAppearanceModel roundedShapeAppearance(){
        // Reads the dimension from the application context on every call.
        int dimensionSize = AppUtils.getContext().getResources().getDimensionPixelSize(R.dimen.x20);
        return ShapeAppearanceModel.builder().setAllCorners(new RoundedCornerTreatment())
                .setAllCornerSizes(dimensionSize).build();
    }

    /**
     * bind the badge drawable to an AppCompatImageView
     */
    public static void attachBadge(@NonNull BadgeDrawable badgeDrawable,
                                   @NonNull AppCompatImageView imageView){
        Rect drawingRect = new Rect();
        imageView.getDrawingRect(drawingRect);
        // Bounds come from the image view's drawing rect before anchoring. A null custom parent
        // means the badge lives in the view's overlay, which detachBadge relies on.
        badgeDrawable.setBounds(drawingRect);
        // Update BadgeDrawable's anchor point to set its correct bounds.
        badgeDrawable.updateBadgeCoordinates(imageView, null);
        // add BadgeDrawable to the image view's overlay.
        imageView.getOverlay().add(badgeDrawable);
    }

    /**
     * remove the badge drawable from an AppCompatImageView
     *
     * @param badgeDrawable the badge drawable to remove
     * @param imageView the AppCompatImageView to detach the badge from
     */
    public static void detachBadge(@Nullable BadgeDrawable badgeDrawable, @NonNull AppCompatImageView imageView){
        if (badgeDrawable != null) {
            // Removal must match how the badge was attached. With a custom parent it is cleared as
            // that parent's foreground; otherwise it is taken out of the image view's overlay.
            FrameLayout customBadgeParent = badgeDrawable.getCustomBadgeParent();
            if (customBadgeParent != null) {
                customBadgeParent.setForeground(null);
            } else {
                imageView.getOverlay().remove(badgeDrawable);
            }
        }
    }

    /**
     * bind the success consumer to the text change of the input text view
     */
    public static void bindTextChange(@NonNull AppCompatEditText inputText,
                                      @NonNull Consumer<String> textConsumer){
        // Each call adds another watcher without removing earlier ones, so repeated calls deliver
        // every change several times.
        inputText.addTextChangedListener(new ConsumerTextWatcher(textConsumer));
    }

    /**
     * prevents multiple clicks on the same view
     */
    public static void setDebouncedClickListener(View.OnClickListener listener,
                                                 @NonNull View v){
        // Replaces any existing click listener on the view. Passing 0 selects the 500 ms default
        // interval.
        v.setOnClickListener(new DebouncedClickListener(0, listener));
    }

    /**
     * Sets a rounded background to the given view with the specified color and corner radius.
     *
     * @param color The color of the background.
     * @param view The view to set the background to.
     * @param cornerRadius The corner radius of the background.
     */
    public static void setRoundedBackground(@ColorInt int color, @NonNull View view, int cornerRadius) {
        ShapeAppearanceModel shape = ShapeAppearanceModel
                .builder()
                .setAllCorners(new RoundedCornerTreatment())
                .setAllCornerSizes(cornerRadius)
                .build();
        MaterialShapeDrawable background = new MaterialShapeDrawable(shape);
        // The tint fills the shape, and every corner uses cornerRadius in pixels.
        background.setTint(color);
        view.setBackground(background);
    }

    /**
     * Sets padding on a view, with optional values for each side (left, top, right, bottom).
     *
     * @param view The view to set padding on.
     * @param left The optional left padding value.
     * @param top The optional top padding value.
     * @param right The optional right padding value.
     * @param bottom The optional bottom padding value.
     */
    public static void setPaddingOptional(@NonNull View view, @Nullable Integer left,
                                          @Nullable Integer top, @Nullable Integer right,
                                          @Nullable Integer bottom) {
        // A null side keeps the view's current padding.
        view.setPadding(left != null ? left : view.getPaddingLeft(),
                top != null ? top : view.getPaddingTop(),
                right != null ? right : view.getPaddingRight(),
                bottom != null ? bottom : view.getPaddingBottom());
    }

    /**
     * Sets the horizontal padding for a RecyclerView.
     *
     * @param padding The amount of padding to set in pixels.
     * @param view    The RecyclerView to set the padding for.
     */
    public static void setHorizontalPadding(int padding, @NonNull RecyclerView view) {
        // Only the horizontal sides change; top and bottom are passed back unchanged.
        setPaddingOptional(view, padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    /**
     * Sets the vertical padding for the given RecyclerView.
     *
     * @param padding The padding value to set, in pixels.
     * @param view The RecyclerView to set the padding for.
     */
    public static void setVerticalPadding(int padding, @NonNull RecyclerView view) {
        // Only top and bottom change; the left and right values are passed back.
        setPaddingOptional(view, view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
    }

    /**
     * Sets the background tint of a View.
     *
     * @param color The color to set as the background tint.
     */
    public static void setBackgroundTint(@ColorInt int color, @NonNull View view) {
        final ColorStateList colorStateList = ColorStateList.valueOf(color);
        // The tint is applied through post, so it takes effect on a later UI-thread pass, not
        // before this method returns.
        view.post(() -> view.setBackgroundTintList(colorStateList));
    }

    /**
     * The root of the activity's own layout: the first child of its content frame.
     */
    public static View getActivityRoot(@NonNull android.app.Activity activity) {
        return ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Same as roundedShapeAppearance(). */
    public static ShapeAppearanceModel defaultRoundShape() {
        return roundedShapeAppearance();
    }

    /** Same as setDebouncedClickListener, view first. */
    public static void setSingleClick(@NonNull View view, View.OnClickListener listener) {
        setDebouncedClickListener(listener, view);
    }

    /** Same as View.setPaddingRelative. */
    public static void setPaddingRelative(@NonNull View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
