/*
 * Draws solid-color dividers between the items of a linear RecyclerView. A Builder holds color,
 * thickness, padding and how many leading and trailing positions get no divider. build() adjusts
 * those counts by mode and hands itself to the decoration as config. getItemOffsets reserves
 * dividerSize after each non-excluded item, and before position 0 when includeEdges is set. onDraw
 * then paints the DividerDrawable into that reserved strip, taken from the decorated bounds.
 */
package com.android.basis.adapter.recyclerview.decoration;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by getItemOffsets and onDraw, so the reserved gap and the painted strip have the same
     * thickness.
     */
    public final DividerDrawable divider;
    public final Builder config;
    /**
     * Scratch rect reused for each child in onDraw; getDecoratedBoundsWithMargins overwrites it
     * before each read.
     */
    public final Rect bounds = new Rect();

    public static final class Builder extends ContextWrapper {
        public static final int defaultValue = 0;
        public final int orientation;
        public int color;
        public int paddingStart;
        public int paddingEnd;
        public int dividerSize;
        /**
         * Positions from the start that get no divider; build() can lower it to -1, which excludes
         * nothing.
         */
        public int leadingCount;
        /**
         * Positions at the end that get no divider; build() adds one in modes 0, 1 and 3.
         */
        public int trailingCount;

        /**
         * Selects how build() adjusts the counts and includeEdges; any value outside 0 to 3 leaves
         * the counts as set and includeEdges false.
         */
        public int mode = defaultValue;
        public boolean includeEdges;

        public Builder(Context base) {
            super(base);
            orientation = RecyclerView.VERTICAL;
            color = Color.GRAY;
            dividerSize = 1;
            paddingStart = paddingEnd = 0;
            leadingCount = trailingCount = defaultValue;
            includeEdges = false;
        }

        /**
         * 根据mode调整首尾排除的数量，以及是否在首个item前绘制分割线
         *
         * @see #isExcludedPosition(int, int)
         */
        public final LinearDividerDecoration build() {
            // build() changes the Builder's own counts, so a second call on the same Builder
            // shifts them again. Example with both counts 0 and mode 0: trailingCount becomes 1,
            // so with 5 items position 4 is excluded and no divider follows the last item.
            switch (mode) {
                case 0:
                case 1:
                    ++trailingCount;
                    break;
                // With leadingCount 0 this gives -1, and trailingCount stays 0, so every item, the
                // last included, gets a divider.
                case 2:
                    --leadingCount;
                    break;
                case 3:
                    ++trailingCount;
                    break;
                default:
                    break;
            }
            // On in mode 1, and in mode 2 only if the lowered leadingCount went negative; e.g.
            // mode 2 with leadingCount 1 gives 0, so includeEdges stays false.
            includeEdges = (mode == 2 && leadingCount < 0) || mode == 1;
            return new LinearDividerDecoration(this);
        }
    }

    /**
     * Color and size are copied into the drawable once, while counts and padding are read from
     * config on every layout and draw.
     */
    public LinearDividerDecoration(@NonNull Builder config) {
        divider = new DividerDrawable(config);
        this.config = config;
    }

    /**
     * Example: leadingCount 0, trailingCount 1, itemCount 5 lets positions 0 to 3 pass, and 4 >= 4
     * is excluded.
     */
    public final boolean isExcludedPosition(int position, int itemCount) {
        return position < config.leadingCount || position >= itemCount - config.trailingCount;
    }

    @Override
    public final void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Without an adapter itemCount is 0, which excludes every non-negative position while
        // trailingCount is 0 or more.
        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        if (config.orientation == RecyclerView.VERTICAL) { // LinearLayout.VERTICAL
            int dividerHeight = divider.intrinsicHeight;
            // Checked before exclusion, so position 0 gets a gap both above and below it even if
            // leadingCount would exclude it.
            if (position == 0 && config.includeEdges) {
                // 放在顶端时也需要一个dividerHeight高度
                outRect.set(0, dividerHeight, 0, dividerHeight);
                return;
            }
            if (isExcludedPosition(position, itemCount)) {
                // 未达到limit,不处理
                return;
            }
            // The gap lies only below the item; onDraw paints the divider into this bottom strip.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            int dividerWidth = divider.intrinsicWidth;
            if (position == 0 && config.includeEdges) {
                // 放在顶端时也需要一个dividerWidth宽度
                outRect.set(dividerWidth, 0, dividerWidth, 0);
                return;
            }
            if (isExcludedPosition(position, itemCount)) {
                // 未达到limit,不处理
                return;
            }
            outRect.set(0, 0, dividerWidth, 0);
        }
    }

    @Override
    public final void onDraw(
            @NonNull Canvas canvas,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        int start, end, top, bottom;
        int orientation = config.orientation;
        Rect bounds = this.bounds;
        DividerDrawable divider = this.divider;
        View child;
        if (orientation == RecyclerView.VERTICAL) { // LinearLayout.VERTICAL
            // save and restore bracket the clipRect so the clip does not carry into drawing that
            // runs after this decoration.
            canvas.save();
            boolean clipToPadding = parent.getClipToPadding();
            if (clipToPadding) {
                // 按padding裁剪绘制区域
                start = parent.getPaddingStart() + config.paddingStart;
                end = parent.getWidth() - parent.getPaddingEnd() - config.paddingEnd;
                canvas.clipRect(
                        start,
                        parent.getPaddingTop(),
                        end,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                start = config.paddingStart;
                end = parent.getWidth() - config.paddingEnd;
            }
            int childCount = parent.getChildCount();
            int totalCount =
                    parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                if (isExcludedPosition(parent.getChildAdapterPosition(child), totalCount)) {
                    continue;
                }
                // 取返回的bounds而非child的top和bottom,前者包含分隔线的高度
                if (parent.getLayoutManager() != null) {
                    parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                }
                // Adding translationY keeps the divider with an animating child; e.g.
                // bounds.bottom 200, translationY -20 and size 1 give a strip from 179 to 180.
                bottom = (int) (bounds.bottom + child.getTranslationY());
                top = bottom - divider.intrinsicHeight;
                divider.setBounds(start, top, end, bottom);
                divider.draw(canvas);
            }
            if (childCount > 0 && config.includeEdges
                    && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0) {
                // The edge divider goes at the top of the first attached child, drawn only when
                // that child is position 0.
                child = parent.getChildAt(0);
                if (parent.getLayoutManager() != null) {
                    parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                }
                // The top strip sits at the start of the decorated bounds, where getItemOffsets
                // reserved the extra gap above position 0.
                top = (int) (bounds.top + child.getTranslationY());
                bottom = top + divider.intrinsicHeight;
                divider.setBounds(start, top, end, bottom);
                divider.draw(canvas);
            }
            canvas.restore();
        } else {
            canvas.save();
            boolean clipToPadding = parent.getClipToPadding();
            if (clipToPadding) {
                // 按padding裁剪绘制区域
                top = parent.getPaddingTop() + Builder.defaultValue;
                bottom = parent.getHeight() - parent.getPaddingBottom() - Builder.defaultValue;
                canvas.clipRect(
                        parent.getPaddingStart(),
                        top,
                        parent.getWidth() - parent.getPaddingEnd(),
                        bottom);
            } else {
                top = Builder.defaultValue;
                bottom = parent.getHeight() + Builder.defaultValue;
            }
            int childCount = parent.getChildCount();
            int totalCount =
                    parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                if (isExcludedPosition(parent.getChildAdapterPosition(child), totalCount)) {
                    continue;
                }
                // 取返回的bounds而非child的left和right,前者包含分隔线的宽度
                if (parent.getLayoutManager() != null) {
                    parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                }
                // The right edge of the decorated bounds plus translationX matches the gap that
                // getItemOffsets added on the right.
                end = (int) (bounds.right + child.getTranslationX());
                start = end - divider.intrinsicWidth;
                divider.setBounds(start, top, end, bottom);
                divider.draw(canvas);
            }
            if (childCount > 0 && config.includeEdges
                    && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0) {
                child = parent.getChildAt(0);
                if (parent.getLayoutManager() != null) {
                    parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                }
                start = (int) (bounds.left + child.getTranslationX());
                end = start + divider.intrinsicWidth;
                divider.setBounds(start, top, end, bottom);
                divider.draw(canvas);
            }
            canvas.restore();
        }
    }

    public static final class DividerDrawable extends ColorDrawable {
        public final int intrinsicHeight;
        public final int intrinsicWidth;

        public DividerDrawable(@NonNull Builder builder) {
            super(builder.color);
            // One size serves both axes: a vertical list uses it as height, a horizontal list as
            // width.
            intrinsicHeight = intrinsicWidth = builder.dividerSize;
        }

        @Override
        public final int getIntrinsicHeight() {
            return intrinsicHeight;
        }

        @Override
        public final int getIntrinsicWidth() {
            return intrinsicWidth;
        }
    }
}
