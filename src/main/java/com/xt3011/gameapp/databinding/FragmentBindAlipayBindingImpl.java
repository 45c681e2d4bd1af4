/*
 * Binds the Alipay-binding fragment layout to typed view references. The static table gives eight
 * view ids the slots 1 to 8, mapBindings fills a nine-slot array with the root in slot 0, and the
 * private constructor casts the slots and passes five of them to the base binding. The layout
 * binds no variables or expressions, so the dirty flag only records whether a pass is still due.
 * The constructor's invalidateAll sets the flag, and executeBindings clears it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class FragmentBindAlipayBindingImpl extends FragmentBindAlipayBinding  {

    /**
     * Starts at -1, with every bit set; this class later writes only 1 and 0, and any non-zero
     * value means a pass is pending.
     */
    public long dirtyFlags = -1;

    /**
     * The slot numbers here decide which array index each cast in the private constructor reads.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.bind_alipay_content, 1);
        viewIdIndexes.put(R.id.bind_alipay_tips, 2);
        viewIdIndexes.put(R.id.bind_alipay_item_container, 3);
        viewIdIndexes.put(R.id.bind_alipay_account, 4);
        viewIdIndexes.put(R.id.bind_alipay_input_account, 5);
        viewIdIndexes.put(R.id.bind_alipay_name, 6);
        viewIdIndexes.put(R.id.bind_alipay_input_account_name, 7);
        viewIdIndexes.put(R.id.bind_alipay_action, 8);
    }

    public FragmentBindAlipayBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots are the root in slot 0 plus the eight id slots; null means no included
        // layouts are mapped.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdIndexes));
    }

    private FragmentBindAlipayBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each argument must match the base constructor's parameter order: slot 8
        // (bind_alipay_action) is passed first and slot 2 (bind_alipay_tips) last. A view of
        // another type throws ClassCastException here.
        super(bindingComponent, root, (MaterialButton) bindings[8], (ConstraintLayout) bindings[1],
                (AppCompatEditText) bindings[5], (AppCompatEditText) bindings[7], (LinearLayout) bindings[2]);
        // Views the base binding keeps no field for; cast only to check their types
        MaterialTextView accountLabel = (MaterialTextView) bindings[4];
        ConstraintLayout itemContainer = (ConstraintLayout) bindings[3];
        MaterialTextView nameLabel = (MaterialTextView) bindings[6];
        // Slot 0 holds the root container, and its tag is cleared once mapping is done.
        final LinearLayout androidLayoutAlipyContainer = (LinearLayout) bindings[0];
        androidLayoutAlipyContainer.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // The flag is set before the rebind is requested, so the scheduled pass finds work
        // pending.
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
        // The layout declares no variables, so every id is reported as set and nothing is stored.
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
            // Clearing the flag is the whole pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            dirtyFlags = 0;
        }
    }
}
