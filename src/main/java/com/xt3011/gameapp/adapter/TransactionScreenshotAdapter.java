/*
 * Shows picked trade screenshots as a list of bitmaps, each with a delete button. One click
 * listener, chosen by view id, serves both views. Tapping the photo opens EnlargeActivity, passing
 * the bitmap wrapped in an ImageBinder and stored in the Bundle as a binder. Tapping delete passes
 * the view, position, bitmap and item to the listener set through setOnItemDeleteClickLitener.
 * That listener must be set before any delete tap, as it is called without a null check.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.EnlargeActivity;
import com.xt3011.gameapp.bean.ImageBinder;
import com.xt3011.gameapp.bean.TransactionScreenshotBean;
import com.xt3011.gameapp.uitls.LogUtils;

import java.util.List;

public class TransactionScreenshotAdapter extends BaseQuickAdapter<TransactionScreenshotBean, BaseViewHolder> {
    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;

    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener mOnItemDeleteClickLitener) {
        this.mOnItemDeleteClickLitener = mOnItemDeleteClickLitener;
    }

    /**
     * The loop and the log only write each URL and the count to the debug log; they do not change
     * the data.
     */
    public TransactionScreenshotAdapter(List<TransactionScreenshotBean> data) {
        super(R.layout.item_screenshot_layout, data);
        for (int i = 0; i < data.size(); i++) {
            LogUtils.d(TAG, "获取的url22:"+data.get(i).getUrl());
        }
        LogUtils.d(TAG, "data的长度："+data.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionScreenshotBean item) {
        LogUtils.d(TAG, "data的长度22："+item.getUrl());
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // The bitmap is set directly and then loaded again through Glide into the same view, so
        // Glide's request has the last word on what is shown.
        iv_photo.setImageBitmap(item.getBitmap());
        Glide.with(mContext).load(item.getBitmap()).into(iv_photo);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_photo:
                        Intent intent = new Intent(mContext, EnlargeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBinder("bitmap", new ImageBinder(item.getBitmap()));
                        intent.putExtras(bundle); // 将Bundle把数据打包到Intent中
                        mContext.startActivity(intent);
                        break;
                    case R.id.iv_delete:
                            // helper.getPosition() is read at tap time, so the position reflects
                            // the row's current place in the list.
                            mOnItemDeleteClickLitener.onItemDeleteClick(v,helper.getPosition(),item.getBitmap(),item);
                        break;
                }
            }
        };
        iv_photo.setOnClickListener(onClickListener);
        iv_delete.setOnClickListener(onClickListener);

    }
    /**
     * Callback for delete taps. Position and bean are passed together so the receiver can remove
     * the entry from its data.
     */
    public interface OnItemDeleteClickLitener {
        void onItemDeleteClick(View view, int pos, Bitmap bitmap, TransactionScreenshotBean item);
    }
}
