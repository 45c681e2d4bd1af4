/*
 * Implemented by lifecycle owners; MainNavTabDispatcher.post calls this with the reselected tab on
 * each registered one.
 */
package com.xt3011.gameapp.main.callback;

import androidx.annotation.NonNull;

import com.xt3011.gameapp.main.viewmodel.MainTab;

public interface OnMainNavTabCallback {
    /**
     * 当用户在底部的导航栏按钮上，触发了重选操作时，会调用这个函数
     * @param tabType
     *      代表用户重选的底部导航栏按钮
     */
    void onMainNavTabReselected(@NonNull MainTab tabType);
}
