/*
 * Holds non-null references to the subject list screen's RecyclerView, refresh layout and toolbar.
 * The constructor takes the root first and the binding component last, then forwards the component
 * first to ViewDataBinding with zero observable-field slots.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityGameSubjectListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RefreshViewLayout refresh;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityGameSubjectListBinding(View _root,
      RecyclerView list, RefreshViewLayout refresh, MaterialToolbar toolbar, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.list = list;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  
}
