/*
 * Fills the notice detail binding's fields from the inflated view tree and runs the base class's
 * rebind cycle for a layout that binds no data. The public constructor collects the views into an
 * array and the private one casts each slot into its field. invalidateAll then marks the binding
 * dirty, so the first scheduled pass runs executeBindings, which only clears the flag.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.web.AppCompatWebView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public class FragmentOfficialNoticeDetailBindingImpl extends FragmentOfficialNoticeDetailBinding {

  /**
   * Starts with every bit set, so the binding counts as pending from construction until the first
   * executeBindings clears it.
   */
  public long mDirtyFlags = -1L;

  public FragmentOfficialNoticeDetailBindingImpl(@NonNull final View root,
      @Nullable final DataBindingComponent bindingComponent) {
    // mapBindings returns an array of 6 slots: slot 0 is the root, and slots 1 to 5 are the views
    // whose ids appear in viewIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
  }

  private FragmentOfficialNoticeDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The title is slot 3 and the time is slot 4, the reverse of their order in the superclass
    // constructor, so the casts must follow viewIds and not the parameter order.
    super(bindingComponent, root, (LinearProgressIndicator) bindings[1],
        (RefreshViewLayout) bindings[2], (MaterialTextView) bindings[4],
        (MaterialTextView) bindings[3], (AppCompatWebView) bindings[5]);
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
    viewIds.put(com.xt3011.gameapp.R.id.official_notice_progress, 1);
    viewIds.put(com.xt3011.gameapp.R.id.official_notice_refresh, 2);
    viewIds.put(com.xt3011.gameapp.R.id.official_notice_title, 3);
    viewIds.put(com.xt3011.gameapp.R.id.official_notice_time, 4);
    viewIds.put(com.xt3011.gameapp.R.id.official_notice_web_view, 5);
  }
}
