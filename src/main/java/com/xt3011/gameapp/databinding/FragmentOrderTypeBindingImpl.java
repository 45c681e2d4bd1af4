/*
 * Maps the order type layout into the tab layout and view pager fields and runs a dirty flag cycle
 * that binds nothing. Construction ends with invalidateAll, so the binding reports pending until
 * its first executeBindings clears the flag.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class FragmentOrderTypeBindingImpl extends FragmentOrderTypeBinding {

  public long mDirtyFlags = -1L;

  public FragmentOrderTypeBindingImpl(@NonNull final View root,
      @Nullable final DataBindingComponent bindingComponent) {
    // The array has 3 slots: the root at 0, the tab layout at 1 and the view pager at 2, as
    // viewIds places them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  private FragmentOrderTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (TabLayout) bindings[1], (ViewPager) bindings[2]);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
      // Any nonzero flag counts as pending, whether it is the initial -1 or the 0x1 set by
      // invalidateAll.
      if (mDirtyFlags != 0) { 
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every id and returns true without storing the value.
    boolean variableSet = true;
    return variableSet;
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

  @Nullable
  public static final android.util.SparseIntArray viewIds;
  static {
    viewIds = new android.util.SparseIntArray();
    viewIds.put(com.xt3011.gameapp.R.id.order_tab_layout, 1);
    viewIds.put(com.xt3011.gameapp.R.id.order_view_pager, 2);
  }
}
