/*
 * Binds one recommendation banner page. It loads the bean's image with rounded corners and routes
 * taps by the bean's type: type 0 opens game details, and type 1 opens the paper-type 4 screen,
 * going through login first when no auth token is present. Repeated fast taps show a toast instead
 * of navigating.
 */
package com.xt3011.gameapp.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.android.widget.banner.holder.ViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.mine.PapersInvestigationActivity;
import com.xt3011.gameapp.bean.RecommendBannerBean;
import com.xt3011.gameapp.callback.LoginCallBack;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

public class SelectedBannerViewHolder implements ViewHolder<RecommendBannerBean> {


    @Override
    public void onBind(View view, final RecommendBannerBean data, int position, int size) {
        final Context context = view.getContext();
        ImageView imageView = view.findViewById(R.id.bg_image);
        Utils.loadImageGlideRoundBanner(data.getBlock_img(), imageView, 5);
        // Taps reach onSingleClick or onFastClick depending on how the listener classifies them;
        // only onSingleClick navigates.
        imageView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int game_id = data.getGame_id();
                int type = data.getType();
                // Types other than 0 and 1 match no case, so such a banner does nothing on tap.
                switch (type) {
                    case 0:
                        Intent intent12 = new Intent(context, DetailsActivity.class);
                        // The game id goes out as a string extra, e.g. 42 becomes "42".
                        intent12.putExtra("game_id", game_id + "");
                        // NEW_TASK lets startActivity succeed when the view's context is not an
                        // Activity.
                        intent12.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent12);
                        break;
                    case 1:
                        if (AccountHelper.isAuthToken()) {
                            context.startActivity(new Intent(context, PapersInvestigationActivity.class).putExtra("paper_type", 4));
                        } else {
                            context.startActivity(new Intent(context, LoginVerActivity.class).putExtra("isJumpComment",1));
                            // Registered through a static setter on the login screen. On success
                            // it opens the same paper-type 4 screen, and onFail does nothing.
                            LoginVerActivity.setLoginCallBack(new LoginCallBack() {
                                @Override
                                public void onSuccess(int type) {
                                    context.startActivity(new Intent(context, PapersInvestigationActivity.class).putExtra("paper_type", 4));
                                }

                                @Override
                                public void onFail(int type) {

                                }
                            });
                        }

                        break;
                }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for each banner page; it must contain the bg_image view looked up in
        // onBind.
        return R.layout.item_xbanner;
    }
}
