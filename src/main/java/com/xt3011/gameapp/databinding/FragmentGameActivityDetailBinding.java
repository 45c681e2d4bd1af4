/*
 * Holds the views of a game activity detail layout: a title text, a date text, a web view, an
 * action button and a container view. A subclass assigns the fields once, and the 0 passed to the
 * superclass shows that no observable fields are registered.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.widget.web.AppCompatWebView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentGameActivityDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialTextView dateText;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final AppCompatWebView webView;

    /**
     * The subclass passes the layout's root view in slot 0 as container.
     */
    public FragmentGameActivityDetailBinding(Object component, @NonNull View view,
        @NonNull ConstraintLayout container, @NonNull MaterialButton actionButton,
        @NonNull MaterialTextView dateText, @NonNull MaterialTextView titleText,
        @NonNull AppCompatWebView webView) {
        super(component, view, 0);
        this.container = container;
        this.actionButton = actionButton;
        this.dateText = dateText;
        this.titleText = titleText;
        this.webView = webView;
    }

}
