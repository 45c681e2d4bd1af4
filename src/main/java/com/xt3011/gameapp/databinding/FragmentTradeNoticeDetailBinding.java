/*
 * Holds the content, time and title text views as non-null final fields, set once in the
 * constructor. All three share one type, so the argument order alone decides which view lands in
 * which field.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTradeNoticeDetailBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textview.MaterialTextView content;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView time;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;

    public FragmentTradeNoticeDetailBinding(Object _bindingComponent, View _root
        , com.google.android.material.textview.MaterialTextView content
        , com.google.android.material.textview.MaterialTextView time
        , com.google.android.material.textview.MaterialTextView title
    ) {
        super(_bindingComponent, _root, 0);
        this.content = content;
        this.time = time;
        this.title = title;
    }

}
