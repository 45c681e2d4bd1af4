/*
 * Concrete binding for the open-service list layout. A static table maps the 13 view ids to slots
 * 1 to 13, mapBindings walks the root view and fills a 14-slot array with the root at slot 0, and
 * the private constructor casts those slots into the superclass fields. The layout has no
 * variables or expressions, so the binding pass only resets the dirty flag, and every flag read or
 * write happens under a lock on this object.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xt3011.gameapp.R;

public class FragmentGameOpenServiceListBindingImpl extends FragmentGameOpenServiceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id-to-slot pair tells mapBindings where to store the view with that id; slot 0 is
        // kept for the root frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_open_service_refresh, 1);
        sViewsWithIds.put(R.id.game_today_open_service_title, 2);
        sViewsWithIds.put(R.id.game_today_open_service_list, 3);
        sViewsWithIds.put(R.id.game_today_open_service_expend, 4);
        sViewsWithIds.put(R.id.game_today_open_service_expend_arrow, 5);
        sViewsWithIds.put(R.id.game_now_open_service_title, 6);
        sViewsWithIds.put(R.id.game_now_open_service_list, 7);
        sViewsWithIds.put(R.id.game_now_open_service_expend, 8);
        sViewsWithIds.put(R.id.game_now_open_service_expend_arrow, 9);
        sViewsWithIds.put(R.id.game_other_open_service_title, 10);
        sViewsWithIds.put(R.id.game_other_open_service_list, 11);
        sViewsWithIds.put(R.id.game_other_open_service_expend, 12);
        sViewsWithIds.put(R.id.game_other_open_service_expend_arrow, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentGameOpenServiceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, the root plus the 13 ids above, so adding a view needs the count
        // and the table updated together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentGameOpenServiceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass constructor's parameter order, not slot order; e.g. the
        // first argument, the now-section expand frame, comes from slot 8.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then associates this binding
        // with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; any nonzero value means a pass is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock as every write, so a concurrent pass or invalidation is seen
        // consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever marks the binding dirty from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the dirty flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
