/*
 * Declares the views of a question survey dialog, two image views and a loading view, each stored
 * once by the constructor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.android.widget.LoadingView;

public abstract class DialogQuestionSurveyBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LoadingView loadingView;

    /**
     * closeButton and imageView share a type, so swapping these two arguments would still compile.
     */
    public DialogQuestionSurveyBinding(Object _bindingComponent, View _root, AppCompatImageView closeButton, AppCompatImageView imageView, LoadingView loadingView) {
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.loadingView = loadingView;
    }
}
