/*
 * Binds a quick recharge option item. setOption registers the option as observed field 0, stores
 * it, sets dirty bit 0x1 and requests a rebind. When the observed option reports a whole-object
 * change, onFieldChange passes it to onChangeOption, which sets the same bit. executeBindings then
 * reads the checked and recommended flags into the container and text. invalidateAll sets bit 0x2,
 * so the first pass runs without an option.
 */
package com.xt3011.gameapp.databinding;

import adapter.BindingUtils;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.WalletQuickRechargeOption;

public class ItemWalletRechargeQuickOptionBindingImpl extends ItemWalletRechargeQuickOptionBinding {

    public ItemWalletRechargeQuickOptionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots and no id table: 0 is the root, 1 the option text, and 2 the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    // Receives the views mapped from the layout
    private ItemWalletRechargeQuickOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[2]
            , (MaterialTextView) bindings[1]
            );
        this.container.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.optionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the option, is accepted. Other ids return false.
        if (1 == variableId) {
            setOption((WalletQuickRechargeOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setOption(@Nullable WalletQuickRechargeOption Option) {
        // Registering replaces whatever was watched at index 0 before, so only the current
        // option's changes reach onFieldChange.
        updateRegistration(0, Option);
        this.option = Option;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the option registered in setOption. Nothing else is watched, so other
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeOption((WalletQuickRechargeOption) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOption(WalletQuickRechargeOption Option, int fieldId) {
        // fieldId 0 means the whole object changed. Only that case sets the dirty bit and returns
        // true to ask for a rebind. A change to a single property returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletQuickRechargeOption option = this.option;
        boolean optionTagVisible = false;
        boolean optionSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null option leaves both flags false, so the container gets false for
                // visibility and the text is not selected.
                if (option != null) {
                    optionSelected = option.checked;
                    optionTagVisible = option.recommended;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility follows recommended on the container, while the checked state goes to the
            // text only.
            BindingUtils.setVisible(this.container, optionTagVisible);
            this.optionText.setSelected(optionSelected);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): option
        flag 1 (0x2L): null
    flag mapping end*/
}
