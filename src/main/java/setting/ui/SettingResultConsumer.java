/*
 * Receives the outcome of cache cleaning as an RxJava Consumer. An action type of 0 treats the
 * value as the Boolean result; any other type treats it as a Throwable. Both paths only call
 * refreshCacheSize, so the displayed size is updated whether deletion succeeded or failed.
 */
package setting.ui;

import com.xt3011.gameapp.setting.SettingFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 清理缓存结果的消费者，成功或失败后都刷新缓存大小显示。
 */
public final class SettingResultConsumer implements Consumer {
    /**
     * 动作类型标志，用于区分不同类型的行为。
     */
    public final int actionType;
    /**
     * 设置页面Fragment。
     */
    public final SettingFragment fragment;

    static final int CLEAN_CACHE = 0;
    /**
     * 构造函数，初始化消费者。
     *
     * @param fragment   设置页面Fragment的引用
     * @param actionType 操作类型标识
     */
    public SettingResultConsumer(SettingFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        // The cast depends on the action type matching what the stream emits. For example, a
        // Throwable passed to an instance with type 0 would throw ClassCastException.
        switch (actionType) {
            case CLEAN_CACHE:
                handleCleanCacheOperation((Boolean) value);
                break;
            default:
                handleCleanCacheFailed((Throwable) value);
                break;
        }
    }

    /**
     * 处理清理缓存结果，刷新缓存大小
     */
    private void handleCleanCacheOperation(Boolean deleteSuccess) {
        fragment.refreshCacheSize();
    }

    /**
     * 处理清理缓存失败，刷新缓存大小
     */
    private void handleCleanCacheFailed(Throwable throwable) {
        fragment.refreshCacheSize();
    }
}
