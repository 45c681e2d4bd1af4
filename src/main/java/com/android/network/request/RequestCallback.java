package com.android.network.request;

import com.android.network.request.exception.ResponseException;

/**
 * 异步回调器
 */
public interface RequestCallback<ResultType> {

    /**
     * 请求网络
     */
    default void onLoading() {
    }

    /**
     * 请求成功
     *
     * @param result 数据对象
     */
    default void onSuccess(ResultType result) {
    }

    /**
     * 请求失败
     *
     * @param throwable 错误信息
     */
    default void onFailed(ResponseException throwable) {
    }

    /**
     * 请求完成并销毁对象
     */
    default void onCompleted() {
    }
}
