package com.xt3011.gameapp.activity.transaction;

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

/**
 * Binds the view fields of TransactionWantSellUpdataActivity to the same layout ids that
 * TransactionWantSellActivity_ViewBinding uses, with the same view classes. Construction must come
 * after the activity's content view exists when the decor-view constructor is used, since every
 * lookup is required and fails immediately on a missing or mistyped view. unbind later sets each
 * bound field back to null and refuses to run a second time.
 */
public class TransactionWantSellUpdataActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind. A null value means the fields have
   * already been cleared.
   */
  private TransactionWantSellUpdataActivity target;

  public TransactionWantSellUpdataActivity_ViewBinding(
      TransactionWantSellUpdataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionWantSellUpdataActivity_ViewBinding(TransactionWantSellUpdataActivity target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    // etSelfname, et_trumpet, et_tv_cumulativeRecharge, tv_ServiceCharge and et_tv_finalRevenue
    // are checked only as TextView. A layout may therefore use either a TextView or an EditText
    // for these ids, while the fields bound with EditText.class must be EditText.
    target.etSelfname = Utils.findRequiredViewAsType(source, R.id.et_selfname, "field 'etSelfname'", TextView.class);
    target.reChoose = Utils.findRequiredViewAsType(source, R.id.re_choose, "field 'reChoose'", RelativeLayout.class);
    target.relLittleNum = Utils.findRequiredViewAsType(source, R.id.rel_littleNum, "field 'relLittleNum'", RelativeLayout.class);
    target.et_trumpet = Utils.findRequiredViewAsType(source, R.id.et_trumpet, "field 'et_trumpet'", TextView.class);
    target.et_service = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'et_service'", EditText.class);
    target.et_tv_rolename = Utils.findRequiredViewAsType(source, R.id.et_tv_rolename, "field 'et_tv_rolename'", EditText.class);
    target.et_roleid = Utils.findRequiredViewAsType(source, R.id.et_roleid, "field 'et_roleid'", EditText.class);
    target.et_tv_cumulativeRecharge = Utils.findRequiredViewAsType(source, R.id.et_tv_cumulativeRecharge, "field 'et_tv_cumulativeRecharge'", TextView.class);
    target.et_tv_SellingPrice = Utils.findRequiredViewAsType(source, R.id.et_tv_SellingPrice, "field 'et_tv_SellingPrice'", EditText.class);
    target.et_tv_productTitle = Utils.findRequiredViewAsType(source, R.id.et_tv_productTitle, "field 'et_tv_productTitle'", EditText.class);
    target.et_commoditydescription = Utils.findRequiredViewAsType(source, R.id.et_commoditydescription, "field 'et_commoditydescription'", EditText.class);
    target.tv_ServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_ServiceCharge, "field 'tv_ServiceCharge'", TextView.class);
    target.et_tv_finalRevenue = Utils.findRequiredViewAsType(source, R.id.et_tv_finalRevenue, "field 'et_tv_finalRevenue'", TextView.class);
    target.rec_photo = Utils.findRequiredViewAsType(source, R.id.rec_photo, "field 'rec_photo'", RecyclerView.class);
    target.iv_addphoto = Utils.findRequiredViewAsType(source, R.id.iv_addphoto, "field 'iv_addphoto'", ImageView.class);
    target.my = Utils.findRequiredViewAsType(source, R.id.my, "field 'my'", ScrollView.class);
    target.tv_offer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tv_offer'", TextView.class);
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    target.tvTouse = Utils.findRequiredViewAsType(source, R.id.tv_touse, "field 'tvTouse'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionWantSellUpdataActivity target = this.target;
    // Guards against a double unbind: the check runs before anything is cleared, so a repeat call
    // throws and leaves nothing half done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a field added to one list must
    // be added to the other as well.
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
  }
}
