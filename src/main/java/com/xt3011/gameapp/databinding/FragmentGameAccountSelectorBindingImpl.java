/*
 * Fills the account-selector binding from an inflated layout whose root ConstraintLayout sits in
 * slot 0 and whose nine ID-mapped views take slots 1 to 9. The public constructor collects the
 * views with mapBindings. The private one casts seven of the slots into the base fields and clears
 * the root's tag, and invalidateAll then schedules a binding pass. That pass only clears the dirty
 * flags, because no text or variables are bound to these views.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.xt3011.gameapp.R;

public class FragmentGameAccountSelectorBindingImpl extends FragmentGameAccountSelectorBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_account_selector_appbar, 1);
        sViewsWithIds.put(R.id.game_account_selector_toolbar, 2);
        sViewsWithIds.put(R.id.game_account_selector_edit_container, 3);
        sViewsWithIds.put(R.id.game_account_selector_edit, 4);
        sViewsWithIds.put(R.id.game_account_selector_edit_clear, 5);
        sViewsWithIds.put(R.id.game_account_selector_refresh, 6);
        sViewsWithIds.put(R.id.game_account_selector_list, 7);
        sViewsWithIds.put(R.id.game_account_selector_bottom_bar, 8);
        sViewsWithIds.put(R.id.game_account_selector_confirm, 9);
    }

    /**
     * The value -1 marks every bit dirty until the constructor's invalidateAll resets the flags to
     * the single bit 0.
     */
    public long mDirtyFlags = -1;

    public FragmentGameAccountSelectorBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Ten slots are needed: the root, plus one for each entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentGameAccountSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: confirm button, edit text, clear
        // icon, container, list, refresh layout, toolbar. A layout view of a different type fails
        // the cast.
        super(bindingComponent, root, (MaterialButton) bindings[9], (AppCompatEditText) bindings[4], (AppCompatImageView) bindings[5], (LinearLayout) bindings[3], (RecyclerView) bindings[7], (RefreshViewLayout) bindings[6], (MaterialToolbar) bindings[2]);
        ConstraintLayout bindingView = (ConstraintLayout) bindings[0];
        bindingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass, so hasPendingBindings turns
            // false once a scheduled rebind has run.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
