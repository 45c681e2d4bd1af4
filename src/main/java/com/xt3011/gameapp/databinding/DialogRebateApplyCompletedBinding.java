/*
 * Declares the single action button of a rebate-apply-completed dialog and stores it once from the
 * constructor; the 0 passed to the parent means no observable fields are tracked.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogRebateApplyCompletedBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;

    public DialogRebateApplyCompletedBinding(Object _bindingComponent, View _root, MaterialButton actionButton) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
    }
}
