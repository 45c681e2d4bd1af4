/*
 * Builds the binding for the rebate application form, the largest layout here. mapBindings walks
 * the root into a 29-slot array: slot 0 is the root ConstraintLayout, and the 28 ids in the table
 * take slots 1 to 28. The private constructor passes 23 of those views to the parent in its
 * parameter order. It casts six more layout helpers into locals only to check their types, then
 * tags the root and schedules a first rebind. The dirty flag works as in the other bindings:
 * invalidateAll sets it to 1 and executeBindings clears it, both under this object's lock.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRebateApplyEditBindingImpl extends FragmentRebateApplyEditBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the table, not the screen order; for example rebate_apply_submit is
        // 28, so the submit button comes from bindings[28], and the highest slot plus one gives
        // the 29 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_notice, 1);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_refresh, 2);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_game_name, 3);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_game_name_edit, 4);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_game_account, 5);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_game_account_selector, 6);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_game_service, 7);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_game_service_edit, 8);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_game_role_name, 9);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_game_role_name_edit, 10);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_game_role_id, 11);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_game_role_id_edit, 12);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_space, 13);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_recharge_time, 14);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_recharge_start_time, 15);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_recharge_amount, 16);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_recharge_amount_edit, 17);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_props, 18);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_props_edit, 19);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_props_edit_count, 20);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_tool_barrier, 21);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_props_line, 22);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_barrier, 23);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_note, 24);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_note_edit, 25);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_note_edit_count, 26);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_description, 27);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_submit, 28);
    }

    public FragmentRebateApplyEditBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 29 must stay larger than every slot in the table; raising a slot number without raising
        // this count would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    // Receives the views found by mapBindings
    private FragmentRebateApplyEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, not slot order: the root itself is the
        // first view, the description text from slot 27 is second, and the notice LinearLayout
        // from slot 1 is fifteenth. Changing which id maps to which slot changes the view that
        // lands in each parameter, and a type that does not match throws ClassCastException here.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[27]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            );
        // Views without a field are still type-checked
        androidx.constraintlayout.widget.Barrier barrier = (androidx.constraintlayout.widget.Barrier) bindings[23];
        com.google.android.material.textview.MaterialTextView noteLabel = (com.google.android.material.textview.MaterialTextView) bindings[24];
        com.google.android.material.textview.MaterialTextView propsLabel = (com.google.android.material.textview.MaterialTextView) bindings[18];
        View propsLine = (View) bindings[22];
        View spaceView = (View) bindings[13];
        androidx.constraintlayout.widget.Barrier toolBarrier = (androidx.constraintlayout.widget.Barrier) bindings[21];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root ConstraintLayout is both the parent's first view and the view whose plain tag
        // was cleared above; setRootTag records this binding on it, and invalidateAll runs last so
        // the scheduled rebind sees every field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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

    /**
     * Accepts any variable id and returns true without storing anything; this class has no
     * variable field to set.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag and nothing else; all 23 views keep whatever state the fragment gives them,
     * because no expression binds into them.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
