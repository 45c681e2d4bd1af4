/*
 * Holds the account list screen's toolbar, refresh layout and list. The constructor sets them
 * once. Its parameter order puts the root first and the binding component last, so callers must
 * pass arguments in that order.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshViewLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The parameters here differ in order from the superclass call below, which takes the binding
   * component first. A subclass must follow this signature, not the superclass's.
   */
  public FragmentAccountBinding(View _root, RecyclerView recyclerView,
      RefreshViewLayout refreshLayout, MaterialToolbar toolbar, Object _bindingComponent) {
    // 0 observable local fields.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }
}
