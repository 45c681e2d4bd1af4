/*
 * Concrete data binding for the secondary category layout, which declares no variables or observed
 * fields. The public constructor maps the root and four views with ids into an array once. The
 * private constructor passes them to the base class in its parameter order, clears the root tag,
 * attaches the binding to the root and marks it dirty. dirtyFlags goes to 0 in executeBindings,
 * and hasPendingBindings reports whether it is still nonzero.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.xt3011.gameapp.R;

public class ActivityCategorySecondaryBindingImpl extends ActivityCategorySecondaryBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.category_secondary_toolbar, 1);
        viewIndexMap.put(R.id.category_secondary_container, 2);
        viewIndexMap.put(R.id.category_secondary_tab_layout, 3);
        viewIndexMap.put(R.id.category_secondary_view_pager, 4);
    }

    public ActivityCategorySecondaryBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // 5 slots: the root at 0 and the four ids at 1 to 4.
        this(view, component, ViewDataBinding.mapBindings(component, view, 5, null, viewIndexMap));
    }

    // Receives the views mapped once by the public constructor
    private ActivityCategorySecondaryBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order: container is slot 2
        // and toolbar is slot 1, so changing a slot in viewIndexMap means changing its cast here.
        super(component, view,
                ((LinearLayout) bindings[2]),
                ((TabLayout) bindings[3]),
                ((MaterialToolbar) bindings[1]),
                ((ViewPager2) bindings[4])
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound from expressions, so this only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Queues executeBindings once the flag is set.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
