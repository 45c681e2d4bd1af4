/*
 * Exposes typed references to the views of the coupon item layout and a nullable GameCouponList
 * data variable. Static factories either inflate R.layout.item_game_detail_coupon or attach to a
 * view already inflated from it. Each overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, using DataBindingUtil.getDefaultComponent() when no component is given.
 * The concrete subclass implements setData and the rebinding logic: callers set the data, and a
 * later rebind copies its fields into the text views.
 */
package com.xt3011.gameapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.GameCouponList;
import com.xt3011.gameapp.R;

public abstract class ItemGameDetailCouponBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor from the inflated tree and is final, so
     * a binding stays tied to one view hierarchy.
     */
    public final MaterialTextView gameDetailCouponAmount;

    public final View gameDetailCouponLine;

    public final MaterialTextView gameDetailCouponRange;

    public final MaterialTextView gameDetailCouponReceive;

    public final FrameLayout gameDetailCouponReceiveContainer;

    public final MaterialTextView gameDetailCouponThreshold;

    public final MaterialTextView gameDetailCouponTitle;

    public final MaterialTextView gameDetailCouponValidity;

    @Bindable
    protected GameCouponList mData;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The concrete subclass passes 0, so no
     * observable fields are tracked.
     */
    protected ItemGameDetailCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          MaterialTextView gameDetailCouponAmount, View gameDetailCouponLine,
                                          MaterialTextView gameDetailCouponRange, MaterialTextView gameDetailCouponReceive,
                                          FrameLayout gameDetailCouponReceiveContainer,
                                          MaterialTextView gameDetailCouponThreshold,
                                          MaterialTextView gameDetailCouponTitle,
                                          MaterialTextView gameDetailCouponValidity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameDetailCouponAmount = gameDetailCouponAmount;
        this.gameDetailCouponLine = gameDetailCouponLine;
        this.gameDetailCouponRange = gameDetailCouponRange;
        this.gameDetailCouponReceive = gameDetailCouponReceive;
        this.gameDetailCouponReceiveContainer = gameDetailCouponReceiveContainer;
        this.gameDetailCouponThreshold = gameDetailCouponThreshold;
        this.gameDetailCouponTitle = gameDetailCouponTitle;
        this.gameDetailCouponValidity = gameDetailCouponValidity;
    }

    /**
     * The concrete binding stores the value, marks it dirty and schedules a rebind. Null is
     * accepted.
     */
    public abstract void setData(@Nullable GameCouponList data);

    @Nullable
    public GameCouponList getData() {
        return mData;
    }

    @NonNull
    public static ItemGameDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root. A non-null root also supplies its
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGameDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        // Inflates item_game_detail_coupon and returns the binding created for that layout, cast
        // to this type.
        return ViewDataBinding.<ItemGameDetailCouponBinding>inflateInternal(inflater,
                R.layout.item_game_detail_coupon, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGameDetailCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view comes back detached and the caller must add it to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGameDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // Null root with attachToRoot false: the returned view has no parent.
        return ViewDataBinding.<ItemGameDetailCouponBinding>inflateInternal(inflater,
                R.layout.item_game_detail_coupon, null, false, component);
    }

    /**
     * The view is expected to be the root of an item_game_detail_coupon layout.
     */
    public static ItemGameDetailCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameDetailCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by layout id for this view and casts it to this class.
        return (ItemGameDetailCouponBinding) bind(component, view, R.layout.item_game_detail_coupon);
    }
}
