/*
 * Abstract binding for one discount row. It holds the root layout and two text views, and exposes
 * a bindable SearchHint whose setter the implementation provides to mark the binding dirty.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.model2.SearchHint;

public abstract class ItemGameDetailDiscountBinding
    extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final MaterialTextView discountAmount;
    @NonNull
    public final MaterialTextView discountTitle;
    /**
     * Holds the current discount. Only setDiscount in the implementation should write it, because
     * that is what flags the rebind.
     */
    @Bindable public SearchHint discount;

    public ItemGameDetailDiscountBinding(
		Object $object0,
		View $view1,
		final LinearLayout rootLayout,
		final MaterialTextView discountAmount,
		final MaterialTextView discountTitle
	) {
        // The 0 means no fields are observed, so a rebind happens only when setDiscount is called.
        super($object0, $view1, 0);
        this.rootLayout = rootLayout;
        this.discountAmount = discountAmount;
        this.discountTitle = discountTitle;
    }

    /**
     * The implementation stores the value and schedules a rebind. A null value clears both texts
     * on the next pass.
     */
    public abstract void setDiscount(@Nullable SearchHint value);
}
