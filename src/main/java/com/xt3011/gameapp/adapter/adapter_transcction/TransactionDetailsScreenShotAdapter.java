/*
 * Shows a list of screenshot URLs as center-cropped images with rounded corners.
 * onCreateViewHolder inflates one image cell per item. onBindViewHolder loads the URL at that
 * position through Glide and wires a tap that opens TransactionScreenShotActivity with the whole
 * list and the tapped index, so that screen can page through every screenshot from the one tapped.
 * The constructor stores the list by reference, and that list alone sets the item count.
 */
package com.xt3011.gameapp.adapter.adapter_transcction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.TransactionScreenShotActivity;
import com.xt3011.gameapp.uitls.LogUtils;

import java.util.ArrayList;

public class TransactionDetailsScreenShotAdapter extends RecyclerView.Adapter<TransactionDetailsScreenShotAdapter.NormalViewHolder> {
    String TAG = "Detailsdetails_screenshotAdapter";

    Context mContext;
    /**
     * Must be non-null, because getItemCount and every bind read it directly.
     */
    ArrayList<String> mList;

    public TransactionDetailsScreenShotAdapter(Context context, ArrayList<String> datas) {
        this.mContext = context;
        this.mList = datas;
    }

    @Override
    public TransactionDetailsScreenShotAdapter.NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final TransactionDetailsScreenShotAdapter.NormalViewHolder holder = new TransactionDetailsScreenShotAdapter.NormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gamedetails_details_screenshot, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final TransactionDetailsScreenShotAdapter.NormalViewHolder normalViewHolder, final int position) {
        LogUtils.d(TAG, "获取当前截图：" + mList.get(position).toString());

        // CenterCrop fills the cell and trims the overflow, so the rounding below is applied to
        // the cropped bitmap.
        RequestOptions options = new RequestOptions().transform(new CenterCrop());
        Glide.with(mContext)
                .asBitmap()
                .load(mList.get(position).toString())
                .apply(options)
                .into(new BitmapImageViewTarget(normalViewHolder.iv_img) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The plain bitmap goes into the view first and is then replaced by a
                        // rounded drawable built from the same bitmap.
                        super.setResource(resource);

                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        // RoundedBitmapDrawable takes the radius in pixels, so the corners are 12
                        // px whatever the screen density.
                        circularBitmapDrawable.setCornerRadius(12);
                        normalViewHolder.iv_img.setImageDrawable(circularBitmapDrawable);
                    }
                });

        normalViewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TransactionScreenShotActivity.class);
                // ArrayList is Serializable, so the entire list travels as one extra. The key
                // spellings "imageData" and "postion" must match what the receiving screen reads.
                intent.putExtra("imageData", mList);
                // This is the position captured when the cell was bound, not one looked up at tap
                // time.
                intent.putExtra("postion", position);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the cell's single ImageView so binding does not repeat findViewById.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        public NormalViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.details_details_screen_iv_img);
        }
    }

}
