package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

/**
 * Search screen binding: the clear-history image, the history and recommend chip groups, and the
 * recommend title. All are marked non-null.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView searchClearHistory;

  @NonNull
  public final ChipGroup searchHistoryLabelGroup;

  @NonNull
  public final ChipGroup searchRecommendLabelGroup;

  @NonNull
  public final MaterialTextView searchRecommendLabelTitle;

  public FragmentSearchBinding(Object _bindingComponent, View _root,
      AppCompatImageView searchClearHistory, ChipGroup searchHistoryLabelGroup,
      ChipGroup searchRecommendLabelGroup, MaterialTextView searchRecommendLabelTitle) {
    // Passing 0 means no observable fields are tracked. The fields are assigned in parameter
    // order.
    super(_bindingComponent, _root, 0);
    this.searchClearHistory = searchClearHistory;
    this.searchHistoryLabelGroup = searchHistoryLabelGroup;
    this.searchRecommendLabelGroup = searchRecommendLabelGroup;
    this.searchRecommendLabelTitle = searchRecommendLabelTitle;
  }
}
