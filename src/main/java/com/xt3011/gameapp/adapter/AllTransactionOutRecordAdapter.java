/*
 * Binds each seller-side transaction record to a list row. It fills in the order number, title,
 * game name and price. The item's status code (1 to 7) then picks the status label, its colour,
 * and which of the take-down button, the edit button and the time line are visible. The edit and
 * take-down buttons share one DoubleClickListener: edit passes the item to the update listener at
 * once, while take-down first asks for confirmation in a MillionDialog and calls the delete
 * listener with the item's id only after OK. A tap on the whole row opens a details screen chosen
 * by the same status code, and both listeners must be set through their setters before their
 * buttons are tapped.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.transaction.TransactionProtectDetailsActivity;
import com.xt3011.gameapp.activity.transaction.TransactionSellOutAlreadySoldDetailsActivity;
import com.xt3011.gameapp.activity.transaction.TransactionSellOutInSaleDetailsActivity;
import com.xt3011.gameapp.activity.transaction.TransactionSellOutOffshelfDetailsActivity;
import com.xt3011.gameapp.activity.transaction.TransactionSellOutRejectDetailsActivity;
import com.xt3011.gameapp.activity.transaction.TransactionSellOutTobeAuditedDetailsActivity;
import com.xt3011.gameapp.bean.AllTransactionOutRecordBean;
import com.xt3011.gameapp.dialog.MillionDialog;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.List;

/**
 * Every row uses item_alltransactionoutrecord_layout. Each call to convert attaches new click
 * listeners to the row's views, so a recycled view acts on the item it was last bound to.
 */
