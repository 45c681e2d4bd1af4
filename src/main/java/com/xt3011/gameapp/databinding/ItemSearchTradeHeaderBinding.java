/*
 * Declares a search trade header made of a ChipGroup and a clear icon, and passes zero observable
 * fields to ViewDataBinding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class ItemSearchTradeHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final AppCompatImageView clear;

    /**
     * chipGroup precedes clear in the parameters, and the Impl passes slots 2 and 1 in that order.
     */
    public ItemSearchTradeHeaderBinding(Object _bindingComponent, View _root, ChipGroup chipGroup,
                                        AppCompatImageView clear) {
        super(_bindingComponent, _root, 0);
        this.chipGroup = chipGroup;
        this.clear = clear;
    }
}
