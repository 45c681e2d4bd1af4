/*
 * Exposes a dialog's image, close button, loading view and a button named notAlertButton as final
 * fields of one binding with no observed local fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.android.widget.LoadingView;
import com.google.android.material.button.MaterialButton;

public abstract class DialogAppActivityBinding extends ViewDataBinding
{
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final MaterialButton notAlertButton;

    /**
     * The close button comes before the image in the parameter list, and the subclass must match
     * that order when passing mapped slots.
     */
    public DialogAppActivityBinding(Object _bindingComponent, View _root, AppCompatImageView closeButton, AppCompatImageView imageView, LoadingView loadingView, MaterialButton notAlertButton) {
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.notAlertButton = notAlertButton;
    }
}
