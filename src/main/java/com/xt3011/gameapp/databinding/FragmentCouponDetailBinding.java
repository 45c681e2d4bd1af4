/*
 * Holds typed references to the coupon detail screen's views so callers can reach them without
 * looking each one up by id. A concrete subclass resolves the views and passes them to the
 * constructor, which stores each one in a final field. Most values sit in a MaterialTextView
 * paired with a LinearLayout container. The tips text instead sits in a ConstraintLayout, and
 * itemCouponList is a nested binding rather than a view.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentCouponDetailBinding extends ViewDataBinding {

    /**
     * Nested binding for the included coupon list item. FragmentCouponDetailBindingImpl registers
     * it as a contained binding and forwards invalidation, rebinding and the lifecycle owner to
     * it.
     */
    @NonNull
    public final ItemCouponListBinding itemCouponList;

    @NonNull
    public final MaterialTextView applyGame;

    @NonNull
    public final LinearLayout applyGameContainer;

    @NonNull
    public final MaterialButton enter;

    @NonNull
    public final MaterialTextView getTime;

    @NonNull
    public final LinearLayout getTimeContainer;

    @NonNull
    public final MaterialTextView tips;

    @NonNull
    public final ConstraintLayout tipsContainer;

    @NonNull
    public final MaterialTextView useConditions;

    @NonNull
    public final LinearLayout useConditionsContainer;

    @NonNull
    public final MaterialTextView useDescription;

    @NonNull
    public final LinearLayout useDescriptionContainer;

    @NonNull
    public final MaterialTextView validTime;

    @NonNull
    public final LinearLayout validTimeContainer;

    /**
     * Arguments must arrive in exactly this order, because the subclass fills them by position
     * from its bindings array. Several MaterialTextView and LinearLayout arguments share a type,
     * so swapping two of them still compiles but binds the wrong views.
     */
    public FragmentCouponDetailBinding(Object _bindingComponent, View _root, ItemCouponListBinding itemCouponList,
        MaterialTextView applyGame, LinearLayout applyGameContainer, MaterialButton enter,
        MaterialTextView getTime, LinearLayout getTimeContainer, MaterialTextView tips,
        ConstraintLayout tipsContainer, MaterialTextView useConditions,
        LinearLayout useConditionsContainer, MaterialTextView useDescription,
        LinearLayout useDescriptionContainer, MaterialTextView validTime,
        LinearLayout validTimeContainer) {
        // The 1 reserves one local field id for observation. The subclass uses it, as id 0, to
        // watch itemCouponList for changes.
        super(_bindingComponent, _root, 1);
        this.itemCouponList = itemCouponList;
        this.applyGame = applyGame;
        this.applyGameContainer = applyGameContainer;
        this.enter = enter;
        this.getTime = getTime;
        this.getTimeContainer = getTimeContainer;
        this.tips = tips;
        this.tipsContainer = tipsContainer;
        this.useConditions = useConditions;
        this.useConditionsContainer = useConditionsContainer;
        this.useDescription = useDescription;
        this.useDescriptionContainer = useDescriptionContainer;
        this.validTime = validTime;
        this.validTimeContainer = validTimeContainer;
    }

}
