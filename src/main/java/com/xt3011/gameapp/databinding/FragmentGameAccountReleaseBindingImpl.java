/*
 * Binds an inflated account-release fragment layout, a ConstraintLayout root holding 34 indexed
 * views, to the typed fields of its base binding class. The static ID table fills slots 3 to 33,
 * and the binding library finds the root and the views in slots 1 and 2 by their tags. The public
 * constructor walks the view tree into an array, and the private one casts each slot into a field.
 * Construction ends in invalidateAll, and the executeBindings pass it requests writes the
 * placeholder text "0.0" into amountLabel and footerLabel.
 */
package com.xt3011.gameapp.databinding;

import adapter.BindingUtils;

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
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class FragmentGameAccountReleaseBindingImpl extends FragmentGameAccountReleaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a layout view ID to its slot in the array built by mapBindings, so every
        // slot number must stay below the count of 34 passed in the public constructor.
        sViewsWithIds.put(R.id.game_account_release_toolbar, 3);
        sViewsWithIds.put(R.id.game_account_release_refresh, 4);
        sViewsWithIds.put(R.id.game_account_release_select_game, 5);
        sViewsWithIds.put(R.id.game_account_release_select, 6);
        sViewsWithIds.put(R.id.game_account_release_game_name, 7);
        sViewsWithIds.put(R.id.game_account_release_sold_no, 8);
        sViewsWithIds.put(R.id.game_account_release_select_account, 9);
        sViewsWithIds.put(R.id.game_account_release_service_text, 10);
        sViewsWithIds.put(R.id.game_account_release_service, 11);
        sViewsWithIds.put(R.id.game_account_release_role_name_text, 12);
        sViewsWithIds.put(R.id.game_account_release_role_name, 13);
        sViewsWithIds.put(R.id.game_account_release_role_id_text, 14);
        sViewsWithIds.put(R.id.game_account_release_role_id, 15);
        sViewsWithIds.put(R.id.game_account_release_space, 16);
        sViewsWithIds.put(R.id.game_account_release_total_recharge_text, 17);
        sViewsWithIds.put(R.id.game_account_release_sold_price_text, 18);
        sViewsWithIds.put(R.id.game_account_release_sold_price, 19);
        sViewsWithIds.put(R.id.game_account_release_sold_price_prefix, 20);
        sViewsWithIds.put(R.id.game_account_release_service_charge_tips, 21);
        sViewsWithIds.put(R.id.game_account_release_space_2, 22);
        sViewsWithIds.put(R.id.game_account_release_finally_gains_text, 23);
        sViewsWithIds.put(R.id.game_account_release_finally_gains, 24);
        sViewsWithIds.put(R.id.game_account_release_space_3, 25);
        sViewsWithIds.put(R.id.game_account_release_goods_title_text, 26);
        sViewsWithIds.put(R.id.game_account_release_goods_title, 27);
        sViewsWithIds.put(R.id.game_account_release_goods_text, 28);
        sViewsWithIds.put(R.id.game_account_release_goods_description, 29);
        sViewsWithIds.put(R.id.game_account_release_goods_screenshots, 30);
        sViewsWithIds.put(R.id.game_account_release_goods_screenshots_list, 31);
        sViewsWithIds.put(R.id.game_account_release_submit_space_1, 32);
        sViewsWithIds.put(R.id.game_account_release_submit, 33);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the flags to bit 0.
     */
    public long mDirtyFlags = -1;

    public FragmentGameAccountReleaseBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count 34 covers slots 0 to 33: the root in slot 0, two tagged views in slots 1 and
        // 2, and the 31 ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
    }

    private FragmentGameAccountReleaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass constructor's parameter order, and each cast must
        // match the view type in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, (MaterialTextView) bindings[24], (MaterialTextView) bindings[7], (AppCompatEditText) bindings[27], (RecyclerView) bindings[31], (AppCompatEditText) bindings[29], (RefreshViewLayout) bindings[4], (AppCompatEditText) bindings[15], (AppCompatEditText) bindings[13], (LinearLayout) bindings[6], (MaterialTextView) bindings[9], (AppCompatEditText) bindings[11], (MaterialTextView) bindings[2], (AppCompatImageView) bindings[21], (AppCompatEditText) bindings[19], (MaterialTextView) bindings[20], (MaterialButton) bindings[33], (MaterialToolbar) bindings[3], (MaterialTextView) bindings[1]);
        // The binding tags on these views are needed only to locate them during mapBindings, so
        // they are cleared once the views are held in fields.
        this.amountLabel.setTag(null);
        this.footerLabel.setTag(null);
        ConstraintLayout bindingView = (ConstraintLayout) bindings[0];
        bindingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, and setting it marks the placeholder
                // text for rewriting.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock, so an invalidateAll that arrives
            // after the snapshot sets bit 0 again and leaves a rebind pending instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Initial placeholder amounts on the first binding pass
        if ((dirtyFlags & 0x1L) != 0) {
            BindingUtils.setText(this.amountLabel, "0.0");
            BindingUtils.setText(this.footerLabel, "0.0");
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never invalidates this binding.
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted and nothing is stored, so setting a variable
        // never marks this binding dirty.
        boolean variableSet = true;
            return variableSet;
    }
}
