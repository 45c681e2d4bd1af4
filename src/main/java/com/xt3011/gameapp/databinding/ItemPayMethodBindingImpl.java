/*
 * Fills a payment method row from a PaymentMethod. Each change sets a bit in mDirtyFlags and
 * requests a rebind: setPaymentMethod, a property change on the observed item, or invalidateAll.
 * executeBindings takes and clears those bits under the lock. If bit 0x1 or 0x2 is set, it writes
 * name, title and subtitle and picks the selected or unselected check drawable. A null item yields
 * null texts and the unselected icon.
 */
package com.xt3011.gameapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.basis.helper.TextHelper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.payment.PaymentMethod;

public class ItemPayMethodBindingImpl extends ItemPayMethodBinding  {

    /**
     * Views found by resource id rather than by binding tag, mapped to their slot in the bindings
     * array; slots 5 to 9 follow the tagged slots 0 to 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.more_payment_method_container, 5);
        sViewsWithIds.put(R.id.more_payment_method, 6);
        sViewsWithIds.put(R.id.pay_method_container, 7);
        sViewsWithIds.put(R.id.pay_method_icon, 8);
        sViewsWithIds.put(R.id.pay_method_barrier, 9);
    }

    /**
     * Bit 0x1 means the item changed and 0x2 means everything must be rebound. Starting at -1 sets
     * every bit, so hasPendingBindings reports true before the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ItemPayMethodBindingImpl(@NonNull View _root, @Nullable DataBindingComponent bindingComponent) {
        // Ten slots cover the five tagged views and the five id-mapped views; the array goes to
        // the private constructor so the views are looked up only once.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 10, null, sViewsWithIds));
    }

    // Takes the views collected once by mapBindings, indexed by their binding position.
    private ItemPayMethodBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        super(bindingComponent, _root, (MaterialButton) bindings[6],
                (LinearLayout) bindings[5], (AppCompatImageView) bindings[2],
                (ConstraintLayout) bindings[7],
                (AppCompatImageView) bindings[8],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Clears the tags mapBindings used to find these views.
        this.checkIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(_root);
        // Sets the full-rebind bit so the first executeBindings fills every view even if no item
        // is ever set.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still set, for example between setPaymentMethod and the next
            // executeBindings.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ors, replacing any pending bits with 0x2, which the 0x3 mask in
            // executeBindings still catches.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this row accepts; any other id returns false and leaves the
        // state untouched.
        if (1 == variableId) {
            setPaymentMethod((PaymentMethod) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setPaymentMethod(@Nullable PaymentMethod Item) {
        // Registers the new item in observable slot 0 so its property changes reach onFieldChange
        // with localFieldId 0; this happens before the field is assigned.
        updateRegistration(0, Item);
        this.mPaymentMethod = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1, the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only field id 0 marks the row dirty and returns true; any other field id returns
                // false and leaves mDirtyFlags as it was.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so a change arriving while views are
            // being written leaves fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean paymentMethodSelected = false;
        String paymentMethodName = null;
        String paymentMethodTitle = null;
        String paymentMethodSubtitle = null;
        PaymentMethod paymentMethod = mPaymentMethod;
        Drawable checkIconDrawable = null;

        // Either bit passes. After invalidateAll the flags are 2 and 2 & 3 = 2. After
        // setPaymentMethod on an already bound row they are 1 and 1 & 3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
            if (paymentMethod != null) {
                // Blank texts are shown as empty strings
                paymentMethodName = paymentMethod.name;
                // The same check is repeated for title and subtitle, each judged on its own value.
                if (!TextHelper.isNotBlank(paymentMethodName)) {
                    paymentMethodName = "";
                }
                paymentMethodTitle = paymentMethod.title;
                if (!TextHelper.isNotBlank(paymentMethodTitle)) {
                    paymentMethodTitle = "";
                }
                paymentMethodSubtitle = paymentMethod.subtitle;
                if (!TextHelper.isNotBlank(paymentMethodSubtitle)) {
                    paymentMethodSubtitle = "";
                }
                // Read only for a non-null item; otherwise selected stays false and the unselected
                // icon is chosen.
                paymentMethodSelected = paymentMethod.selected;
            }

            // Records the chosen branch as 0x8 or 0x4 in the local copy only; mDirtyFlags was
            // already cleared above.
            if ((dirtyFlags & 0x3L) != 0) {
                if (paymentMethodSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // For example, selected true loads svg_circle_check_sel through the icon's own
            // context, and false loads svg_circle_check_opt.
            checkIconDrawable = paymentMethodSelected
                    ? AppCompatResources.getDrawable(checkIcon.getContext(), R.drawable.svg_circle_check_sel)
                    : AppCompatResources.getDrawable(checkIcon.getContext(), R.drawable.svg_circle_check_opt);
        }
        // Views are written only when the mask matched, so a pass with no pending bits leaves them
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.checkIcon, checkIconDrawable);
            TextViewBindingAdapter.setText(this.subtitleText, paymentMethodSubtitle);
            TextViewBindingAdapter.setText(this.titleText, paymentMethodTitle);
            TextViewBindingAdapter.setText(this.nameText, paymentMethodName);
        }
    }
}
