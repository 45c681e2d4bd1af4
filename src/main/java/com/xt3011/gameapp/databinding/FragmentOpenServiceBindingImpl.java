/*
 * Builds the open service binding from its layout by mapping the views into an array and casting
 * each slot into a superclass field. The layout binds no data, so the dirty flag cycle only
 * ensures one empty executeBindings pass after construction.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

public class FragmentOpenServiceBindingImpl extends FragmentOpenServiceBinding {

  public long mDirtyFlags = -1L;

  public FragmentOpenServiceBindingImpl(@NonNull final View root,
      @Nullable final DataBindingComponent bindingComponent) {
    // The array has 4 slots: the root at 0 and the three views listed in viewIds at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
  }

  private FragmentOpenServiceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order runs backwards from the constructor's parameters: the pager is slot 3, the soon
    // icon is slot 2 and the today icon is slot 1.
    super(bindingComponent, root, (ViewPager) bindings[3], (AppCompatImageView) bindings[2],
        (AppCompatImageView) bindings[1]);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) { 
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules a later pass in which executeBindings resets the flag to 0.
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
    viewIds.put(com.xt3011.gameapp.R.id.today_open_service, 1);
    viewIds.put(com.xt3011.gameapp.R.id.soon_open_service, 2);
    viewIds.put(com.xt3011.gameapp.R.id.open_service_view_pager, 3);
  }
}
