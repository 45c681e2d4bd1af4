/*
 * Exposes one text view, titleText, as a final field; the binding declares no bindable variable
 * and passes zero observable slots to ViewDataBinding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemRebateApplyQuestionTitleBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView titleText;

    public ItemRebateApplyQuestionTitleBinding(Object _bindingComponent, View _root, MaterialTextView titleText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
    }
}
