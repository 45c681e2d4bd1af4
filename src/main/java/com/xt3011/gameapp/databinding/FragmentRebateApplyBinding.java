/*
 * Holds the rebate-application screen's views: two buttons, a RecyclerView list and a refresh
 * layout. A subclass finds them in the layout and passes them to the constructor, which keeps each
 * in a final field. The zero sent to the parent says no observable fields are watched.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentRebateApplyBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialButton checkButton;

    @NonNull
    public final RecyclerView applyList;

    @NonNull
    public final RefreshViewLayout refreshView;

    public FragmentRebateApplyBinding(Object _bindingComponent, View _root,
        MaterialButton actionButton, MaterialButton checkButton, RecyclerView applyList,
        RefreshViewLayout refreshView) {
      super(_bindingComponent, _root, 0);
      this.actionButton = actionButton;
      this.checkButton = checkButton;
      this.applyList = applyList;
      this.refreshView = refreshView;
    }
  }
