/*
 * Exposes a loading dialog's LottieAnimationView as a final field of a binding with zero observed
 * local fields, so that one view is all it holds.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DialogLoadingBinding extends ViewDataBinding
{
    @NonNull
    public final LottieAnimationView animationView;

    public DialogLoadingBinding(Object _bindingComponent, View _root, LottieAnimationView animationView) {
        super(_bindingComponent, _root, 0);
        this.animationView = animationView;
    }
}
