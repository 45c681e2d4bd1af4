/*
 * Maps comment_tab_layout to slot 1 and comment_view_pager to slot 2, then casts them to TabLayout
 * and ViewPager2 for the base binding. The root ConstraintLayout sits in slot 0. With no
 * expressions in the layout, binding reduces to setting and clearing the dirty flag.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.xt3011.gameapp.R;

public class FragmentCommentMsgBindingImpl extends FragmentCommentMsgBinding  {

    /**
     * Starts at -1, which reports pending; it becomes 1 and then 0 during the first pass.
     */
    public long dirtyFlags = -1;

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.comment_tab_layout, 1);
        viewIdIndexes.put(R.id.comment_view_pager, 2);
    }

    public FragmentCommentMsgBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots cover the root and the two mapped ids.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
    }

    private FragmentCommentMsgBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 must hold a ViewPager2; a plain ViewPager there would fail the cast.
        super(bindingComponent, root, (TabLayout) bindings[1], (ViewPager2) bindings[2]);
        final ConstraintLayout androidLayoutCommentMsg = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is finished.
        androidLayoutCommentMsg.setTag(null);
        setRootTag(root);
        // Requests the first binding pass; until it runs, the binding reports pending bindings.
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
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id returns true, because the layout declares no variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The pass binds nothing, so resetting the flag completes it.
            dirtyFlags = 0;
        }
    }
}
