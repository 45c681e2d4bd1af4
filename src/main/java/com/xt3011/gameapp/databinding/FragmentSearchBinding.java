/*
 * Abstract binding for a search screen that holds an AppCompatImageView, two ChipGroup views and a
 * MaterialTextView. Each view is stored once in the constructor, and no observable fields are
 * registered.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentSearchBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView clearHistoryButton;

  @NonNull
  public final ChipGroup historyGroup;

  @NonNull
  public final ChipGroup recommendGroup;

  @NonNull
  public final MaterialTextView recommendTitle;

  /**
   * The two ChipGroup arguments share a type, so the history group must come before the recommend
   * group. Swapping them still compiles but stores each group in the other's field.
   */
  public FragmentSearchBinding(Object _bindingComponent, View _root,
      AppCompatImageView searchClearHistory, ChipGroup searchHistoryLabelGroup,
      ChipGroup searchRecommendLabelGroup, MaterialTextView searchRecommendLabelTitle) {
    super(_bindingComponent, _root, 0);
    this.clearHistoryButton = searchClearHistory;
    this.historyGroup = searchHistoryLabelGroup;
    this.recommendGroup = searchRecommendLabelGroup;
    this.recommendTitle = searchRecommendLabelTitle;
  }
}
