/*
 * Builds the shared xUtils image options: GIFs are not ignored, and images are stretched to fill
 * the view without keeping their aspect ratio.
 */
package com.xt3011.gameapp.uitls;

import android.widget.ImageView;

import org.xutils.image.ImageOptions;

/**
 * 图片加载工具类
 */
public class BitmapHelper {

    public static ImageOptions getBitmapUtils() {

        /* 创建xUtils图片加载配置 */
        return new ImageOptions.Builder()
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .build();
    }
}
