/*
 * Binds a LinearLayout-rooted layout containing an app bar, a toolbar and a fragment container.
 * mapBindings fills four slots using the static id table. The private constructor casts slots 1
 * and 2 to the superclass fields and clears the root's tag. All later calls only move mDirtyFlags
 * between set and clear under the instance lock, because no variables are bound.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.xt3011.gameapp.R;

public class ActivityMsgCenterBindingImpl extends ActivityMsgCenterBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.msg_center_appbar, 1);
        sViewsWithIds.put(R.id.msg_center_toolbar, 2);
        sViewsWithIds.put(R.id.msg_center_container, 3);
    }

    public long mDirtyFlags = -1;

    public ActivityMsgCenterBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Size 4: slot 0 for the root, and slots 1 to 3 for the app bar, toolbar and container ids
        // from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityMsgCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (msg_center_appbar) is cast to AppBarLayout and slot 2 (msg_center_toolbar) to
        // MaterialToolbar; a view of another type at those ids would throw ClassCastException
        // here.
        super(bindingComponent, root, ((AppBarLayout) bindings[1])
            ,((MaterialToolbar) bindings[2])
            );

        final FragmentContainerView _msgCenterContainer = ((FragmentContainerView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // This lock matches the ones in hasPendingBindings and executeBindings, so a reset and a
        // new invalidation on different threads cannot interleave on the flag.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pending bindings to run later rather than calling
        // executeBindings directly.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
