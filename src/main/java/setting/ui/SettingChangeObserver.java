/*
 * Forwards observed changes on the settings screen to static handlers on SettingFragment. The
 * handler is chosen by the action type given at construction. Each value is cast to Resource
 * before it is forwarded, so the observed source must emit Resource objects.
 */
package setting.ui;

import androidx.lifecycle.Observer;

import app.resource.Resource;

import com.xt3011.gameapp.setting.SettingFragment;

/**
 * 设置页面数据观察者，把数据变化转交给SettingFragment处理。
 */
public final class SettingChangeObserver implements Observer {
    /**
     * 动作类型标志，用于区分不同类型的观察者行为。
     */
    public final int actionType;

    /**
     * 设置页面Fragment。
     */
    public final SettingFragment fragment;

    static final int VERSION_UPDATE_INFO = 0;  // 版本更新信息
    static final int UPGRADE_RESULT = 1;  // 版本升级结果

    /**
     * 构造函数，初始化观察者。
     *
     * @param fragment   设置页面Fragment的引用
     * @param actionType 操作类型标识
     */
    public SettingChangeObserver(SettingFragment fragment, int actionType) {
        this.actionType = actionType; // 操作类型，用于区分不同行为
        this.fragment = fragment;
    }

    /**
     * 接收数据变化通知。
     *
     * @param outValue 变化后的数据
     */
    @Override
    public final void onChanged(Object outValue) {
        // Only VERSION_UPDATE_INFO (0) picks updateVersionInfo; UPGRADE_RESULT and any other value
        // go to handleUpgradeResult.
        switch (actionType) {
            case VERSION_UPDATE_INFO:
                SettingFragment.updateVersionInfo(fragment, (Resource) outValue);
                break;
            default:
                SettingFragment.handleUpgradeResult(fragment, (Resource) outValue);
                break;
        }
    }
}
