/*
 * Lists the four share targets, each with the logo drawable and display title shown for it. The
 * constructor takes the logo before the title.
 */
package app.share;

import com.xt3011.gameapp.R;

public enum SharePlatform {
    QQ(R.drawable.svg_qq_logo, "QQ"),
    QZone(R.drawable.svg_qzone_logo, "QQ空间"),
    Wechat(R.drawable.svg_wechat_simple_logo, "微信"),
    WechatTimeLine(R.drawable.svg_wechat_time_line, "朋友圈"),
    ;
    public final String title;
    public final int logo;

    SharePlatform(int logo, String title) {
        this.title = title;
        this.logo = logo;
    }
}
