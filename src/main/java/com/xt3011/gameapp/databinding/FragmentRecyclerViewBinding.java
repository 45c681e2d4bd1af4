/*
 * Abstract binding that exposes a RecyclerView and a RefreshViewLayout as final fields. The
 * constructor sets them once and passes zero observable fields to the base class.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;

public abstract class FragmentRecyclerViewBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshViewLayout refreshLayout;

  public FragmentRecyclerViewBinding(Object _bindingComponent, View _root,
      RecyclerView commonList, RefreshViewLayout commonListRefresh) {
    super(_bindingComponent, _root, 0);
    // commonList is stored as recyclerView and commonListRefresh as refreshLayout.
    this.recyclerView = commonList;
    this.refreshLayout = commonListRefresh;
  }
}
