/*
 * Hosts the wallet screens in one container and switches between them when a child calls onResult
 * with a numeric code. navigateTo adds the target fragment into wallet_container with a fade. It
 * puts the transaction on the back stack under the title text and commits allowing state loss, so
 * it can still run after state is saved. initData attaches the toolbar and registers a resumed
 * listener on the shared FragmentNavigator. updateTitle shows a fragment's tag as the toolbar
 * title. The Bundle given to onResult becomes the next fragment's arguments.
 */
package com.xt3011.gameapp.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.order.ui.AdapterUpdateAction;

import com.android.basis.base.BaseActivity;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FragmentNavigator;
import com.android.basis.helper.TextHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityWalletBinding;

import release.callback.ResultCallback;

/**
 * 用户钱包页面
 */
public class WalletActivity extends BaseActivity<ActivityWalletBinding> implements ResultCallback {

    //Services
    public final FragmentNavigator fragmentNavigator = FragmentNavigator.fromActivity(this);

    /**
     * 更新标题
     *
     * @param activity 当前页面
     * @param fragment 当前Fragment
     */
    public static void updateTitle(WalletActivity activity, @NonNull Fragment fragment) {

        //更新标题
        activity.binding.toolbar.setTitle(fragment.getTag());
    }

    /**
     * 导航到对应的页面
     *
     * @param targetFragmentClazz   目标页面的Class
     * @param fragmentParameterArgs 页面参数
     * @param titleText             标题文本
     */
    public final void navigateTo(
            @NonNull Class<? extends BaseFragment<?>> targetFragmentClazz,
            @NonNull Bundle fragmentParameterArgs,
            String titleText
    ) {

        //Navigate
        fragmentNavigator
                .addFragment(R.id.wallet_container, targetFragmentClazz, fragmentParameterArgs, titleText)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(titleText)
                .setReorderingAllowed(true)
                .commitAllowingStateLoss();
    }

    /**
     * 布局文件的Id
     *
     * @return 布局文件的Id
     */
    @Override
    public final int getLayoutResId() {

        //返回布局文件Id
        return R.layout.activity_wallet;
    }

    /**
     * 初始化数据
     */
    @Override
    public final void initData() {

        //设置标题
        setToolbar(binding.toolbar);

        //监听页面切换以更新标题
        AdapterUpdateAction resumeListener = new AdapterUpdateAction(this, 14);
        //设置监听器
        fragmentNavigator.setResumedListener(resumeListener);
    }

    /**
     * Callback
     *
     * @param callbackTag Tag
     * @param callback    Callback content
     */
    @Override
    public final void onResult(int callbackTag, Bundle callback) {

        //根据编号解析
        switch (callbackTag) {
            // Code 0 unwinds to the wallet home: each fragment that is not a WalletFragment is
            // removed, through the navigator by tag when it has a non-blank tag, otherwise with
            // its own transaction.
            case 0:
                //回到钱包主页面，移除其余的层级
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {

                    //根绝钱包的Fragment不移除
                    if (fragment instanceof WalletFragment) {

                        //continue
                        continue;
                    }
                    //判断是否存在Tag
                    if (TextHelper.isNotBlank(fragment.getTag())) {

                        //解散Fragment
                        fragmentNavigator.removeFragment(fragment.getTag());
                    } else {

                        //直接移除
                        getSupportFragmentManager().beginTransaction()
                                .remove(fragment)
                                .commitAllowingStateLoss();
                    }
                }
                break;
            // Code 1 comes from WalletFragment.onWithdrawalClick, which passes Bundle.EMPTY as the
            // arguments.
            case 1:
                //获取到回调,打开提现页面
                this.navigateTo(
                        WalletWithdrawalFragment.class,
                        callback,
                        "提现"
                );
                break;
            // Code 2 opens the withdrawal result page with the callback Bundle as its arguments.
            case 2:
                //提现申请已提交
                this.navigateTo(
                        WalletWithdrawalResultFragment.class,
                        callback,
                        "提现"
                );
                break;
            // Code 3 comes from WalletFragment.onRechargeClick, and only after its real-name and
            // age checks pass.
            case 3:
                //调转到充值页面
                this.navigateTo(
                        WalletRechargeFragment.class,
                        callback,
                        "充值"
                );
                break;
            // Code 4 opens BindAlipayFragment; its Bundle should carry alipay_account and
            // alipay_auth_name, which that fragment reads to prefill its form.
            case 4:
                //调转到确认修改支付宝信息页面
                this.navigateTo(
                        BindAlipayFragment.class,
                        callback,
                        "结算账户设置"
                );
                break;
            // Any other code is ignored and the current page stays.
            default:
                break;
        }
    }
}
