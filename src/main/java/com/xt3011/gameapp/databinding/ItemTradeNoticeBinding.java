/*
 * Declares the views of a trade notice item, a LinearLayout container plus title, time and content
 * texts, along with a bindable notice field of type MsgTradeNoticeList. setNotice is abstract, so
 * how a notice reaches the views is decided by the implementing class.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.MsgTradeNoticeList;

public abstract class ItemTradeNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView time;

  @NonNull
  public final MaterialTextView content;

  @Bindable
  public MsgTradeNoticeList notice;

  public ItemTradeNoticeBinding(Object _bindingComponent, View _root,
      LinearLayout container, MaterialTextView title, MaterialTextView time,
      MaterialTextView content) {
    // No observable fields are tracked, so a change inside a notice shows only after another
    // setNotice call.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.title = title;
    this.time = time;
    this.content = content;
  }

  public abstract void setNotice(@Nullable MsgTradeNoticeList notice);
}
