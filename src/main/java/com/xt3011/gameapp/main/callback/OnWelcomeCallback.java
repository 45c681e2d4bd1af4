/*
 * One-method callback that reports that the splash screen has finished.
 */
package com.xt3011.gameapp.main.callback;

public interface OnWelcomeCallback {
    /**
     * 当引导页完成引导操作时，会通过这个函数，通知主界面，有关引导页
     * 已经完成演示的结果
     */
    void onSplashScreenFinish();
}
