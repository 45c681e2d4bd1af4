/*
 * Gives typed access to the two text views of the open-service date item layout. Static factories
 * either inflate R.layout.item_game_detail_open_service_date or bind a view already inflated from
 * it. No data variable is declared, so callers set text on gameOpenServiceDate and
 * gameOpenServiceName directly after getting the binding. Every overload ends in
 * ViewDataBinding.inflateInternal or bind, using DataBindingUtil.getDefaultComponent() when no
 * component is passed.
 */
package com.xt3011.gameapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public abstract class ItemGameDetailOpenServiceDateBinding extends ViewDataBinding {

    public final MaterialTextView gameOpenServiceDate;

    public final MaterialTextView gameOpenServiceName;

    /**
     * The views arrive already cast by the concrete binding. The final fields fix them for the
     * binding's life, and _localFieldCount goes straight to ViewDataBinding.
     */
    protected ItemGameDetailOpenServiceDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   MaterialTextView gameOpenServiceDate,
                                                   MaterialTextView gameOpenServiceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameOpenServiceDate = gameOpenServiceDate;
        this.gameOpenServiceName = gameOpenServiceName;
    }

    @NonNull
    public static ItemGameDetailOpenServiceDateBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root,
                                                               boolean attachToRoot) {
        // With attachToRoot true the view is added to root. A non-null root also supplies its
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGameDetailOpenServiceDateBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root,
                                                               boolean attachToRoot,
                                                               @Nullable Object component) {
        // Inflates item_game_detail_open_service_date and returns the binding created for that
        // layout, cast to this type.
        return ViewDataBinding.<ItemGameDetailOpenServiceDateBinding>inflateInternal(inflater,
                R.layout.item_game_detail_open_service_date, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGameDetailOpenServiceDateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGameDetailOpenServiceDateBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        // Null root with attachToRoot false: the caller must add the view to a hierarchy.
        return ViewDataBinding.<ItemGameDetailOpenServiceDateBinding>inflateInternal(inflater,
                R.layout.item_game_detail_open_service_date, null, false, component);
    }

    /**
     * The view is expected to be the root of an item_game_detail_open_service_date layout.
     */
    public static ItemGameDetailOpenServiceDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameDetailOpenServiceDateBinding bind(@NonNull View view,
                                                            @Nullable Object component) {
        // Looks up the binding by layout id for this view and casts it to this class.
        return (ItemGameDetailOpenServiceDateBinding) bind(component, view, R.layout.item_game_detail_open_service_date);
    }
}
