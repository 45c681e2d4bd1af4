package com.android.network.request;

import androidx.lifecycle.MutableLiveData;

import app.error.ApiException;
import app.resource.Resource;
import app.resource.TaskCallback;

/**
 * 任务回调实体
 */
public class ResultLiveData<T> extends MutableLiveData<Resource<T>> implements TaskCallback<T> {

    /**
     * 请求失败回调
     *
     * @param error 请求错误实体
     */
    @Override
    public final void onError(ApiException error) {
        // setValue is used for every callback, so each must be called on the main thread. Each
        // call replaces the previous Resource, and observers see only the latest state.
        super.setValue(Resource.failure(error));
    }

    /**
     * 开始加载事件
     */
    @Override
    public final void onStart() {
        super.setValue(new Resource<>(Resource.Status.LOADING, null, null));
    }

    /**
     * 结束加载事件
     */
    @Override
    public final void onComplete() {
        // With no observer active (its screen stopped under another), the end mark would replace
        // the result before the observer is back to get it; the result stays for its return.
        if (hasActiveObservers()) {
            super.setValue(new Resource<>(Resource.Status.COMPLETED, null, null));
        }
    }

    /**
     * 请求成功回调
     *
     * @param data 数据
     */
    @Override
    public final void onSuccess(T data) {
        super.setValue(new Resource<>(Resource.Status.SUCCEED, data, null));
    }
}
