/*
 * Each path or URL is loaded into iv_photo through Glide, and one shared click listener is
 * attached to both the photo and its delete button. Only taps whose view id is iv_delete reach the
 * OnItemDeleteClickLitener, which gets the holder's position and the item. Removing the entry is
 * left to that listener.
 */
package com.xt3011.gameapp.adapter.adapter_transcction;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;

import java.util.List;

/**
 * The screenshots of a trade listing being written or amended: each item is an image path or URL
 * shown with a delete button.
 */
public class TransactionScreenShotEditAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TransactionScreenShotEditAdapter(List<String> data) {
        super(R.layout.item_screenshot_layout, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        final View delete;
        ImageView imgLogo = helper.getView(R.id.iv_photo);
         delete = helper.getView(R.id.iv_delete);
        Glide.with(mContext)
                .load(item)
                .into(imgLogo);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_delete) {
                    // A listener must be registered before any delete tap because it is called
                    // unconditionally. The position is read at tap time rather than at bind time.
                    mOnItemDeleteClickLitener.onItemDeleteClick(v, helper.getPosition(), item);
                }
            }
        };
        // Photo taps reach the same listener but fail the id check, so they do nothing.
        imgLogo.setOnClickListener(onClickListener);
        delete.setOnClickListener(onClickListener);

    }

    //define interface
    public interface OnItemDeleteClickLitener {
        void onItemDeleteClick(View view, int position, String filePath);
    }

    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;

    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener mOnItemDeleteClickLitener) {
        this.mOnItemDeleteClickLitener = mOnItemDeleteClickLitener;
    }

}
