/*
 * Holds typed references to a ranking list's RecyclerView and its FrameLayout container, set once
 * by a subclass through the constructor; the zero passed to the parent means no observed fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRankingListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView gameList;

    @NonNull
    public final FrameLayout gameListContainer;

    public FragmentRankingListBinding(Object _bindingComponent, View _root, RecyclerView gameList,
        FrameLayout gameListContainer) {
      super(_bindingComponent, _root, 0);
      this.gameList = gameList;
      this.gameListContainer = gameListContainer;
    }
  }
