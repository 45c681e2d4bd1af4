/*
 * Fills a voucher list item from a BalanceRecord. setVoucher stores the record, sets dirty bit 0x1
 * and requests a rebind. executeBindings later reads the balance, end time and game name and
 * writes them into three text views. invalidateAll sets bit 0x2, and the constructor calls it, so
 * the first pass binds even before any voucher is set. The flags are copied and cleared under the
 * object lock.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import app.model2.BalanceRecord;

public class ItemVoucherListBindingImpl extends ItemVoucherListBinding {

    /**
     * Views that have an id but no binding expression go to slots 4 to 7. Slots 1 to 3 hold the
     * three bound text views, and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voucher_background, 4);
        sViewsWithIds.put(R.id.voucher_right_container, 5);
        sViewsWithIds.put(R.id.voucher_amount, 6);
        sViewsWithIds.put(R.id.voucher_expired, 7);
    }

    public ItemVoucherListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 8 slots: the root plus seven child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    // Receives the views mapped from the layout
    private ItemVoucherListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialTextView) bindings[6]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (LinearLayout) bindings[5]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.valueText.setTag(null);
        this.subtitleText.setTag(null);
        this.expiryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh, separate from the voucher bit 0x1.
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
        // Variable id 1 is the voucher. Any other id returns false so the caller knows it was not
        // taken.
        if (1 == variableId) {
            setVoucher((BalanceRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVoucher(@Nullable BalanceRecord Voucher) {
        this.voucher = Voucher;
        synchronized(this) {
            // Marks the voucher as changed. requestRebind schedules a pass rather than binding at
            // once, so several sets before the next frame lead to one executeBindings.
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
            // Reading and clearing in one locked step means a setVoucher arriving during binding
            // sets a new bit instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String javaLangStringVoucherBalance = null;
        BalanceRecord voucher = this.voucher;
        String javaLangStringVoucherEndTime = null;
        String voucherValidityPeriod = null;
        int voucherBalance = 0;
        String javaLangStringVoucherGameName = null;

        // 0x3 covers both the voucher bit and the full-refresh bit, so either cause recomputes the
        // strings.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null voucher the balance stays 0 and the other strings stay null, so the
                // value text is 0 followed by the fixed suffix. A balance of 50 gives 50 followed
                // by the same suffix.
                if (voucher != null) {
                    // read voucher.balance
                    voucherBalance = voucher.getBalance();
                    // read voucher.endTime
                    javaLangStringVoucherEndTime = voucher.getEndTime();
                    // read voucher.gameName
                    javaLangStringVoucherGameName = voucher.getGameName();
                }

                // read (voucher.balance) + ("元充值代金券")
                javaLangStringVoucherBalance = (voucherBalance) + ("元充值代金券");
                // Java string concatenation turns a null end time into the literal text null after
                // the prefix.
                voucherValidityPeriod = "有效期至：" + javaLangStringVoucherEndTime;
        }
        // The same mask guards the view writes, so the text views are only touched on a pass where
        // something was marked dirty.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, javaLangStringVoucherBalance);
            TextViewBindingAdapter.setText(this.subtitleText, javaLangStringVoucherGameName);
            TextViewBindingAdapter.setText(this.expiryText, voucherValidityPeriod);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): voucher
        flag 1 (0x2L): null
    flag mapping end*/
}
