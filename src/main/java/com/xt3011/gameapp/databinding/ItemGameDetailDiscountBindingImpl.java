/*
 * Fills a discount row from a SearchHint. The keyword becomes the title, the label becomes the
 * amount, and the title is shown only when the keyword has text. setDiscount or invalidateAll sets
 * a dirty bit and requests a rebind. executeBindings takes and clears those bits under the lock,
 * then writes all three view properties if either bit was set.
 */
package com.xt3011.gameapp.databinding;

import util.BindingUtils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import app.model2.SearchHint;

public class ItemGameDetailDiscountBindingImpl extends ItemGameDetailDiscountBinding  {

    // bit 0: discount changed, bit 1: full rebind
    public long dirtyFlags = -1L;

    public ItemGameDetailDiscountBindingImpl(@NonNull View $root, @Nullable DataBindingComponent $bindingComponent) {
        // Passes no id map, so mapBindings finds all three slots only through the layout's binding
        // tags.
        this(
                $bindingComponent,
                $root,
                ViewDataBinding.mapBindings(
                        $bindingComponent,
                        $root,
                        3,
                        null,
                        null
                )
        );
    }
    private ItemGameDetailDiscountBindingImpl(DataBindingComponent $bindingComponent, View $root, Object[] binds) {
        // Slot 2 goes to discountAmount and slot 1 to discountTitle.
        super(
                $bindingComponent,
                $root,
                (LinearLayout) binds[0],
                (MaterialTextView) binds[2],
                (MaterialTextView) binds[1]
        );
        // Clears the tags that mapBindings read so these views carry no layout tag.
        rootLayout.setTag(null);
        discountAmount.setTag(null);
        discountTitle.setTag(null);
        setRootTag($root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which the 0x3 mask in executeBindings treats the same
            // as a discount change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int $variableId, @Nullable Object $variable)  {
        boolean $variableSet = true;
        // Variable id 1 is the discount. Any other id returns false so the caller knows it was not
        // applied.
        if (1 == $variableId) {
            setDiscount((SearchHint) $variable);
        } else {
            $variableSet = false;
        }
        return $variableSet;
    }

    @Override
    public final boolean onFieldChange(int $localFieldId, Object $object, int $fieldId) {
		return false;
    }

    @Override
    public final void executeBindings() {
        String title;
        boolean vis;
        String amount;
        long betweenLanguageAndVariable;
        synchronized (this) {
            // Takes the flags and clears them under the lock. A setDiscount call during this pass
            // then sets a fresh bit and schedules another pass instead of being lost.
            betweenLanguageAndVariable = dirtyFlags;
            dirtyFlags = 0;
        }
        SearchHint $discount = discount;
        // The mask covers both bits, so either a discount change or a full invalidation recomputes
        // the values.
        if ((0x3L & betweenLanguageAndVariable) != 0) {
            String discountKeyword = $discount != null ? $discount.keyword : null;
            String discountLabel = $discount != null ? $discount.label : null;
            // With a null discount both texts become null. A keyword of "" or null gives vis
            // false, and "abc" gives true.
            title = discountKeyword;
            amount = discountLabel;
            // the title is only shown when it has text
            vis = (discountKeyword != null ? discountKeyword.length() : 0) > 0;
        } else {
            // These defaults are never applied, because the write below checks the same mask.
            title = null;
            amount = null;
            vis = false;
        }
        if ((0x3L & betweenLanguageAndVariable) != 0) {
            TextViewBindingAdapter.setText(discountAmount, amount);
            TextViewBindingAdapter.setText(discountTitle, title);
            // Passes whether the keyword has text to BindingUtils.setVisible for the title view.
            BindingUtils.setVisible(discountTitle, vis);
        }
    }
    @Override
    public final void setDiscount(@Nullable SearchHint $value) {
        discount = $value;
        synchronized (this) {
            // ORs in the change bit so a pending full rebind bit is kept.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of bindable property 1, the discount, before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
