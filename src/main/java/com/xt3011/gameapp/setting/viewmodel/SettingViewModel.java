/*
 * Holds two result LiveData objects for the settings screen: one carries a message string and one
 * carries version upgrade data. Both are tied to the lifecycle owner given to the base class.
 */
package com.xt3011.gameapp.setting.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.AppVersionUpgrade;

/**
 * 设置ViewModel，持有消息和版本检查结果
 */
public class SettingViewModel extends BaseViewModel {

    public ResultLiveData<String> messageResult = new ResultLiveData<>();      // LiveData用于存储消息结果
    public ResultLiveData<AppVersionUpgrade> upgradeResult = new ResultLiveData<>();   // LiveData用于存储版本升级结果

    /**
     * 构造函数
     * @param lifecycleOwner 生命周期拥有者
     */
    public SettingViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public final void onCleared() {
        // Both fields are null after this point, so nothing may read or observe them once
        // onCleared has run.
        messageResult = null;    // 清空消息结果LiveData
        upgradeResult = null;  // 清空版本升级结果LiveData
        super.onCleared();
    }
}
