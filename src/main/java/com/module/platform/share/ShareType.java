/*
 * Share targets, each pairing a display label with a drawable logo; names must match the panel's
 * platform names for the valueOf call in ShareHelper.start.
 */
package com.module.platform.share;

import com.module.platform.R;

/**
 * 分享类型
 */
public enum ShareType {
    QQ("QQ", R.drawable.svg_qq_logo),
    QZone("QQ空间", R.drawable.svg_qzone_logo),
    Wechat("微信", R.drawable.svg_wechat_simple_logo),
    WechatTimeLine("朋友圈", R.drawable.svg_wechat_time_line);

    public final String title;
    public final int logo;

    ShareType(String title, int logo) {
        this.title = title;
        this.logo = logo;
    }
}
