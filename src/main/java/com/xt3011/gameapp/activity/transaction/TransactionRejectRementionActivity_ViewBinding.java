/*
 * Connects TransactionRejectRementionActivity's twenty-two view fields to views found by id under
 * a root view, and sets each one back to null in unbind. The two-argument constructor does the
 * lookups. The one-argument form passes the activity window's decor view, so the content view must
 * already be set. Each lookup checks both that the id exists and that the view is an instance of
 * the given class. Either failure throws an exception naming the field, and once that happens the
 * binding stops partway. unbind works only once, because it clears the stored target first.
 */
package com.xt3011.gameapp.activity.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class TransactionRejectRementionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that the same activity's fields can be cleared. A null value means the
   * bindings are already gone.
   */
  private TransactionRejectRementionActivity target;

  @UiThread
  public TransactionRejectRementionActivity_ViewBinding(TransactionRejectRementionActivity target) {
    // Searches the whole window content, so every id below must be somewhere in the activity's
    // current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionRejectRementionActivity_ViewBinding(TransactionRejectRementionActivity target,
      View source) {
    this.target = target;

    // The quoted field description appears only in the exception raised when this id is missing or
    // the view is not an ImageView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    // The class argument sets the check and cast. Several fields with an "et" prefix, such as this
    // one and et_trumpet, are bound as TextView, not EditText.
    target.etSelfname = Utils.findRequiredViewAsType(source, R.id.et_selfname, "field 'etSelfname'", TextView.class);
    target.reChoose = Utils.findRequiredViewAsType(source, R.id.re_choose, "field 'reChoose'", RelativeLayout.class);
    target.relLittleNum = Utils.findRequiredViewAsType(source, R.id.rel_littleNum, "field 'relLittleNum'", RelativeLayout.class);
    target.et_trumpet = Utils.findRequiredViewAsType(source, R.id.et_trumpet, "field 'et_trumpet'", TextView.class);
    // These input fields are bound as EditText, so the layout must use EditText or a subclass for
    // these ids, or binding fails.
    target.et_service = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'et_service'", EditText.class);
    target.et_tv_rolename = Utils.findRequiredViewAsType(source, R.id.et_tv_rolename, "field 'et_tv_rolename'", EditText.class);
    target.et_roleid = Utils.findRequiredViewAsType(source, R.id.et_roleid, "field 'et_roleid'", EditText.class);
    target.et_tv_cumulativeRecharge = Utils.findRequiredViewAsType(source, R.id.et_tv_cumulativeRecharge, "field 'et_tv_cumulativeRecharge'", TextView.class);
    target.et_tv_SellingPrice = Utils.findRequiredViewAsType(source, R.id.et_tv_SellingPrice, "field 'et_tv_SellingPrice'", EditText.class);
    target.et_tv_productTitle = Utils.findRequiredViewAsType(source, R.id.et_tv_productTitle, "field 'et_tv_productTitle'", EditText.class);
    target.et_commoditydescription = Utils.findRequiredViewAsType(source, R.id.et_commoditydescription, "field 'et_commoditydescription'", EditText.class);
    target.tv_ServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_ServiceCharge, "field 'tv_ServiceCharge'", TextView.class);
    target.et_tv_finalRevenue = Utils.findRequiredViewAsType(source, R.id.et_tv_finalRevenue, "field 'et_tv_finalRevenue'", TextView.class);
    // The photo list is bound as a plain RecyclerView. Its layout manager and adapter are set
    // elsewhere.
    target.rec_photo = Utils.findRequiredViewAsType(source, R.id.rec_photo, "field 'rec_photo'", RecyclerView.class);
    target.iv_addphoto = Utils.findRequiredViewAsType(source, R.id.iv_addphoto, "field 'iv_addphoto'", ImageView.class);
    // The field named my holds the screen's ScrollView.
    target.my = Utils.findRequiredViewAsType(source, R.id.my, "field 'my'", ScrollView.class);
    target.tv_offer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tv_offer'", TextView.class);
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    target.tvTouse = Utils.findRequiredViewAsType(source, R.id.tv_touse, "field 'tvTouse'", TextView.class);
    target.relativeCharge = Utils.findRequiredViewAsType(source, R.id.relative_charge, "field 'relativeCharge'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionRejectRementionActivity target = this.target;
    // Calling unbind twice is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above is what stops any later call.
    this.target = null;

    // Nulling each view reference lets the activity drop its hold on the views. After this, any
    // code that still touches these fields gets null.
    target.ivBack = null;
    target.tvTableTitle = null;
    target.etSelfname = null;
    target.reChoose = null;
    target.relLittleNum = null;
    target.et_trumpet = null;
    target.et_service = null;
    target.et_tv_rolename = null;
    target.et_roleid = null;
    target.et_tv_cumulativeRecharge = null;
    target.et_tv_SellingPrice = null;
    target.et_tv_productTitle = null;
    target.et_commoditydescription = null;
    target.tv_ServiceCharge = null;
    target.et_tv_finalRevenue = null;
    target.rec_photo = null;
    target.iv_addphoto = null;
    target.my = null;
    target.tv_offer = null;
    target.ivMark = null;
    target.tvTouse = null;
    target.relativeCharge = null;
  }
}
