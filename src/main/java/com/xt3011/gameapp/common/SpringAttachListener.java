/*
 * Starts the given spring animation each time the view is attached to a window and cancels it when
 * the view is detached, so the animation does not run while the view is off-window.
 */
package com.xt3011.gameapp.common;

import android.view.View;

import androidx.dynamicanimation.animation.SpringAnimation;

/**
 * 铃铛动画附加状态监听器：附加时启动动画，分离时取消
 */
public final class SpringAttachListener implements View.OnAttachStateChangeListener {

    private final SpringAnimation animation;

    public SpringAttachListener(SpringAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        animation.start();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        animation.cancel();
    }
}
