/*
 * Declares the nine view fields of an official notice dialog: two images, a bottom bar with two
 * buttons, a content frame holding a web view and a loading view, and the root layout. A subclass
 * finds the views and passes them to the constructor, which stores each one once in a final field.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.widget.LoadingView;
import com.android.widget.web.AppCompatWebView;
import com.google.android.material.button.MaterialButton;

public abstract class DialogOfficialNoticeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView bellImage;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final MaterialButton checkButton;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final AppCompatImageView noticeImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton knowButton;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final AppCompatWebView webView;

    /**
     * The parameter order differs from the field order, so a caller must match each view to its
     * parameter by name. The two image views and the two buttons share a type, so swapping either
     * pair would still compile. The 0 passed to super means no observable fields are tracked.
     */
    public DialogOfficialNoticeBinding(Object _bindingComponent, View _root, AppCompatImageView noticeImage, AppCompatImageView bellImage, LinearLayout bottomBar, MaterialButton checkButton, ConstraintLayout rootLayout, FrameLayout contentLayout, MaterialButton knowButton, LoadingView loadingView, AppCompatWebView webView) {
        super(_bindingComponent, _root, 0);
        this.noticeImage = noticeImage;
        this.bellImage = bellImage;
        this.bottomBar = bottomBar;
        this.checkButton = checkButton;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.knowButton = knowButton;
        this.loadingView = loadingView;
        this.webView = webView;
    }
}
