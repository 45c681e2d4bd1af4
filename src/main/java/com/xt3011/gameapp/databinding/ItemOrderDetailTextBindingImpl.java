/*
 * Binds a ChoiceItem to an order-detail line. The key goes to itemText, the value to
 * itemImageText, and checked drives itemImageBackground's visibility. setDetail stores the item,
 * sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock,
 * then reads the item's public fields and writes the views. The root LinearLayout is itself the
 * itemOrderCopy field.
 */
package com.xt3011.gameapp.databinding;

import adapter.BindingUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.model2.ChoiceItem;

public class ItemOrderDetailTextBindingImpl extends ItemOrderDetailTextBinding  {

    public ItemOrderDetailTextBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots, all tagged, and no id-only views: the root at 0 plus three child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemOrderDetailTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so itemOrderCopy and root are the same LinearLayout. The rest are
        // background 3, value text 2 and key text 1.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.itemImageBackground.setTag(null);
        this.itemImageText.setTag(null);
        // Clearing itemOrderCopy's tag also clears the root's tag, since they are the same view.
        this.itemOrderCopy.setTag(null);
        this.itemText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so the first pass binds every view.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only accepted variable. Other ids return false and change nothing.
        if (1 == variableId) {
            setDetail((ChoiceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDetail(@Nullable ChoiceItem Detail) {
        // The field is written outside the lock. Only the dirty bit update is synchronized.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setDetail made during a pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ChoiceItem detail = mDetail;
        boolean detailChecked = false;
        java.lang.String detailText = null;
        java.lang.String detailValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves checked false and both texts null. The background is then
                // hidden and both texts are cleared.
                if (detail != null) {
                    // read detail.checked
                    detailChecked = detail.checked;
                    // read detail.key
                    detailText = detail.key;
                    // read detail.value
                    detailValue = detail.value;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, checked true shows the background and checked false hides it through
            // BindingUtils.setVisible.
            BindingUtils.setVisible(this.itemImageBackground, detailChecked);
            // The value and the key are written to different text views, so swapping them here
            // swaps what the line displays.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemImageText, detailValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, detailText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
    flag mapping end*/
}
