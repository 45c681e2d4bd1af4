package com.xt3011.gameapp.provider;

import android.content.Context;

// Application托管类，托管app级别的上下文，避免每次调用Context都带来JVM反射加载的机制
public interface IContextProvider {
    // 获取App级别的上下文
    Context getAppContext();
}
