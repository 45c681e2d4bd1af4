/*
 * Builds the platform authorization binding by collecting eight slots from the layout and casting
 * six of them into the superclass fields; the arrow image at slot 4 is kept only as a local. No
 * data is bound: invalidateAll marks the binding dirty, and the executeBindings pass that follows
 * only resets the flag.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public class FragmentPlatformAuthBindingImpl extends FragmentPlatformAuthBinding {

  public long mDirtyFlags = -1L;

  public FragmentPlatformAuthBindingImpl(@NonNull final View root,
      @Nullable final DataBindingComponent bindingComponent) {
    // The array has 8 slots: the FrameLayout root at 0 and the seven views from viewIds at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIds));
  }

  private FragmentPlatformAuthBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Field to slot: accountText is 2, logoImage is 3 from the app logo id, platformAuthLayout is
    // 1, avatarImage is 5 from the game logo id, enterButton is 6 from the now into id, and
    // switchAccountText is 7.
    super(bindingComponent, root, (MaterialTextView) bindings[2],
        (ShapeableImageView) bindings[3], (ConstraintLayout) bindings[1],
        (ShapeableImageView) bindings[5], (MaterialButton) bindings[6],
        (MaterialTextView) bindings[7]);
    // the arrow image has no field of its own
    AppCompatImageView arrow = (AppCompatImageView) bindings[4];
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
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
    // Returns true for any id without storing anything.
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
    // The slot numbers set here decide the casts in the private constructor, so changing one means
    // changing the matching cast as well.
    viewIds.put(com.xt3011.gameapp.R.id.platform_auth_container, 1);
    viewIds.put(com.xt3011.gameapp.R.id.platform_auth_account, 2);
    viewIds.put(com.xt3011.gameapp.R.id.platform_auth_app_logo, 3);
    viewIds.put(com.xt3011.gameapp.R.id.platform_auth_arrow, 4);
    viewIds.put(com.xt3011.gameapp.R.id.platform_auth_game_logo, 5);
    viewIds.put(com.xt3011.gameapp.R.id.platform_auth_now_into, 6);
    viewIds.put(com.xt3011.gameapp.R.id.platform_auth_switch_account, 7);
  }
}
