/*
 * Holds non-null references to the download list screen's toolbar, RecyclerView and refresh
 * layout. The constructor takes the root first and the binding component last, and still passes
 * the component first to ViewDataBinding with zero observable fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityGameDownloadListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RefreshViewLayout refreshView;

  public ActivityGameDownloadListBinding(View _root, RecyclerView list,
      RefreshViewLayout refreshView, MaterialToolbar toolbar, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
    this.list = list;
    this.refreshView = refreshView;
  }

  
}
