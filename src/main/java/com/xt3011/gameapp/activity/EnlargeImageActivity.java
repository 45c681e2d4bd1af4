/*
 * Displays the image URLs passed in the launching intent as a swipeable banner, opened at the
 * index given in the same intent; each page loads its image with rounded corners, and tapping any
 * image closes the screen.
 */
package com.xt3011.gameapp.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.stx.xhb.xbanner.XBanner;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.uitls.StatusBarHelper;
import com.xt3011.gameapp.uitls.Utils;

import java.util.List;

public class EnlargeImageActivity extends BaseActivity {


    @BindView(R.id.banner_enlarge)
    public XBanner bannerEnlarge;


    @Override
    public void initView() {
      StatusBarHelper.setStatusBarLightMode(this);
      StatusBarHelper.translucent(this, 0);
    }

    @Override
    public void initData() {

        List<String> imageData = (List<String>) getIntent().getSerializableExtra("imageData");
        int postion= getIntent().getIntExtra("postion",0);
        bannerEnlarge.setBannerData(imageData);
        bannerEnlarge.setBannerCurrentItem(postion);
        // An interval of 90,000,000 ms, about 25 hours, keeps the banner from moving on by itself
        // while an image is being viewed.
        bannerEnlarge.setAutoPalyTime(90000000);
        bannerEnlarge.loadImage((banner, model, view, position) -> {
            Utils.loadImageOrGifRounded(imageData.get(position) + "", (ImageView) view, 10);
            view.setOnClickListener(v -> {
                finish();
            });
        });


    }

    @Override
    public int getLayout() {
        return R.layout.activity_enlarge_image;
    }


}
