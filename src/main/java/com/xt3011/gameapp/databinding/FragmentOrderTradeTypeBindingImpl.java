/*
 * Resolves the order trade type views from the inflated layout and stores them through the
 * superclass constructor. mapBindings fills the slots using viewIds, and one view is read but kept
 * only as a local. invalidateAll then queues a rebind whose executeBindings just clears the dirty
 * flag, because no data is bound.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;

public class FragmentOrderTradeTypeBindingImpl extends FragmentOrderTradeTypeBinding {

  public long mDirtyFlags = -1L;

  public FragmentOrderTradeTypeBindingImpl(@NonNull final View root,
      @Nullable final DataBindingComponent bindingComponent) {
    // The array has 6 slots: the root at 0 plus five views with ids, including the divider line at
    // slot 2, which gets no field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
  }

  private FragmentOrderTradeTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Field to slot: buy tab 3, tab layout 1, view pager 5 and sold tab 4, matching the viewIds
    // table below.
    super(bindingComponent, root, (MaterialTextView) bindings[3],
        (ConstraintLayout) bindings[1], (ViewPager) bindings[5],
        (MaterialTextView) bindings[4]);
    // the divider line has no field of its own
    View line = (View) bindings[2];
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Slot 0's tag is cleared just before this call, and setRootTag then stores this binding as
    // the root's tag so the binding can be found from the view.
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

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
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
    viewIds.put(com.xt3011.gameapp.R.id.trade_order_type_tab_layout, 1);
    viewIds.put(com.xt3011.gameapp.R.id.trade_order_type_line, 2);
    viewIds.put(com.xt3011.gameapp.R.id.trade_buy_order_tab, 3);
    viewIds.put(com.xt3011.gameapp.R.id.trade_sold_order_tab, 4);
    viewIds.put(com.xt3011.gameapp.R.id.trade_order_type_view_pager, 5);
  }
}
