/*
 * Contract for receiving the current application-wide screen ad to display.
 */
package com.module.platform.work.adv;

import com.module.platform.data.model.ScreenAdv;

/**
 * 应用级屏幕广告回调
 */
public interface OnScreenAdvCallback {

    void showCurrentScreenAdv(ScreenAdv screenAdv);
}
