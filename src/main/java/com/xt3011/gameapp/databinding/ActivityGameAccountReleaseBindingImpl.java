/*
 * Binds the account release layout, whose only mapped view is the root itself: mapBindings fills
 * one slot with no id table, and that slot is the FragmentContainerView handed to the base class.
 * The dirty flag is set on construction and cleared by executeBindings, which updates no views.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityGameAccountReleaseBindingImpl extends ActivityGameAccountReleaseBinding {



    public long dirtyFlags = -1;
    public ActivityGameAccountReleaseBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }


    private ActivityGameAccountReleaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            ((androidx.fragment.app.FragmentContainerView) bindings[0]));

        // The container is also the root, so its layout tag is cleared here before setRootTag
        // stores this binding on it.
        this.container.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
