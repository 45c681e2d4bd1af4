/*
 * Fills a wallet record row from a MoneyRecord. setRecord stores it, sets dirty bit 0x1 and
 * requests a rebind. executeBindings copies the amount, type, title and creation time into the
 * four text views. invalidateAll sets bit 0x2, and the constructor calls it, so the first pass
 * runs even before a record is set. The flags are read and cleared under the object lock before
 * binding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.model2.MoneyRecord;

public class ItemWalletRecordBindingImpl extends ItemWalletRecordBinding {

    public ItemWalletRecordBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots with no id table: the root at 0 and the four texts at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    // Receives the views mapped from the layout
    private ItemWalletRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 3 is the value text, 4 the status, 2 the
        // title, and 1 the time.
        super(bindingComponent, root
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[1]
            );
        ((MaterialCardView) bindings[0]).setTag(null);
        this.valueText.setTag(null);
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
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
        // Only variable id 1, the record, is accepted. Any other id returns false.
        if (1 == variableId) {
            setRecord((MoneyRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setRecord(@Nullable MoneyRecord Record) {
        this.record = Record;
        synchronized(this) {
            // Bit 0x1 marks the record as changed. The actual view writes wait for
            // executeBindings.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String recordTitle = null;
        String recordType = null;
        MoneyRecord record = this.record;
        String recordCreateTime = null;
        String recordAmount = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record all four strings stay null, so each text view is set to null.
                if (record != null) {
                    // read record.title
                    recordTitle = record.getTitle();
                    // read record.type
                    recordType = record.getType();
                    // read record.createTime
                    recordCreateTime = record.getCreateTime();
                    // read record.amount
                    recordAmount = record.getAmount();
                }
        }
        // Under the 0x3 mask, a pass caused by either the record or invalidateAll writes all four
        // texts. The record's type goes to the status text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, recordAmount);
            TextViewBindingAdapter.setText(this.statusText, recordType);
            TextViewBindingAdapter.setText(this.titleText, recordTitle);
            TextViewBindingAdapter.setText(this.timeText, recordCreateTime);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): null
    flag mapping end*/
}
