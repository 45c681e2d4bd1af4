/*
 * Shows suggested games in a RecyclerView, each as a rounded icon, a name and an optional discount
 * badge. setData replaces the whole list and redraws it. Tapping an icon opens DetailsActivity for
 * that game, and tapping the badge shows a discount popup anchored to it.
 */
package com.xt3011.gameapp.adapter.game_details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.bean.GuessYouLikeBean;
import com.xt3011.gameapp.uitls.DiscountPopUtils;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

public class GuessYouLikeAdapter extends RecyclerView.Adapter<GuessYouLikeAdapter.NormalViewHolder> {
    private List<GuessYouLikeBean> mNewGameList;
    private Context context;
    /**
     * Written on each icon tap just before it goes into the intent; nothing else here reads it.
     */
    private int game_id;

    public GuessYouLikeAdapter(Context c) {
        this.mNewGameList = new ArrayList<>();
        this.context = c;
    }

    /**
     * Clears, then copies the elements, so later changes to newBeans do not appear until setData
     * runs again; a null argument makes addAll throw.
     */
    public void setData(List<GuessYouLikeBean> newBeans) {
        mNewGameList.clear();
        mNewGameList.addAll(newBeans);
        notifyDataSetChanged();
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        ImageView mImageView;
        TextView tvDiscount;

        public NormalViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.rou_hor_recycleview_tv);
            mImageView = (ImageView) itemView.findViewById(R.id.rou_hor_recycleview_img);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
        }
    }


    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NormalViewHolder holder = new NormalViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guess_you_like, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, int position) {
        final GuessYouLikeBean guessYouLikeBean = mNewGameList.get(position);
        // getIcon() must not be null because toString() is called on it; 20 is the rounding
        // argument passed to the loader.
        Utils.loadImageOrGifRoundedCorners(guessYouLikeBean.getIcon().toString(),holder.mImageView,20);
        holder.mTextView.setText(guessYouLikeBean.getName());
        // The badge hides for an empty discount or exactly the string 10.0, while 8.5 shows as 8.5
        // followed by the suffix. Strings such as 10 or 10.00 do not equal 10.0, so they still
        // show.
        if (!TextUtils.isEmpty(guessYouLikeBean.getDiscount()) && !"10.0".equals(guessYouLikeBean.getDiscount())) {
            holder.tvDiscount.setVisibility(View.VISIBLE);
            holder.tvDiscount.setText(guessYouLikeBean.getDiscount() + "折");
        } else {
            holder.tvDiscount.setVisibility(View.GONE);
        }
        //图片的点击事件
        holder.mImageView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                    game_id = guessYouLikeBean.getId();
                    Intent intent = new Intent(context, DetailsActivity.class);
                    intent.putExtra("game_id", game_id + "");
                    // NEW_TASK lets startActivity work when the context is not an Activity, such
                    // as the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_discount:
                        // Casts the adapter's context to Activity, so badge taps work only when
                        // the adapter was built with an Activity.
                        DiscountPopUtils.ShowTos((Activity) context, holder.tvDiscount, guessYouLikeBean.getDiscount());
                        break;
                }

            }
        };
        holder.tvDiscount.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return mNewGameList.size();
    }
}
