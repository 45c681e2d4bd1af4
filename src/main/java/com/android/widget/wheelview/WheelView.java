/*
 * Draws the items of an IndexedSource around a centre line and turns touch movement into a pixel
 * offset, totalScrollY, counted from the item at initPosition. onTouchEvent adds drag distance to
 * that offset, clamped to the first and last item unless isLoop, and also feeds every event to a
 * GestureDetector with a WheelFlingListener. On a release that was not a fling it calls
 * smoothScroll, which schedules a SmoothScrollTask every 10 ms on executor. getCurrentItem and
 * onDraw both map the offset to an index through getItemHeight, so changing the text size or line
 * spacing changes that mapping.
 */
package com.android.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.data.indexed.IndexedSource;
import app.wheel.scroll.ScrollHandler;
import app.wheel.scroll.SmoothScrollTask;
import select.SelectableItem;
import wheel.gesture.WheelFlingListener;

/**
 * A vertical picker wheel: the items of an IndexedSource one under the other, the item between
 * the two divider lines being the selected one. Dragging scrolls it, a fling keeps it turning
 * (ScrollFlingTask), and when it stops it settles on the nearest item (SmoothScrollTask) and tells
 * onItemSelectedListener. Without cyclic it stops at the first and last item.
 */
public class WheelView extends View {
    /** What makes the wheel settle. */
    public enum Action {
        /**
         * Only FLING and DAGGLE make smoothScroll compute an offset to the nearest item; CLICK
         * schedules the task with an offset of 0.
         */
        CLICK, FLING, DAGGLE
    }

    /** How the divider lines are drawn: across the whole width, or as wide as the text. */
    public enum DividerType {
        /**
         * WRAP sizes the lines to the current item's text, without the label, plus 8px on each
         * side.
         */
        FILL, WRAP
    }

    /** Told the index of the item the wheel stopped on. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Lower bound for lineSpacingMultiplier, so an item is never shorter than its text.
     */
    private static final float MIN_LINE_SPACING = 1.0f;

    @Nullable
    public OnItemSelectedListener onItemSelectedListener;
    /** Whether the items repeat endlessly. */
    public boolean isLoop;
    /** Kept for the option pickers; the wheel is drawn flat either way. */
    public boolean isCurved;
    /**
     * A single background thread runs the scheduled scroll tasks; onDetachedFromWindow shuts it
     * down and onAttachedToWindow replaces it.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * smoothScroll cancels this before scheduling a new task.
     */
    @Nullable
    public ScheduledFuture<?> future;

    /**
     * Returned by getHandler, so anything that posts through this view's handler reaches this
     * ScrollHandler.
     */
    private final Handler scrollHandler;
    private final GestureDetector gestureDetector;
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    @Nullable
    private IndexedSource<?> adapter;
    /**
     * Pixels scrolled from the initPosition item; positive values move towards later items, as an
     * upward drag adds lastY minus the new Y.
     */
    private int totalScrollY;
    /**
     * Index centred when totalScrollY is 0; the selected index is this plus the whole item heights
     * scrolled.
     */
    private int initPosition;
    /**
     * Kept odd by setItemsVisibleCount; with 7, three items show on each side of the centre.
     */
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int dividerColor = Color.LTGRAY;
    private DividerType dividerType = DividerType.FILL;
    private int gravity = Gravity.CENTER;
    private boolean alphaGradient;
    private boolean isOptions;
    /**
     * Raw Y of the previous event, so each move adds only the distance since the last one.
     */
    private float lastY;
    @Nullable
    private String label;

    public WheelView(@NonNull Context context) {
        this(context, null);
    }

