/*
 * Fills FragmentRecommendBinding from a layout whose root is the ConstraintLayout also exposed as
 * recommendRoot. mapBindings collects nine slots: the root at 0 and eight id-mapped views at 1 to
 * 8. The private constructor passes slots 5, 6, 0, 3, 7 and 8 to the parent in that order. The
 * layout has no variables, so the rebind cycle only toggles mDirtyFlags: invalidateAll sets it to
 * 1 and requests a rebind, and executeBindings sets it back to 0.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.widget.tabs.SlidingTabLayout;
import com.xt3011.gameapp.R;

public class FragmentRecommendBindingImpl extends FragmentRecommendBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_toolbar, 1);
        sViewsWithIds.put(R.id.recommend_action_container, 2);
        sViewsWithIds.put(R.id.recommend_search_bar, 3);
        sViewsWithIds.put(R.id.recommend_search_icon, 4);
        sViewsWithIds.put(R.id.recommend_download_action, 5);
        sViewsWithIds.put(R.id.recommend_message_action, 6);
        sViewsWithIds.put(R.id.recommend_tab_layout, 7);
        sViewsWithIds.put(R.id.recommend_view_pager, 8);
    }

    public FragmentRecommendBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine is one root slot plus the eight ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is both passed as recommendRoot and tagged below, so the root must be a
        // ConstraintLayout or this cast fails.
        super(bindingComponent, root
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (SlidingTabLayout) bindings[7]
            , (ViewPager2) bindings[8]
            );
        // these views are type-checked but not kept in fields
        LinearLayout actionContainer = (LinearLayout) bindings[2];
        AppCompatImageView searchIcon = (AppCompatImageView) bindings[4];
        ConstraintLayout toolbar = (ConstraintLayout) bindings[1];
        // The root's tag is cleared before setRootTag stores this binding on the same view.
        recommendRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
     * Starts with all bits set; the constructor's invalidateAll overwrites it with 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
