/*
 * Exposes the note image view as a non-null final field, assigned once in the constructor, with no
 * observed fields passed to ViewDataBinding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTradeNoteBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView note;

    public FragmentTradeNoteBinding(Object _bindingComponent, View _root
        , androidx.appcompat.widget.AppCompatImageView note
    ) {
        super(_bindingComponent, _root, 0);
        this.note = note;
    }

}
