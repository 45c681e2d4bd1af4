/*
 * Holds the question-detail layout's title text, time text and web view. The subclass passes them
 * in with the time view before the title view, matching the constructor's parameter order.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.web.AppCompatWebView;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentCommonQuestionDetailBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView timeText;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final AppCompatWebView webView;

    /**
     * Argument order is time, then title, then web view, which differs from the slot order the
     * subclass reads them in.
     */
    public FragmentCommonQuestionDetailBinding(Object _bindingComponent, View _root, MaterialTextView timeText,  MaterialTextView titleText,  AppCompatWebView webView) {
        // The 0 means no observable fields are registered.
        super(_bindingComponent, _root, 0);
        this.timeText = timeText;
        this.titleText = titleText;
        this.webView = webView;
    }

}
