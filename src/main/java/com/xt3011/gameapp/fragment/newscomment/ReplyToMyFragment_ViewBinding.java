/*
 * Binds ReplyToMyFragment's three view fields to views found by id in the inflated layout and
 * clears them on unbind. findRequiredViewAsType fails with an exception whose message uses the
 * given field description when an id is missing or the view has another type. A second unbind call
 * throws IllegalStateException because target is cleared first.
 */
package com.xt3011.gameapp.fragment.newscomment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class ReplyToMyFragment_ViewBinding implements Unbinder {
  private ReplyToMyFragment target;

  public ReplyToMyFragment_ViewBinding(ReplyToMyFragment target, View source) {
    this.target = target;

    target.recReplyToMy = Utils.findRequiredViewAsType(source, R.id.rec_reply_to_my, "field 'recReplyToMy'", RecyclerView.class);
    target.smartReplyToMy = Utils.findRequiredViewAsType(source, R.id.smart_reply_to_my, "field 'smartReplyToMy'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReplyToMyFragment target = this.target;
    // Guards against a repeat call: the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recReplyToMy = null;
    target.smartReplyToMy = null;
    target.layoutError = null;
  }
}
