/*
 * Handles clicks on the settings screen, choosing an action by the type fixed at construction.
 * Cache cleaning measures the external cache and either shows a notice or asks for confirmation.
 * Checking for updates starts an UpgradeLoader on the view model. Three actions are passed to the
 * fragment's activityCallback with request codes 1, 2 and 3 and a matching Bundle; they are
 * skipped when no callback is set.
 */
package setting.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.android.basis.alert.MsgAlertDialog;
import com.android.basis.helper.BackgroundTask;
import com.xt3011.gameapp.setting.SettingFragment;
import com.xt3011.gameapp.setting.viewmodel.SettingViewModel;

import executor.BackgroundExecutor;

import java.io.File;

import app.request.UpgradeLoader;

import app.gamedetail.FragmentEventRouter;

/**
 * 设置页面点击事件监听器，用于处理设置界面的各种用户操作。
 */
public final class SettingClickListener implements View.OnClickListener {
    /**
     * 动作类型标志，用于判断当前点击事件的具体操作。
     */
    public final int actionType;

    /**
     * 设置页面Fragment。
     */
    public final SettingFragment fragment;

    static final int CLEAN_CACHE = 0;     // 清理缓存
    static final int UPDATE_VERSION = 1;  // 检查更新
    static final int BACK_TYPE = 2;       // 携带 back_type 跳转
    static final int FEEDBACK = 3;        // 意见反馈
    static final int THIRD_PARTY_SDK_LIST = 4; // 第三方SDK列表

    /**
     * 构造函数，初始化点击监听器。
     *
     * @param fragment   设置页面Fragment的引用
     * @param actionType 操作类型标识
     */
    public SettingClickListener(SettingFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    /**
     * 根据不同的actionType值，执行相应的设置操作。
     *
     * @param v 被点击的View
     */
    @Override
    public final void onClick(View v) {
        // Values above FEEDBACK, not just THIRD_PARTY_SDK_LIST, fall through to the SDK list.
        switch (actionType) {
            case CLEAN_CACHE:
                cleanCache(fragment);
                break;
            case UPDATE_VERSION:
                checkUpdate(fragment);
                break;
            case BACK_TYPE:
                jumpWithBackType(fragment);
                break;
            case FEEDBACK:
                feedback(fragment);
                break;
            default:
                showThirdPartySdkList(fragment);
                break;
        }
    }

    /**
     * 检查应用更新。
     *
     * @param fragment  Fragment
     */
    private void checkUpdate(SettingFragment fragment) {
        // The loader is bound to the view model's lifecycle owner and is given
        // viewModel.upgradeResult.
        final SettingViewModel viewModel = fragment.viewModel;
        new UpgradeLoader(viewModel.getLifecycleOwner())
                .load(viewModel.upgradeResult);
    }

    /**
     * 通过activityCallback回调触发页面跳转，并携带 back_type 参数。
     */
    private void jumpWithBackType(SettingFragment fragment) {
        if (null != fragment.activityCallback) {
            Bundle params = new Bundle();
            params.putBoolean("back_type", true);
            // Request code 1 with back_type true; codes 1, 2 and 3 are how the receiving callback
            // tells the three jumps apart.
            fragment.activityCallback.onResult(1, params);
        }
    }

    /**
     * 跳转到意见反馈页面。
     */
    private void feedback(SettingFragment fragment) {
        if (null != fragment.activityCallback) {
            // Feedback needs no parameters, so the shared empty Bundle is passed with code 2.
            fragment.activityCallback.onResult(2, Bundle.EMPTY);
        }
    }

    /**
     * 显示第三方SDK列表。
     */
    private void showThirdPartySdkList(SettingFragment fragment) {
        if (null != fragment.activityCallback) {
            Bundle params = new Bundle();
            // The SDK list is a bundled asset page whose file URL is passed under content_url with
            // code 3.
            params.putString("content_url", "file:///android_asset/third_sdk_party_list.html");
            fragment.activityCallback.onResult(3, params);
        }
    }

    /**
     * 清理应用缓存。
     *
     * 首先检查是否有缓存可供清理，如果没有则提示用户；
     * 如果有则显示确认对话框，用户确认后执行清理操作。
     */
    private void cleanCache(SettingFragment fragment) {
        final File cacheDir = fragment.requireContext().getExternalCacheDir();
        // The return value of execute is used at once as the cache size, so the task's result must
        // be a Long.
        final Long outValue = (Long) BackgroundExecutor.getInstance().execute(new BackgroundTask(cacheDir, 0));
        // A size of zero or less shows the notice and no dialog.
        if (outValue <= 0L) { // 缓存大小为0，则提示没有缓存
            fragment.showSnackBar("暂无缓存垃圾");
        } else { // 有缓存则显示确认对话框
            final MsgAlertDialog.Builder builder = new MsgAlertDialog.Builder(fragment.getChildFragmentManager());
            builder.setTitle("提示"); // 设置对话框标题
            builder.setContent("您确认清除所有缓存吗？"); // 设置对话框内容
            // Content gravity has no builder setter, so it is written straight into the builder's
            // args.
            builder.args.putInt(MsgAlertDialog.Builder.CONTENT_GRAVITY, Gravity.CENTER); // 设置内容居中显示
            builder.setCancel("取消", null); // 设置取消按钮
            // Confirming goes through FragmentEventRouter to this fragment with event code 26.
            builder.setConfirm("清除", new FragmentEventRouter(fragment, 26)); // 设置确认按钮
            builder.show(); // 显示对话框
        }
    }
}
