/*
 * Shows a full-screen, swipeable gallery of the screenshot URLs passed in the intent, opening at
 * the chosen index. Each page loads its image with rounded corners, and tapping any page closes
 * the screen.
 */
package com.xt3011.gameapp.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.stx.xhb.xbanner.XBanner;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.uitls.Utils;

import java.util.List;

public class TransactionScreenShotActivity extends BaseActivity {
    @BindView(R.id.banner_enlarge)
    public XBanner bannerEnlarge;

    @Override
    public int getLayout() {
        return R.layout.activity_transaction_screen_shot;
    }

    @Override
    public void initData() {
        //截图点击进入详情展示截图

        List<String> imageData = (List<String>) getIntent().getSerializableExtra("imageData");
        // Opens at the first image when the "postion" extra is absent; the sender must use this
        // exact key spelling.
        int postion = getIntent().getIntExtra("postion", 0);
        bannerEnlarge.setBannerData(R.layout.item_teansactiondetails_details_screenshot, imageData);//这里把布局文件和图片数据集合传过去
        bannerEnlarge.setBannerCurrentItem(postion);
        // The interval is so long that pages in practice never turn on their own.
        bannerEnlarge.setAutoPalyTime(90000000);
        bannerEnlarge.loadImage((banner, model, view, position) -> {
            ImageView imageView = view.findViewById(R.id.details_details_screen_iv_img);
            // The URL is taken from imageData by position rather than from model; a radius of 10
            // rounds the corners.
            Utils.loadImageOrGifRounded(imageData.get(position) + "", imageView, 10);
            view.setOnClickListener(view2 -> {
                finish();
            });
        });
    }

}
