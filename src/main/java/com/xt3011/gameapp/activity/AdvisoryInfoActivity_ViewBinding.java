/*
 * Looks up the nine views AdvisoryInfoActivity uses by id and assigns them to its fields, then
 * clears those fields again in unbind. Each lookup fails with an error naming the field if the
 * view is missing or has another type. unbind may be called only once.
 */
package com.xt3011.gameapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class AdvisoryInfoActivity_ViewBinding implements Unbinder {
  private AdvisoryInfoActivity target;

  public AdvisoryInfoActivity_ViewBinding(AdvisoryInfoActivity target) {
    // With no explicit root, views are found under the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AdvisoryInfoActivity_ViewBinding(AdvisoryInfoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvAdvisoryLabel = Utils.findRequiredViewAsType(source, R.id.tv_advisory_label, "field 'tvAdvisoryLabel'", TextView.class);
    target.tvAdvisoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_advisory_title, "field 'tvAdvisoryTitle'", TextView.class);
    target.tvAdvisoryTime = Utils.findRequiredViewAsType(source, R.id.tv_advisory_time, "field 'tvAdvisoryTime'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.bg_details = Utils.findRequiredViewAsType(source, R.id.bg_details, "field 'bg_details'", LinearLayout.class);
    target.btnRebate = Utils.findRequiredViewAsType(source, R.id.btn_rebate, "field 'btnRebate'", Button.class);
  }

  @Override
  public void unbind() {
    AdvisoryInfoActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds its views after unbinding.
    target.ivBack = null;
    target.webView = null;
    target.tvAdvisoryLabel = null;
    target.tvAdvisoryTitle = null;
    target.tvAdvisoryTime = null;
    target.llTop = null;
    target.layoutError = null;
    target.bg_details = null;
    target.btnRebate = null;
  }
}
