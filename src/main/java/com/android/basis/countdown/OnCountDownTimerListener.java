package com.android.basis.countdown;

/**
 * Each time component is passed as a string.
 */
public interface OnCountDownTimerListener {

    /**
     * 倒计时间隔
     *
     * @param day         天
     * @param hour        时
     * @param minute      分
     * @param second      秒
     * @param millisecond 毫秒
     */
    void onInterval(String day, String hour, String minute, String second, String millisecond);
}
