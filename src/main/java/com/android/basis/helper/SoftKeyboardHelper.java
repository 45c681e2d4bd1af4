/*
 * Detects whether the soft keyboard is shown by comparing the root view's height with the window's
 * visible display frame, and shows or hides the keyboard through InputMethodManager. The one-off
 * check and the layout listener use the same rule: the keyboard counts as open when the difference
 * exceeds 100 dp converted to pixels. The listener keeps its last state and calls the consumer
 * only when that state flips, passing whether it is open and the pixel difference.
 */
package com.android.basis.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.core.util.Consumer;

/**
 * <p>类名称：SoftKeyboardHelper</p>
 * <p>类描述：处理与软键盘相关的事件</p>
 **/
public class SoftKeyboardHelper {
    /**
     * Height differences up to this size, such as status or navigation bars, are not treated as an
     * open keyboard.
     */
    private static final float KEYBOARD_VISIBLE_THRESHOLD_DP = 100F;

    /**
     * 隐藏软键盘
     *
     * @param view view
     */
    public static void hideSoftInput(View view) {
        // Focus is cleared first so the view does not immediately request the keyboard again.
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示软键盘
     */
    public static void showSoftInput(View view) {
        showSoftInput(view, 100);
    }

    /**
     * 显示软键盘
     *
     * @param view        view
     * @param delayMillis time
     */
    public static void showSoftInput(View view, long delayMillis) {
        // The show request is posted only if the view actually took focus, and the delay lets the
        // window settle before asking.
        if (view.requestFocus()) {
            view.postDelayed(() -> {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }, delayMillis);
        }
    }

    /**
     * 软键盘是否可见
     *
     * @param activity activity
     * @return 结果
     */
    public static boolean isKeyboardVisible(Activity activity) {
        final Rect rect = new Rect();
        View activityRoot = ViewHelper.getActivityRoot(activity);
        // dp2px's result is rounded to whole pixels; if it gives 300 px, a difference of 350 px
        // reads as visible and 250 px as hidden.
        float visibleThreshold = Math.round(DisplayHelper.dp2px(activity, KEYBOARD_VISIBLE_THRESHOLD_DP));
        activityRoot.getWindowVisibleDisplayFrame(rect);
        // The visible frame shrinks by the keyboard's height, so the difference roughly equals the
        // keyboard plus any system bars.
        int heightDiff = activityRoot.getRootView().getHeight() - rect.height();
        return heightDiff > visibleThreshold;
    }

    /**
     * 设置软键盘显示或隐藏监听
     */
    public static void setOnKeyboardVisibilityEventListener(Activity activity, Consumer<Pair<Boolean, Integer>> consumer) {
        View activityRoot = ViewHelper.getActivityRoot(activity);
        OnKeyboardViewTreeObserver observer = new OnKeyboardViewTreeObserver(activityRoot, consumer);
        activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(observer);
    }

    private static class OnKeyboardViewTreeObserver implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View                            activityRoot;
        private final float                           visibleThreshold;
        private final Consumer<Pair<Boolean, Integer>> consumer;
        private final Rect                            rect      = new Rect();
        /**
         * Starts false, so the first callback comes on the first layout where the keyboard is seen
         * open.
         */
        private       boolean                         wasOpened = false;

        public OnKeyboardViewTreeObserver(View activityRoot, Consumer<Pair<Boolean, Integer>> consumer) {
            this.activityRoot = activityRoot;
            this.consumer = consumer;
            this.visibleThreshold = Math.round(DisplayHelper.dp2px(activityRoot.getContext(), KEYBOARD_VISIBLE_THRESHOLD_DP));
        }

        @Override
        public void onGlobalLayout() {
            this.activityRoot.getWindowVisibleDisplayFrame(rect);
            int heightDiff = this.activityRoot.getRootView().getHeight() - rect.height();
            boolean isOpen = heightDiff > visibleThreshold;
            // Repeated layouts in the same state are ignored, so the consumer sees each open or
            // close once.
            if (isOpen == wasOpened) {
                return;
            }
            wasOpened = isOpen;
            if (this.consumer != null) {
                this.consumer.accept(Pair.create(isOpen, heightDiff));
            }
        }
    }
}
