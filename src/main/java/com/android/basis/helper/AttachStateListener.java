package com.android.basis.helper;

import android.view.View;

import androidx.core.util.Consumer;

import app.image.ActionConsumer;

/**
 * The implementation is used to receive updates on the view attached
 * and detached state.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {

    /**
     * The attach consumer for listening state of the view
     */
    public final Consumer<View> onAttachConsumer = null;

    /**
     * The detach consumer for listening state of the view
     */
    public final Consumer<View> onDetachConsumer;

    /**
     * The consumer is stored only as the detach callback. onAttachConsumer is fixed at null, so
     * attach events reach no consumer.
     */
    public AttachStateListener(ActionConsumer consumer) {
        this.onDetachConsumer = consumer;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if(onAttachConsumer != null){
            onAttachConsumer.accept(v);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if(onDetachConsumer != null){
            onDetachConsumer.accept(v);
        }
    }
}
