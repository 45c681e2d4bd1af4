/*
 * Builds the activity-detail binding by mapping six slots of the inflated layout and casting them
 * into the base fields; slot 0 is the root and slots 1 to 5 hold the views in the ID table.
 * Construction ends with invalidateAll. The executeBindings pass it requests only resets the dirty
 * flags, because nothing is bound to these views.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.android.widget.web.AppCompatWebView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class FragmentGameActivityDetailBindingImpl extends FragmentGameActivityDetailBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_detail_activity_title, 1);
        sViewsWithIds.put(R.id.game_detail_activity_date, 2);
        sViewsWithIds.put(R.id.game_detail_activity_container, 3);
        sViewsWithIds.put(R.id.game_detail_activity_web, 4);
        sViewsWithIds.put(R.id.game_detail_activity_action, 5);
    }

    public long mDirtyFlags = -1;

    public FragmentGameActivityDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots are needed: the root at 0, plus one for each of the five table IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentGameActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout from slot 0 becomes container, and slots 5, 2, 1 and 4 fill
        // the action button, date, title and web view, in the order the base constructor expects.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (MaterialButton) bindings[5], (MaterialTextView) bindings[2], (MaterialTextView) bindings[1], (AppCompatWebView) bindings[4]);
        // Since container is the root, this clears the root's binding tag before setRootTag
        // attaches this binding to it.
        this.container.setTag(null);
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
