/*
 * Root FrameLayout of a floating window that hands every touch to a FloatTouchListener, tells a
 * LayoutCallback about the first layout after the callback is set, and dismisses its
 * FloatWindowContext when detached. When floatWindow is set, that context's consumeTouch decides
 * whether touches are taken from children, and a Back press with an EditText child clears
 * focusability by updating the window's flags. Without floatWindow, touch handling falls back to
 * plain FrameLayout behavior.
 */
package com.android.widget.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.floating.FloatTouchListener;

public class FloatWindowParentLayout extends FrameLayout {

    /** Told once, on the first layout after it is set. */
    public interface LayoutCallback {
        void onLayout();
    }

    /**
     * Stays null until setOnLayoutCallback; without it onLayout reports nothing.
     */
    public LayoutCallback layoutCallback;
    public FloatTouchListener touchListener;

    /**
     * When null, Back key handling is skipped and the touch hooks return FrameLayout's own
     * results.
     */
    public FloatWindowContext floatWindow;

    /** The FloatWindow whose root this layout is, when a FloatWindow created it. */
    public FloatWindow window;
    public FloatWindowParentLayout(@NonNull Context context) {
        this(context, null);
    }

    public FloatWindowParentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowParentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The fourth argument 0 means no default style resource.
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        if(this.floatWindow != null) {
            boolean hasEditText = false;
            // Only direct children are checked, so an EditText nested inside another group does
            // not count.
            for(int i = 0; i < this.getChildCount(); i += 1) {
                if(this.getChildAt(i) instanceof EditText) {
                    hasEditText = true;
                    break;
                }
            }
            // Back key with an EditText inside makes the window non-focusable again
            if(hasEditText) {
                // Checking ACTION_DOWN alone gives one flag update per press, not a second one on
                // release.
                if(event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    FloatWindowContext window = this.floatWindow;
                    if(window != null && window.layoutParams != null && window.windowManager != null) {
                        window.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                        // updateViewLayout applies the new flags and needs this view to be
                        // attached through windowManager.
                        window.windowManager.updateViewLayout(this, window.layoutParams);
                    }
                }
            }
        }
        // The event is always passed on, so the Back key still reaches normal dispatch after the
        // flag change.
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Set only once a callback has run, so layouts before a callback is set do not use up the
     * single notice; after it is set, later callbacks are never called.
     */
    public boolean laidOut = false;
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(!this.laidOut) {
            LayoutCallback callback = this.layoutCallback;
            if (callback != null) {
                callback.onLayout();
                this.laidOut = true;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if(this.floatWindow != null) {
            // Detaching, for example when the view is removed from the window manager, dismisses
            // the owning window.
            this.floatWindow.dismiss();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if(event != null) {
            FloatTouchListener listener = this.touchListener;
            if(listener != null) {
                // The listener is called from both this hook and onTouchEvent, so an event may
                // reach it through each.
                listener.handleTouch(this, event);
            }
        }
        // With consumeTouch true, every event is intercepted, and children receive only a cancel
        // for any gesture they already had.
        return this.floatWindow != null ? this.floatWindow.consumeTouch : super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if(event != null) {
            FloatTouchListener listener = this.touchListener;
            if(listener != null) {
                listener.handleTouch(this, event);
            }
        }
        return this.floatWindow != null ? this.floatWindow.consumeTouch : super.onTouchEvent(event);
    }

    public void setWindow(FloatWindow window) {
        this.window = window;
    }

    public void setOnLayoutCallback(LayoutCallback listener) {
        this.layoutCallback = listener;
        // invalidate asks only for a redraw.
        this.invalidate();
    }

    public void setOnTouchCallbacks(FloatTouchListener listener) {
        this.touchListener = listener;
        this.invalidate();
    }
}
