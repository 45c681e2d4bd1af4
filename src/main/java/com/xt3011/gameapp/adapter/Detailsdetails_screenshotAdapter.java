/*
 * Shows a game's screenshot URLs as rounded images in a RecyclerView. Tapping one opens
 * EnlargeImageActivity with the whole URL list and the tapped index, so the viewer can start at
 * that image. The row count is the size of the held list.
 */
package com.xt3011.gameapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.EnlargeImageActivity;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.GlideRoundImage;

import java.io.Serializable;
import java.util.List;

public class Detailsdetails_screenshotAdapter extends RecyclerView.Adapter<Detailsdetails_screenshotAdapter.NormalViewHolder> {
    String TAG = "Detailsdetails_screenshotAdapter";
    Context mContext;
    List<String> mList;

    public Detailsdetails_screenshotAdapter(Context context, List<String> nameList) {
        this.mContext = context;
        this.mList = nameList;
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gamedetails_details_screenshot, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, final int position) {
        final RequestOptions options = new RequestOptions();
        options.transform(new GlideRoundImage(mContext, 10));
        // Logs each screenshot URL as it is bound.
        LogUtils.d(TAG, "获取当前截图：" + mList.get(position).toString());
        // Loads the image (static or GIF) with a corner radius of 5.
        Utils.loadImageOrGifRounded(mList.get(position).toString(), holder.iv_img, 5);

        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EnlargeImageActivity.class);
                // The cast needs the passed List to be Serializable, as ArrayList is; another List
                // implementation would fail here.
                intent.putExtra("imageData", (Serializable) mList);
                // Index key spelled "postion" as the receiver reads it; position is the one
                // captured at bind time.
                intent.putExtra("postion", position);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per URL in the held list.
        return mList.size();
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        public NormalViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.details_details_screen_iv_img);
        }
    }

}
