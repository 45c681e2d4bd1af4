/*
 * Shows one image, whose address comes from the "img" intent extra, in a TouchImageView, and
 * closes when the image is tapped.
 */
package com.xt3011.gameapp.activity;

import android.text.TextUtils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.uitls.TouchImageView;
import com.xt3011.gameapp.uitls.Utils;

public class ZoomImageActivity extends BaseActivity {

    private TouchImageView image;

    @Override
    public void initView() {
        image = findViewById(R.id.iv_image);
    }

    @Override
    public void initListener() {
        image.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        String img = getIntent().getStringExtra("img");
        // A null or empty extra leaves the view without an image, and tapping it still closes the
        // screen.
        if (!TextUtils.isEmpty(img)) {
            Utils.loadImageGlide(img, image);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_zoom_image;
    }
}
