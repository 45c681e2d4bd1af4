/*
 * Abstract data-binding class for the item_game_detail_attribute_tags layout, whose single exposed
 * view is the tag text view. Instances come only from the static inflate and bind methods, which
 * return the generated subclass; every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout's id, and the overloads without a component use DataBindingUtil's default one.
 */
package com.xt3011.gameapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

/**
 * The generated Impl subclass fills the field and runs the binding pass.
 */
public abstract class ItemGameDetailAttributeTagsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView gameDetailAttributeTag;

  /**
   * The text view is stored exactly as the subclass found it.
   */
  protected ItemGameDetailAttributeTagsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView gameDetailAttributeTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameDetailAttributeTag = gameDetailAttributeTag;
  }

  @NonNull
  public static ItemGameDetailAttributeTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated component overload with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameDetailAttributeTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameDetailAttributeTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding made for it.
    return ViewDataBinding.<ItemGameDetailAttributeTagsBinding>inflateInternal(inflater, R.layout.item_game_detail_attribute_tags, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGameDetailAttributeTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameDetailAttributeTagsBinding>inflateInternal(inflater, R.layout.item_game_detail_attribute_tags, null, false, component);
  }

  public static ItemGameDetailAttributeTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameDetailAttributeTagsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding produce the binding class for this layout before the
    // cast.
    return (ItemGameDetailAttributeTagsBinding)bind(component, view, R.layout.item_game_detail_attribute_tags);
  }
}