public class AllTransactionOutRecordAdapter extends BaseQuickAdapter<AllTransactionOutRecordBean, BaseViewHolder> {
    String TAG = "AllTransactionOutRecordAdapter";
    /**
     * Receives the take-down only after the user confirms it in the dialog; it is set through
     * setOnItemDeleteClickLitener.
     */
    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;

    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener mOnItemDeleteClickLitener) {
        this.mOnItemDeleteClickLitener = mOnItemDeleteClickLitener;
    }

    public interface OnItemDeleteClickLitener {
        /**
         * Called with the clicked view, the holder position at click time and the record's id.
         */
        void onItemDeleteClick(View view, int poisition, int id);
    }

    /**
     * Receives edit-button clicks; its setter is setmOnItemUpdataClickLitener.
     */
    private OnItemUpdataClickLitener mOnItemUpdataClickLitener;

    public void setmOnItemUpdataClickLitener(OnItemUpdataClickLitener mOnItemUpdataClickLitener) {
        this.mOnItemUpdataClickLitener = mOnItemUpdataClickLitener;
    }

    public interface OnItemUpdataClickLitener {
        /**
         * Invoked by the edit button with the view, the holder position and the whole bean rather
         * than just its id.
         */
        void onItemDeleteClick(View view, int poisition, AllTransactionOutRecordBean item);

    }

    /**
     * The list is handed to BaseQuickAdapter, and the single row layout is used for every item.
     */
    public AllTransactionOutRecordAdapter(List<AllTransactionOutRecordBean> data) {
        super(R.layout.item_alltransactionoutrecord_layout, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AllTransactionOutRecordBean item) {
        helper.setText(R.id.tv_ordernumber, "商品编号：" + item.getOrdernumber())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_game_name, item.getGame_name());
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        helper.setText(R.id.tv_price,  "¥" +  item.getPrice());
        // The DIN-Medium.otf font is read from the app assets on each bind and applied only to the
        // price text.
        Typeface typeFace =Typeface.createFromAsset(mContext.getAssets(),"DIN-Medium.otf");
        tv_price.setTypeface(typeFace);
        TextView lowerShelf = (TextView) helper.getView(R.id.tv_lowerShelf);
        TextView updata = (TextView) helper.getView(R.id.tv_updata);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        LinearLayout item_layout = (LinearLayout) helper.getView(R.id.item);
        // Status sets the label, colour and visibility together. Each listed case sets all three
        // of lowerShelf, updata and tv_time, because a recycled row keeps the visibility left by
        // its previous item. For example, status 1 shows both buttons and hides the time, status 2
        // keeps only the take-down button, and an unlisted status hits the empty default and
        // leaves the row as it was.
        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.tv_status, "待审核")
                .setTextColor(R.id.tv_status, Color.parseColor("#f67940"));
                lowerShelf.setVisibility(View.VISIBLE);
                updata.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.GONE);
                break;
            case 2:
                helper.setText(R.id.tv_status, "出售中")
                        .setTextColor(R.id.tv_status, Color.parseColor("#f67940"));
                lowerShelf.setVisibility(View.VISIBLE);
                updata.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                break;
            case 3:
                helper.setText(R.id.tv_status, "已售出")
                        .setTextColor(R.id.tv_status, Color.parseColor("#00a442"));
                lowerShelf.setVisibility(View.GONE);
                updata.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                // Status 3 writes the finish time straight onto tv_time after making it visible.
                tv_time.setText("完成时间：" + item.getFinishtime());
                break;
            case 4:
                helper.setText(R.id.tv_status, "待付款")
                        .setTextColor(R.id.tv_status, Color.parseColor("#f67940"));
                lowerShelf.setVisibility(View.GONE);
                updata.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                break;
            case 5:
                // Statuses 5 and 6 show the deal time or the down time in tv_time, set through the
                // helper chain instead of directly.
                helper.setText(R.id.tv_status, "已驳回")
                        .setText(R.id.tv_time, "驳回时间：" + item.getDealtime())
                        .setTextColor(R.id.tv_status, Color.parseColor("#8a8a8a"));
                lowerShelf.setVisibility(View.GONE);
                updata.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                break;
            case 6:
                helper.setText(R.id.tv_status, "已下架")
                        .setText(R.id.tv_time, "下架时间：" + item.getDowntime())
                        .setTextColor(R.id.tv_status, Color.parseColor("#8a8a8a"));
                lowerShelf.setVisibility(View.GONE);
                updata.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                break;
            // Status 7 shows the finish time like status 3, with its own label colour.
            case 7:
                helper.setText(R.id.tv_status, "保护期")
                        .setTextColor(R.id.tv_status, Color.parseColor("#f7844a"));
                lowerShelf.setVisibility(View.GONE);
                updata.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText("完成时间：" + item.getFinishtime());
                break;
            default:
        }

        ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
        // Appending an empty string turns a null icon into the text "null" rather than passing
        // null.
        Utils.loadImageOrGifRoundedCorners(item.getIcon() + "", iv_icon, 20);


        // One listener serves both buttons and branches on the view id. Clicks that
        // DoubleClickListener passes to onFastClick only show a toast asking the user not to tap
        // twice.
        DoubleClickListener clickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_updata:
                        // Edit acts at once, with no confirmation.
                        mOnItemUpdataClickLitener.onItemDeleteClick(v, helper.getPosition(), item);
                        break;
                    case R.id.tv_lowerShelf:
                        // A new confirmation dialog is built on every tap; it is final so that
                        // both inner button listeners can dismiss it.
                        final MillionDialog millionDialog = new MillionDialog(mContext, R.style.MillionDialogStyle);
                        millionDialog.setContext("您确认要下架当前商品吗？");
                        millionDialog.setOk("确认");
                        millionDialog.setCancel("取消");
                        millionDialog.setOkListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (millionDialog != null) {
                                            millionDialog.dismiss();
                                        }
                                        // Runs only from OK, after the dialog is dismissed; v here
                                        // is the dialog's OK button, not the row's take-down view.
                                        mOnItemDeleteClickLitener.onItemDeleteClick(v, helper.getPosition(), item.getId());
                                    }
                                });
                        millionDialog.setCancleListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v1) {
                                        if (millionDialog != null) {
                                            millionDialog.dismiss();
                                        }
                                    }
                                });
                        millionDialog.show();
                        break;
                }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        };
        updata.setOnClickListener(clickListener);
        lowerShelf.setOnClickListener(clickListener);
        // The row click reads the status from the captured item, so it matches the label bound
        // above. Status 4 means a buyer has placed the order and payment is pending, so it only
        // shows a toast instead of opening a screen.
        item_layout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (item.getStatus()) {
                    case 1:
                        // Each details screen gets the bean under the "item" extra, so
                        // AllTransactionOutRecordBean has to be Serializable or Parcelable for
                        // putExtra to accept it.
                        mContext.startActivity(new Intent(mContext, TransactionSellOutTobeAuditedDetailsActivity.class).putExtra("item", item));
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, TransactionSellOutInSaleDetailsActivity.class).putExtra("item", item));
                        break;
                    case 3:
                        mContext.startActivity(new Intent(mContext, TransactionSellOutAlreadySoldDetailsActivity.class).putExtra("item", item));
                        break;
                    case 4:
                        ToastUtil.showToast("商品已被买家拍下,处于待付款状态~");
                        break;
                    case 5:
                        mContext.startActivity(new Intent(mContext, TransactionSellOutRejectDetailsActivity.class).putExtra("item", item));
                        break;
                    case 6:
                        mContext.startActivity(new Intent(mContext, TransactionSellOutOffshelfDetailsActivity.class).putExtra("item", item));
                        break;
                    case 7:
                        mContext.startActivity(new Intent(mContext, TransactionProtectDetailsActivity.class).putExtra("item", item));
                        break;
                }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });
    }
}
