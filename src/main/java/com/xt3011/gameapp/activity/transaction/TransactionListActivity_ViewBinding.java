/*
 * Fills the activity's annotated view fields by looking each id up under a root view and casting
 * it to the declared type, and clears them again on unbind. findRequiredViewAsType throws if a
 * view is missing or has another type, and names the field in its message. unbind works only once:
 * it nulls the target reference first, so a second call throws IllegalStateException.
 */
package com.xt3011.gameapp.activity.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class TransactionListActivity_ViewBinding implements Unbinder {
  private TransactionListActivity target;

  @UiThread
  public TransactionListActivity_ViewBinding(TransactionListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionListActivity_ViewBinding(TransactionListActivity target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.serachRecycler = Utils.findRequiredViewAsType(source, R.id.hot_recycler, "field 'serachRecycler'", RecyclerView.class);
    target.smartRec = Utils.findRequiredViewAsType(source, R.id.smart_rec, "field 'smartRec'", SmartRefreshLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'editTextSearch'", EditText.class);
    target.flexBoxLayoutHos = Utils.findRequiredViewAsType(source, R.id.flex_box_layout_hos, "field 'flexBoxLayoutHos'", FlexboxLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
    target.relativeHistoryList = Utils.findRequiredViewAsType(source, R.id.relative_historyList, "field 'relativeHistoryList'", RelativeLayout.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionListActivity target = this.target;
    // A null target means this binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tvCancel = null;
    target.serachRecycler = null;
    target.smartRec = null;
    target.layoutError = null;
    target.editTextSearch = null;
    target.flexBoxLayoutHos = null;
    target.ivDelete = null;
    target.imgDel = null;
    target.relativeHistoryList = null;
    target.tv_hot = null;
  }
}
