/*
 * Binds the password login layout to an AccountLoginFragment by pointing the click listeners of
 * five views at it. setLoginFragment and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock. If either bit is set,
 * it installs one shared ClickListener that forwards each click to the fragment's onClick, or
 * clears the listeners when the fragment is null.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.auth.AccountLoginFragment;

public class FragmentPasswordLoginBindingImpl extends FragmentPasswordLoginBinding {

  /**
   * Bit 0x1 marks a changed fragment and bit 0x2 marks a full invalidation; the initial -1 has
   * both bits set.
   */
  public long mDirtyFlags = -1L;

  public FragmentPasswordLoginBindingImpl(@NonNull final View root,
      @Nullable final DataBindingComponent bindingComponent) {
    // The array has 12 slots. viewIds places slots 6 to 11, while slots 0 to 5 are the root and
    // the views that carry binding tags in the layout, and the setTag(null) calls below clear
    // those tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
  }

  private FragmentPasswordLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0], (MaterialButton) bindings[3],
        (ConstraintLayout) bindings[6], (MaterialTextView) bindings[2],
        (AppCompatEditText) bindings[8], (AppCompatEditText) bindings[9],
        (AppCompatImageView) bindings[1], (MaterialTextView) bindings[4],
        (MaterialTextView) bindings[5]);
    // these views have no field of their own
    View line = (View) bindings[11];
    AppCompatImageView logo = (AppCompatImageView) bindings[7];
    MaterialTextView passwordTips = (MaterialTextView) bindings[10];
    registerLink.setTag(null);
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    ((com.google.android.material.button.MaterialButton) bindings[3]).setTag(null);
    ((com.google.android.material.textview.MaterialTextView) bindings[2]).setTag(null);
    ((androidx.appcompat.widget.AppCompatImageView) bindings[1]).setTag(null);
    ((com.google.android.material.textview.MaterialTextView) bindings[5]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) { 
      // Only bit 0x2 is set here, but executeBindings tests the mask 0x3, so a full invalidation
      // still reinstalls the listeners.
      mDirtyFlags = 0x2L;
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
    // Id 1 is the same id that setLoginFragment passes to notifyPropertyChanged; any other id
    // returns false and leaves the binding unchanged.
    if (1 == variableId) {
      setLoginFragment((com.xt3011.gameapp.auth.AccountLoginFragment) variable);
    }
    else { 
      variableSet = false; 
    }
    return variableSet;
  }

  @Override
  public final void setLoginFragment(@Nullable com.xt3011.gameapp.auth.AccountLoginFragment LoginFragment) {
    this.mLoginFragment = LoginFragment;
    synchronized(this) {
      // The bit is set under the lock, so a concurrent executeBindings either sees this change or
      // leaves the bit for the next pass.
      mDirtyFlags |= 0x1L;
    }
    // Observers of property 1 are told first, and then a rebind is scheduled, so the listeners
    // change on a later pass rather than inside this call.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long _dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags in one locked step means that a change made while binding
      // runs sets fresh bits and is bound again later instead of being lost.
      _dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.xt3011.gameapp.auth.AccountLoginFragment loginFragment = mLoginFragment;
    android.view.View.OnClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;

    // Example: after setLoginFragment the flags are 0x1, and 0x1 & 0x3 is 0x1, so the listener is
    // built. After invalidateAll they are 0x2, and 0x2 & 0x3 is 0x2, which takes the same path.
    // With 0 nothing changes.
    if ((_dirtyFlags & 0x3L) != 0) {

        if (loginFragment != null) {
          // the listener is created once and reused
          if (clickListener == null) {
            clickListener = new ClickListener();
          }
          // One ClickListener is reused and only its target changes, so views that already hold it
          // forward clicks to the new fragment.
          clickListener.value = loginFragment;
          clickListenerOnClickAndroidViewViewOnClickListener = clickListener;
        } else {
          // A null fragment gives a null listener, which removes click handling from all five
          // views below.
          clickListenerOnClickAndroidViewViewOnClickListener = null;
        }
    }
    if ((_dirtyFlags & 0x3L) != 0) {
      this.loginButton.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
      this.loginTitle.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
      this.logoImage.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
      this.registerLink.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
      this.tipsText.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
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
    viewIds.put(com.xt3011.gameapp.R.id.login_container, 6);
    viewIds.put(com.xt3011.gameapp.R.id.login_logo, 7);
    viewIds.put(com.xt3011.gameapp.R.id.login_input_account, 8);
    viewIds.put(com.xt3011.gameapp.R.id.login_input_password, 9);
    viewIds.put(com.xt3011.gameapp.R.id.login_password_tips, 10);
    viewIds.put(com.xt3011.gameapp.R.id.login_line, 11);
  }
  public ClickListener clickListener;

  public static final class ClickListener implements android.view.View.OnClickListener {
    public AccountLoginFragment value;
    @Override
    public final void onClick(View view) {
      // value is assigned before the listener is attached, so each click reaches the fragment set
      // at the latest bind.
      value.onClick(view);
    }
}
}
