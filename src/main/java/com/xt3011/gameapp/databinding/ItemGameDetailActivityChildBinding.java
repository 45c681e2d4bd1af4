/*
 * Holds the three text views of one activity entry, title, content and time, with no bindable
 * data; values are set on the views directly by whoever uses the binding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemGameDetailActivityChildBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView activityTitle;
    @NonNull
    public final MaterialTextView activityContent;
    @NonNull
    public final MaterialTextView activityTime;

    /**
     * The views are passed positionally and stored once; passing 0 to the superclass means nothing
     * is observed for changes.
     */
    public ItemGameDetailActivityChildBinding(Object _bindingComponent, View _root, MaterialTextView activityTitle, MaterialTextView activityContent, MaterialTextView activityTime) {
        super(_bindingComponent, _root, 0);
        this.activityTitle = activityTitle;
        this.activityContent = activityContent;
        this.activityTime = activityTime;
    }
}
