/*
 * Mutable scroll and layout state for a banner pager, which starts non-looping with style and
 * gravity 0.
 */
package app.state;

import com.android.basis.helper.AppUtils;
import com.android.basis.helper.DensityUtil;

import com.android.banner.BannerViewPager;

public final class ViewState {

    public int position;
    public boolean isDrag;
    public int totalDuration;
    public int duration;
    public int offset;
    public boolean isRolling;
    public boolean isLoop = false;
    public int style = 0;
    public int gravity = 0;
    /**
     * The field is final, so the Options reference never changes after construction.
     */
    public final BannerViewPager.Options pagerOptions = new BannerViewPager.Options();
    /** 20dp 换算后的像素值 */
    public int space = DensityUtil.dpToPx(AppUtils.getContext(), 20);
    public int beginXOfLastScroll = -1000;
    public int beginYOfLastScroll = -1000;
}
