/*
 * Exposes a selector dialog's OptionWheelView and its cancel and confirm buttons as final fields,
 * with no observed local fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.wheelview.OptionWheelView;
import com.google.android.material.button.MaterialButton;

public abstract class DialogGameAccountSelectorBinding extends ViewDataBinding
{
    @NonNull
    public final OptionWheelView wheelView;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final MaterialButton confirmButton;

    /**
     * Both buttons share one type, so the subclass must keep cancel before confirm or the two
     * would be swapped silently.
     */
    public DialogGameAccountSelectorBinding(Object _bindingComponent, View _root, OptionWheelView wheelView, MaterialButton cancelButton, MaterialButton confirmButton) {
        super(_bindingComponent, _root, 0);
        this.wheelView = wheelView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }
}
