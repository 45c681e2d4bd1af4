package com.android.basis.base;

import androidx.annotation.LayoutRes;

//UI提供者接口
public interface IUiProvider {

    /**
     * 获取布局ID
     */
    @LayoutRes
    int getLayoutResId();

    /**
     * 初始化view
     */
    default void initView() {

    }

    /**
     * 初始化数据
     */
    void initData();
}
