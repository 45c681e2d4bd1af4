/*
 * Base binding for a coupon list row. It exposes the left and right containers and the views
 * inside them: amount, threshold, title, validity, range, activity date, expire icon, detail
 * content and the use action. A subclass fills every field from the inflated layout in constructor
 * argument order. No observable fields are tracked, so all content must be written to these views
 * directly.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCouponListBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textview.MaterialTextView activityDateText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView amountText;
    /**
     * A plain TextView, unlike the other text fields, which are MaterialTextView.
     */
    @NonNull
    public final android.widget.TextView detailContentText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView expireIcon;
    @NonNull
    public final android.widget.LinearLayout leftContainer;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView rangeText;
    @NonNull
    public final android.widget.FrameLayout rightContainer;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView thresholdText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView toUseText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView validityText;

    /**
     * Parameters are in alphabetical field order, and the subclass picks each one out of its
     * bindings array to match.
     */
    public ItemCouponListBinding(Object _bindingComponent, View _root, com.google.android.material.textview.MaterialTextView activityDateText, com.google.android.material.textview.MaterialTextView amountText, android.widget.TextView detailContentText, androidx.appcompat.widget.AppCompatImageView expireIcon, android.widget.LinearLayout leftContainer, com.google.android.material.textview.MaterialTextView rangeText, android.widget.FrameLayout rightContainer, com.google.android.material.textview.MaterialTextView thresholdText, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView toUseText, com.google.android.material.textview.MaterialTextView validityText) {
        // 0 observable local fields, so the base registers no field listeners.
        super(_bindingComponent, _root, 0);
        this.activityDateText = activityDateText;
        this.amountText = amountText;
        this.detailContentText = detailContentText;
        this.expireIcon = expireIcon;
        this.leftContainer = leftContainer;
        this.rangeText = rangeText;
        this.rightContainer = rightContainer;
        this.thresholdText = thresholdText;
        this.titleText = titleText;
        this.toUseText = toUseText;
        this.validityText = validityText;
    }
}
