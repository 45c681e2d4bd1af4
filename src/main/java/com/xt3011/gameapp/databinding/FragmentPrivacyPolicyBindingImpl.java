/*
 * Maps the privacy policy layout into its progress bar and web view fields and runs the base
 * class's rebind cycle with nothing to bind. invalidateAll at the end of construction sets the
 * flag to 0x1 and requests a rebind. executeBindings later sets the flag back to 0, after which
 * hasPendingBindings returns false.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.widget.web.AppCompatWebView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class FragmentPrivacyPolicyBindingImpl extends FragmentPrivacyPolicyBinding {

  public long mDirtyFlags = -1L;

  public FragmentPrivacyPolicyBindingImpl(@NonNull final View root,
      @Nullable final DataBindingComponent bindingComponent) {
    // The array has 3 slots: the LinearLayout root at 0, the progress indicator at 1 and the web
    // view at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  private FragmentPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (LinearProgressIndicator) bindings[1],
        (AppCompatWebView) bindings[2]);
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
    // The keys are view ids and the values are slot indexes in the array that mapBindings returns.
    viewIds.put(com.xt3011.gameapp.R.id.agreement_progress, 1);
    viewIds.put(com.xt3011.gameapp.R.id.agreement_web_view, 2);
  }
}
