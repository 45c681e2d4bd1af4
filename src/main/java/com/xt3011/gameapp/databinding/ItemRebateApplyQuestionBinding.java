/*
 * Exposes the text view of a rebate-apply question row as a final field, with no bindable variable
 * and no observable slots.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemRebateApplyQuestionBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView questionText;

    public ItemRebateApplyQuestionBinding(Object _bindingComponent, View _root, MaterialTextView questionText) {
        super(_bindingComponent, _root, 0);
        this.questionText = questionText;
    }
}