    public WheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scrollHandler = new ScrollHandler(this);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        // Sets both paints before any adapter arrives, so getItemHeight already has a text size to
        // measure.
        setTextSize(16);
        setTextColorOut(Color.GRAY);
        setTextColorCenter(Color.BLACK);
        dividerPaint.setColor(dividerColor);
    }

    @Override
    public Handler getHandler() {
        return scrollHandler;
    }

    public void setAdapter(@NonNull IndexedSource<?> adapter) {
        this.adapter = adapter;
        totalScrollY = 0;
        // Clamps the start to the new size, and the scroll reset above centres it: initPosition 9
        // with 5 items becomes 4, and an empty source gives 0.
        initPosition = Math.min(initPosition, Math.max(adapter.size() - 1, 0));
        requestLayout();
        invalidate();
    }

    @Nullable
    public IndexedSource<?> getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Shows the item at index as the selected one.
     */
    public void setCurrentItem(int index) {
        stopScrolling();
        // With 5 items, 7 becomes 4 and -2 becomes 0; with no items, min gives -1 and max lifts it
        // to 0.
        initPosition = Math.max(0, Math.min(index, getItemsCount() - 1));
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The index of the item between the dividers.
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0)
            return 0;
        // Float division and then rounding picks the row nearest the centre: itemHeight 40 and
        // totalScrollY 70 give 1.75, rounded to 2.
        int steps = Math.round(totalScrollY / getItemHeight());
        int index = initPosition + steps;
        if (isLoop) {
            // The double modulo keeps negative indices in range: count 5 and index -2 give 3.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    public int getItemsCount() {
        return adapter != null ? adapter.size() : 0;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /**
     * The height of one item: the text height times the line spacing.
     */
    public float getItemHeight() {
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // Ascent-to-descent height times the multiplier: 20px of text at 1.6 gives 32px per item.
        return (metrics.descent - metrics.ascent) * lineSpacingMultiplier;
    }

    public void setCyclic(boolean cyclic) {
        this.isLoop = cyclic;
    }

    public void setIsOptions(boolean options) {
        this.isOptions = options;
    }

    /** Text size in sp. */
    /**
     * A unit (such as a year or month word) drawn after the centre item's text.
     */
    public void setLabel(@Nullable String label) {
        this.label = label;
        invalidate();
    }

    public void setTextSize(float size) {
        // Both paints get the same size because getItemHeight measures centerPaint while the outer
        // rows are drawn with outPaint.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        outPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        dividerPaint.setColor(color);
    }

    public void setDividerType(@NonNull DividerType type) {
        dividerType = type;
    }

    /** Line spacing as a multiple of the text height; values below 1 count as 1. */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(multiplier, MIN_LINE_SPACING);
        requestLayout();
    }

    /** How many items are visible; made odd so one item is in the middle. */
    public void setItemsVisibleCount(int count) {
        // Even counts get one more row, so 6 becomes 7 and one row sits on the centre line.
        itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Whether the items fade towards the top and bottom edges. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    /**
     * Stops the running fling or settle.
     */
    public void stopScrolling() {
        cancelFuture();
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) also interrupts the executor thread if the task is in the middle of a
            // run.
            future.cancel(true);
        }
        future = null;
    }

    /**
     * Settles the wheel on the nearest item.
     */
    public void smoothScroll(@NonNull Action action) {
        cancelFuture();
        float itemHeight = getItemHeight();
        int offset = 0;
        if (action == Action.FLING || action == Action.DAGGLE) {
            // Distance past the last whole item, made non-negative for negative scrolls: height 40
            // and totalScrollY -50 give -10 from the first modulo, then 30.
            float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
            // More than half an item rounds forward, otherwise back: rest 30 gives +10 and rest 15
            // gives -15.
            offset = (int) (rest > itemHeight / 2 ? itemHeight - rest : -rest);
        }
        // The task runs at once and then 10 ms after each run ends, until it is cancelled.
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, offset), 0L, 10L, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height fits exactly itemsVisible rows plus padding; resolveSize lets a
        // parent's exact or at-most spec override it.
        int height = (int) (getItemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no items lets the parent handle the touch.
        if (getItemsCount() == 0)
            return false;
        // Every event goes to the detector first; its result decides below whether the release
        // still needs a settle.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                // Stops a scrolling parent from taking over the drag; the request is released
                // again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += (int) dy;
                if (!isLoop) {
                    float itemHeight = getItemHeight();
                    // Without looping, the offset is clamped so the centre stays between the first
                    // and last item: initPosition 2, 5 items and height 40 allow -80 to 80.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    smoothScroll(Action.DAGGLE);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0)
            return;
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // Floor, not truncation, keeps shift between 0 and itemHeight for negative scrolls: -50
        // with height 40 gives steps -2 and shift 30.
        int steps = (int) Math.floor(totalScrollY / itemHeight);
        float shift = totalScrollY - steps * itemHeight;
        int half = itemsVisible / 2;
        // One extra row on each side covers items only partly visible at the edges while the wheel
        // sits between positions.
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = initPosition + steps + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = label(adapter.getItem(index));
            float y = centerY + i * itemHeight - shift;
            // The row within half an item of the centre line gets centerPaint and the label.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? centerPaint : outPaint;
            if (center && label != null)
                text = text + label;
            if (alphaGradient && !center) {
                // Fades with distance but never below 30% opacity: from half*itemHeight+1 px away,
                // alpha is 255 * 0.3, truncated to 76.
                float distance = Math.min(1f, Math.abs(y - centerY) / (half * itemHeight + 1));
                paint.setAlpha((int) (255 * (1f - distance * 0.7f)));
            } else {
                // The alpha is reset because both paints are shared by every row and every draw.
                paint.setAlpha(255);
            }
            paint.getTextBounds(text, 0, text.length(), textBounds);
            float x;
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.START
                    || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                x = getPaddingLeft();
            } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.END
                    || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x = getWidth() - getPaddingRight() - textBounds.width();
            } else {
                x = (getWidth() - textBounds.width()) / 2f;
            }
            // Moves the baseline down by half the text-bounds height, so the text sits roughly
            // centred on y.
            canvas.drawText(text, x, y + textBounds.height() / 2f, paint);
        }
        float lineTop = centerY - itemHeight / 2;
        float lineBottom = centerY + itemHeight / 2;
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float width = centerPaint.measureText(label(adapter.getItem(getCurrentItem())));
            left = (getWidth() - width) / 2f - 8;
            right = (getWidth() + width) / 2f + 8;
        }
        canvas.drawLine(left, lineTop, right, lineTop, dividerPaint);
        canvas.drawLine(left, lineBottom, right, lineBottom, dividerPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replaces an executor shut down by an earlier detach, so a view attached again can still
        // scroll.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        // A settle message still queued would schedule on the shut-down executor.
        scrollHandler.removeCallbacksAndMessages(null);
        // shutdownNow interrupts any running task, and a shut-down executor takes no new tasks.
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }

    private static String label(Object item) {
        // SelectableItem values show their display name; anything else, null included, goes
        // through String.valueOf.
        if (item instanceof SelectableItem)
            return ((SelectableItem) item).getDisplayName();
        return String.valueOf(item);
    }
}
