/*
 * Holds one final reference to a RecyclerView, passed in by the constructor, with the base class
 * told to observe zero fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentModifyPasswordBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    public FragmentModifyPasswordBinding(Object _bindingComponent, View _root, androidx.recyclerview.widget.RecyclerView list) {
        super(_bindingComponent, _root, 0);
        this.list = list;
    }
}
