/*
 * Declares the sold-order detail header binding: twelve final view references, including a
 * screenshot image, a copy button, status texts and a screenshot list, plus the bindable mDetail
 * that setDetail fills.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.TradeDetail;

public abstract class ItemTradeSoldOrderDetailHeaderBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView causeText;
    /**
     * Typed as FrameLayout, while headerLayout is a ConstraintLayout; the concrete class casts its
     * slots to these types, so changing either view's type in the layout breaks the cast at
     * construction.
     */
    @NonNull
    public final FrameLayout statusContainer;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final MaterialTextView priceText;
    @NonNull
    public final MaterialButton copyButton;
    @NonNull
    public final ShapeableImageView screenshot;
    @NonNull
    public final MaterialTextView totalText;
    @NonNull
    public final MaterialTextView statusTip;

    /**
     * Detail shown by the header; the subclass reads it only during a rebind, so updates go
     * through setDetail.
     */
    @Bindable
    public TradeDetail mDetail;
    @NonNull
    public final MaterialTextView statusText;
    @NonNull
    public final RecyclerView screenshotList;
    @NonNull
    public final MaterialTextView headerText;

    /**
     * The parameter order differs from the field order, so callers must match this signature
     * exactly; swapping two MaterialTextView arguments compiles but binds the wrong view.
     */
    public ItemTradeSoldOrderDetailHeaderBinding(Object bindingComponent, View root, MaterialTextView causeText, MaterialTextView statusTip, ShapeableImageView screenshot, MaterialButton copyButton, FrameLayout statusContainer, RecyclerView screenshotList, MaterialTextView title, MaterialTextView headerText, ConstraintLayout headerLayout, MaterialTextView statusText, MaterialTextView totalText, MaterialTextView priceText) {
        super(bindingComponent, root, 0);
        this.causeText = causeText;
        this.statusContainer = statusContainer;
        this.headerLayout = headerLayout;
        this.title = title;
        this.priceText = priceText;
        this.copyButton = copyButton;
        this.screenshot = screenshot;
        this.totalText = totalText;
        this.statusTip = statusTip;
        this.statusText = statusText;
        this.screenshotList = screenshotList;
        this.headerText = headerText;
    }

    /**
     * Implementations store the detail and schedule a rebind; null is accepted.
     */
    public abstract void setDetail(@Nullable TradeDetail detail);
}
