/*
 * Lays out three option wheels side by side from an inflated layout and fills them from a caller's
 * list. setAdapter must run before use. It gives the first wheel the list and gives the second and
 * third wheels empty sources, hiding them. It also applies the style fields to each wheel and tags
 * each one with an OptionSelectListener carrying this view and its column number 0, 1 or 2.
 * getSelectedResultIndex reads the positions back.
 */
package com.android.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

import selection.OptionSelectListener;
import select.SelectableItem;

import app.data.indexed.ListSource;

import wheel.gesture.OptionSelectedListener;

import java.util.Collections;
import java.util.List;

public class OptionWheelView extends LinearLayout {

    public static final int DEFAULT_INDEX = 0;
    public final WheelView firstWheel;
    public final WheelView secondWheel;
    public final WheelView thirdWheel;

    public int textSize = 14;
    @ColorInt
    public int textColorCenter = Color.BLACK;
    @ColorInt
    public int textColorOut = Color.GRAY;
    @ColorInt
    public int dividerColor = Color.GRAY;
    public final WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    @FloatRange(from = 1.0, to = 4.0)
    public float lineSpacingMultiplier = 1f;

    public OptionWheelView(Context context) {
        this(context, null);
    }

    public OptionWheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The wheels are looked up by id right after inflation, so the layout resource must contain
     * these ids or the final fields are null.
     */
    public OptionWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        setOrientation(LinearLayout.HORIZONTAL);
        inflate(context, R.layout.widget_option_wheel_view, this);
        firstWheel = findViewById(R.id.wheel_option_first);
        secondWheel = findViewById(R.id.wheel_option_second);
        thirdWheel = findViewById(R.id.wheel_option_third);
    }

    /**
     * Copies the current style fields onto one wheel and makes it non-cyclic in options mode. It
     * runs only from setAdapter, so style changes made later take effect only on the next
     * setAdapter call.
     */
    private void setWheelViewConfig(@NonNull WheelView wheelView) {
        wheelView.setIsOptions(true);
        wheelView.setTextSize(textSize);
        wheelView.setTextColorCenter(textColorCenter);
        wheelView.setTextColorOut(textColorOut);
        wheelView.setCyclic(false);
        wheelView.setDividerColor(dividerColor);
        wheelView.setDividerType(dividerType);
        wheelView.setLineSpacingMultiplier(lineSpacingMultiplier);
    }


    @Override
    public final boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        int action = ev.getAction();
        // While a finger is down or moving, ancestors are asked not to intercept, so a scrolling
        // parent cannot take a vertical drag away from the wheels; the request is lifted on up or
        // cancel.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public <X extends SelectableItem> void setAdapter(@NonNull List<X> entityList) {
        // 设置第一个wheel数据
        ListSource firstWheelAdapter = new ListSource<>(entityList);
        firstWheel.setAdapter(firstWheelAdapter);
        setWheelViewConfig(firstWheel);
        firstWheel.setOnItemSelectedListener(new OptionSelectListener(this, 0));
        // 设置第二个wheel数据
        ListSource secondWheelAdapter = new ListSource<>(Collections.emptyList());
        secondWheel.setAdapter(secondWheelAdapter);
        // The second and third columns start empty and GONE, so at first only the first column
        // takes width.
        secondWheel.setVisibility(View.GONE);
        secondWheel.setCurrentItem(secondWheel.getCurrentItem());
        setWheelViewConfig(secondWheel);
        secondWheel.setOnItemSelectedListener(new OptionSelectListener(this, 1));
        // 设置第三个wheel数据
        ListSource thirdWheelAdapter = new ListSource<>(Collections.emptyList());
        thirdWheel.setAdapter(thirdWheelAdapter);
        thirdWheel.setVisibility(View.GONE);
        thirdWheel.setCurrentItem(thirdWheel.getCurrentItem());
        setWheelViewConfig(thirdWheel);
        thirdWheel.setOnItemSelectedListener(new OptionSelectListener(this, 2));

        // 刷新布局
        requestLayout();
    }

    public void setOnOptionSelectedChangedListener(OptionSelectedListener optionSelectedListener) {
    }

    /**
     * The result carries the first wheel's position only, for example index 2 for the third item
     * of the list.
     */
    public SelectedIndex getSelectedResultIndex() {
        int firstIndex = firstWheel.getCurrentItem();
        secondWheel.getCurrentItem();
        thirdWheel.getCurrentItem();
        return new SelectedIndex(firstIndex);
    }

    /**
     * Immutable holder for a zero-based wheel position.
     */
    public static final class SelectedIndex {
        public final int index;

        public SelectedIndex(int index) {
            this.index = index;
        }
    }
}
