package com.xt3011.gameapp.bean;

import com.xuezj.cardbanner.BannerData;

/**
 * Extends the card banner library's BannerData with two image URLs, read and set through plain
 * accessors.
 */
public class CardBannerBean extends BannerData {

    //底部图片url
    private String iamge2Url;
    //轮播图url
    private String imageUrl;

    public String getIamge2Url() {
        return iamge2Url;
    }

    public void setIamge2Url(String iamge2Url) {
        this.iamge2Url = iamge2Url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
