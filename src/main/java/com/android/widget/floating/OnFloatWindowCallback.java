/*
 * Groups the listener interfaces a floating window accepts: custom enter and exit animators,
 * lifecycle, touch and drag notifications, and a plain touch hook.
 */
package com.android.widget.floating;

import android.animation.Animator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public interface OnFloatWindowCallback {

    interface OnFloatAnimator extends OnFloatWindowCallback {

        Animator enterAnimator(View view, WindowManager.LayoutParams layoutParams, WindowManager windowManager, int direct);

        Animator exitAnimator(View view, WindowManager.LayoutParams layoutParams, WindowManager windowManager, int direct);

    }

    interface OnFloatActionCallback extends OnFloatWindowCallback {

        /**
         * Every method has an empty default, so implementers override only the events they need.
         */
        default void createdResult(boolean isCreated, String msg, View view) {
        }

        default void onShowStateChanged(View view, boolean isShowing) {
        }

        default void onTouchEventChanged(View view, MotionEvent event) {
        }

        default void onDragEventChanged(View view, MotionEvent event) {
        }

        default void onDragEnd(View view) {
        }

    }

    /**
     * Unlike its siblings, this one does not extend OnFloatWindowCallback.
     */
    interface OnFloatTouchCallback {

        void onTouch(View view, MotionEvent event);

    }

}
