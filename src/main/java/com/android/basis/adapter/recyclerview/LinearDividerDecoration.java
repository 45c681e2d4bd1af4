/*
 * Draws dividers between the items of a RecyclerView laid out in one direction, vertical or
 * horizontal. A Builder collects the color, size, margins, skip counts and style. Its build()
 * turns the style into adjusted skip counts and a top-divider flag, then hands itself to the
 * decoration, which keeps it. getItemOffsets reserves space after each item that is not skipped,
 * and on both sides of item 0 when the top divider is on. onDraw paints the divider into that
 * space, using the Builder's drawable or else a solid-color square sized by the Builder.
 */
package com.android.basis.adapter.recyclerview;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * don`t draw  end and first divider
     */
    public static final int END = 0;
    /**
     * don`t draw end divider, draw first in the top of the list
     */
    public static final int START = 1;
    /**
     * draw all divider, include  end and first divider
     */
    public static final int BOTH = 2;
    /**
     *  end divider not draw
     */
    public static final int BETWEEN = 3;
    // The Builder's drawable if one was set, otherwise a color drawable whose intrinsic width and
    // height both equal the Builder size.
    private final Drawable divider;
    // Read live on every layout and draw pass, so setters called on the Builder after build()
    // still affect later passes.
    private final Builder builder;
    // Reused scratch rectangle filled by getDecoratedBoundsWithMargins for each child, so drawing
    // allocates nothing per child.
    private final Rect bounds = new Rect();


    public LinearDividerDecoration(Builder builder) {
        this.divider = builder.drawable != null ? builder.drawable : new DividerDrawable(builder);
        this.builder = builder;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // With no adapter the item count is zero, so needSkip's end bound treats every position as
        // past the end.
        int adapterItemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        if (builder.orientation == RecyclerView.VERTICAL) {
            final int dividerHeight = divider.getIntrinsicHeight();
            // Item 0 gets space both before and after it when the top divider is on, regardless of
            // needSkip.
            if (itemPosition == 0 && builder.showTopDivider) {
                outRect.set(0, dividerHeight, 0, dividerHeight);
            } else if (!needSkip(itemPosition, adapterItemCount)) {
                outRect.set(0, 0, 0, dividerHeight);
            }
        } else {
            // In horizontal mode the divider's width plays the role the height plays vertically.
            final int dividerHeight = divider.getIntrinsicWidth();
            if (itemPosition == 0 && builder.showTopDivider) {
                outRect.set(dividerHeight, 0, dividerHeight, 0);
            } else if (!needSkip(itemPosition, adapterItemCount)) {
                outRect.set(0, 0, dividerHeight, 0);
            }
        }
    }

    private boolean needSkip(int itemPosition, int adapterItemCount) {
        // Example with the default END style and 5 items: build() makes endSkipCount 1, so
        // positions 0 to 3 get a divider and 4 is skipped because 4 >= 5 - 1. With BOTH,
        // startSkipCount becomes -1 and nothing is skipped at the start.
        return itemPosition < builder.startSkipCount || itemPosition >= adapterItemCount - builder.endSkipCount;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there are no decorated bounds to measure, so nothing is drawn.
        if (parent.getLayoutManager() == null) {
            return;
        } else if (builder.orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Paired with restore at the end so the clip below does not leak into later drawing on
        // this canvas.
        canvas.save();
        final int left;
        final int right;
        // With clip-to-padding on, dividers are inset by the padding plus margins and clipped to
        // the padded area. Otherwise only the margins inset them.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingStart() + builder.marginStart;
            right = parent.getWidth() - parent.getPaddingEnd() - builder.marginEnd;
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = builder.marginStart;
            right = parent.getWidth() - builder.marginEnd;
        }
        int childCount = parent.getChildCount();
        int adapterItemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(child);
            // Uses the same skip rule as getItemOffsets, so a divider is drawn only where space
            // was reserved for it.
            if (needSkip(itemPosition, adapterItemCount)) continue;
            if (parent.getLayoutManager() != null)
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // The divider fills the bottom of the decorated bounds, where getItemOffsets left
            // room, and follows the child's translation so it moves with item animations.
            final int bottom = (int) (bounds.bottom + child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        // The top divider fills the space reserved at the top of item 0 when it is the first
        // attached child.
        if (childCount > 0 && builder.showTopDivider
                && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0) {
            View child = parent.getChildAt(0);
            if (parent.getLayoutManager() != null)
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            final int top = (int) (bounds.top + child.getTranslationY());
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop() + builder.marginTop;
            bottom = parent.getHeight() - parent.getPaddingBottom() - builder.marginBottom;
            canvas.clipRect(parent.getPaddingStart(), top,
                    parent.getWidth() - parent.getPaddingEnd(), bottom);
        } else {
            top = builder.marginTop;
            bottom = parent.getHeight() - builder.marginBottom;
        }
        int childCount = parent.getChildCount();
        int adapterItemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(child);
            if (needSkip(itemPosition, adapterItemCount)) continue;
            if (parent.getLayoutManager() != null)
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Mirrors the vertical case: the divider fills the end edge of the decorated bounds
            // and follows horizontal translation.
            final int right = (int) (bounds.right + child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        // Same top-divider rule as drawVertical, but placed at the start edge of item 0.
        if (childCount > 0 && builder.showTopDivider
                && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0) {
            View child = parent.getChildAt(0);
            if (parent.getLayoutManager() != null)
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            final int left = (int) (bounds.left + child.getTranslationX());
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    // Extends ContextWrapper so it can resolve drawable and color resources itself.
    public static class Builder extends ContextWrapper {
        @Style
        private int style = END;
        private Drawable drawable = null;
        private int orientation = RecyclerView.VERTICAL;
        /**
         * Divider thickness for the built-in drawable, in the pixel units RecyclerView offsets
         * use; ignored when a drawable is given, since that drawable's own intrinsic size is used
         * instead.
         */
        private int size = 1;
        private int marginStart = 0;
        private int marginTop = 0;
        private int marginEnd = 0;
        private int marginBottom = 0;
        private int color = Color.GRAY;
        /**
         * Items before this position, and this many items before the end, get no divider; build()
         * adjusts both by style.
         */
        private int startSkipCount = 0;
        private int endSkipCount = 0;
        /**
         * Overwritten by build(), so a value set directly does not survive it.
         */
        private boolean showTopDivider = false;

        public Builder(Context base) {
            super(base);
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder setDrawableRes(int drawable) {
            // Loaded immediately, so it replaces any drawable set earlier.
            this.drawable = ContextCompat.getDrawable(getBaseContext(), drawable);
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setMarginStart(int size) {
            this.marginStart = size;
            return this;
        }

        public Builder setMarginEnd(int size) {
            this.marginEnd = size;
            return this;
        }

        public Builder setMarginTop(int size) {
            this.marginTop = size;
            return this;
        }

        public Builder setMarginBottom(int size) {
            this.marginBottom = size;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setColorRes(@ColorRes int color) {
            // Resolved immediately through this Builder's context into a color int.
            this.color = ContextCompat.getColor(this, color);
            return this;
        }

        public Builder setStartSkipCount(int skipCount) {
            this.startSkipCount = skipCount;
            return this;
        }

        public Builder setEndSkipCount(int skipCount) {
            this.endSkipCount = skipCount;
            return this;
        }

        /**
         * 列表分割线的风格
         */
        public Builder setStyle(@Style int style) {
            this.style = style;
            return this;
        }

        /**
         * {@link #build()} recomputes this value: the top divider is shown for {@link #START},
         * or for {@link #BOTH} when the start skip count drops below zero
         */
        public Builder showTopDivider(boolean show){
            this.showTopDivider = show;
            return this;
        }

        /**
         * Each call adjusts the skip counts again, so calling build() twice on one Builder with
         * style END leaves endSkipCount at 2.
         */
        public LinearDividerDecoration build() {
            switch (style) {
                case LinearDividerDecoration.END:
                case LinearDividerDecoration.START:
                    // END and START skip the last item, so there is no divider after it.
                    endSkipCount++;
                    break;
                case LinearDividerDecoration.BOTH:
                    // From the default 0 this gives -1, which skips nothing at the start and turns
                    // the top divider on below.
                    startSkipCount--;
                    break;
                case LinearDividerDecoration.BETWEEN:
                    // Same effect on skipping as END.
                    endSkipCount++;
                    break;
            }
            // Example: START gives true. BOTH from the default gives -1 and so true. BOTH after
            // setStartSkipCount(2) gives 1 and so false.
            showTopDivider = (style == BOTH && startSkipCount < 0) || (style == START);
            return new LinearDividerDecoration(this);
        }
    }

    // Source-retained int constants, checked only by lint at call sites of setStyle.
    @IntDef({END, START, BOTH, BETWEEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
    }

    // Reports the Builder size as both intrinsic dimensions, which the decoration uses for offsets
    // and bounds; a plain ColorDrawable reports -1 for these.
    public static class DividerDrawable extends ColorDrawable {
        private final int width;
        private final int height;

        public DividerDrawable(Builder builder) {
            // Color and size are copied at construction, so later Builder changes do not reach an
            // existing instance.
            super(builder.color);
            this.width = builder.size;
            this.height = builder.size;
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }
    }


}
