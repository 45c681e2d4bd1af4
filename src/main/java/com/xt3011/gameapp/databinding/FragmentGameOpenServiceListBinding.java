/*
 * Abstract data-binding class for the fragment_game_open_service_list layout, exposing its 13
 * views as final fields: a refresh layout plus today, now and other sections, each with a title, a
 * RecyclerView, an expand frame and an arrow image. Callers never construct it directly; the
 * static inflate and bind methods return the generated subclass, which finds the views and passes
 * them to the protected constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and the overloads without a component
 * fill in DataBindingUtil's default one.
 */
package com.xt3011.gameapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

/**
 * Abstract so that the Impl subclass supplies view lookup and the binding pass; the fields are set
 * once in the constructor and never change afterwards.
 */
public abstract class FragmentGameOpenServiceListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout gameNowOpenServiceExpend;

  @NonNull
  public final AppCompatImageView gameNowOpenServiceExpendArrow;

  @NonNull
  public final RecyclerView gameNowOpenServiceList;

  @NonNull
  public final MaterialTextView gameNowOpenServiceTitle;

  @NonNull
  public final RefreshViewLayout gameOpenServiceRefresh;

  @NonNull
  public final FrameLayout gameOtherOpenServiceExpend;

  @NonNull
  public final AppCompatImageView gameOtherOpenServiceExpendArrow;

  @NonNull
  public final RecyclerView gameOtherOpenServiceList;

  @NonNull
  public final MaterialTextView gameOtherOpenServiceTitle;

  @NonNull
  public final FrameLayout gameTodayOpenServiceExpend;

  @NonNull
  public final AppCompatImageView gameTodayOpenServiceExpendArrow;

  @NonNull
  public final RecyclerView gameTodayOpenServiceList;

  @NonNull
  public final MaterialTextView gameTodayOpenServiceTitle;

  /**
   * Views arrive already located by the subclass and are stored as given; the parameters follow
   * the alphabetical order of the field names, not layout order, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentGameOpenServiceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout gameNowOpenServiceExpend,
      AppCompatImageView gameNowOpenServiceExpendArrow, RecyclerView gameNowOpenServiceList,
      MaterialTextView gameNowOpenServiceTitle, RefreshViewLayout gameOpenServiceRefresh,
      FrameLayout gameOtherOpenServiceExpend, AppCompatImageView gameOtherOpenServiceExpendArrow,
      RecyclerView gameOtherOpenServiceList, MaterialTextView gameOtherOpenServiceTitle,
      FrameLayout gameTodayOpenServiceExpend, AppCompatImageView gameTodayOpenServiceExpendArrow,
      RecyclerView gameTodayOpenServiceList, MaterialTextView gameTodayOpenServiceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameNowOpenServiceExpend = gameNowOpenServiceExpend;
    this.gameNowOpenServiceExpendArrow = gameNowOpenServiceExpendArrow;
    this.gameNowOpenServiceList = gameNowOpenServiceList;
    this.gameNowOpenServiceTitle = gameNowOpenServiceTitle;
    this.gameOpenServiceRefresh = gameOpenServiceRefresh;
    this.gameOtherOpenServiceExpend = gameOtherOpenServiceExpend;
    this.gameOtherOpenServiceExpendArrow = gameOtherOpenServiceExpendArrow;
    this.gameOtherOpenServiceList = gameOtherOpenServiceList;
    this.gameOtherOpenServiceTitle = gameOtherOpenServiceTitle;
    this.gameTodayOpenServiceExpend = gameTodayOpenServiceExpend;
    this.gameTodayOpenServiceExpendArrow = gameTodayOpenServiceExpendArrow;
    this.gameTodayOpenServiceList = gameTodayOpenServiceList;
    this.gameTodayOpenServiceTitle = gameTodayOpenServiceTitle;
  }

  @NonNull
  public static FragmentGameOpenServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload, which inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameOpenServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component, so the parent only supplies
    // layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameOpenServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding made for it,
    // typed through the type argument.
    return ViewDataBinding.<FragmentGameOpenServiceListBinding>inflateInternal(inflater, R.layout.fragment_game_open_service_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGameOpenServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached for the caller to
    // add.
    return ViewDataBinding.<FragmentGameOpenServiceListBinding>inflateInternal(inflater, R.layout.fragment_game_open_service_list, null, false, component);
  }

  /**
   * For a view that is already inflated from this layout; uses the default component.
   */
  public static FragmentGameOpenServiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameOpenServiceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so ViewDataBinding can produce the binding class for this layout,
    // which is then cast to this type.
    return (FragmentGameOpenServiceListBinding)bind(component, view, R.layout.fragment_game_open_service_list);
  }
}
