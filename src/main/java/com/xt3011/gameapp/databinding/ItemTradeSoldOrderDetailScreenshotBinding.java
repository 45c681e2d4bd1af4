/*
 * Declares the binding for one screenshot item, exposing only its ShapeableImageView; it has no
 * bindable variable, and the zero passed to ViewDataBinding means it watches no observable fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemTradeSoldOrderDetailScreenshotBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView screenshot;

    public ItemTradeSoldOrderDetailScreenshotBinding(Object bindingComponent, View root, ShapeableImageView screenshot) {
        super(bindingComponent, root, 0);
        this.screenshot = screenshot;
    }
}
