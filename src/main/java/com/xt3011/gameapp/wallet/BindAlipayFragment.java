/*
 * Lets the user enter or change the Alipay account and real name used for wallet settlement.
 * initData creates the WalletViewModel and observes its bindResult. It then reads "alipay_account"
 * and "alipay_auth_name" from the arguments, using an empty Bundle when there are none, and
 * prefills both inputs. With a fade, it also shows or hides inputLayout and picks the button
 * label. initView sets back handling, wraps container in a ViewStateWrapper and puts a debounced
 * click handler on bindButton. getAccountText and getAuthNameText return the current input with
 * every run of spaces removed, or "" when an input has no text.
 */
package com.xt3011.gameapp.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.gamedetail.FragmentActionRunnable;
import app.gamedetail.ResourceObserver;
import app.listener.ClickDispatcher;
import app.recommend.ScreenRouter;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.transition.MaterialFade;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentBindAlipayBinding;
import com.xt3011.gameapp.wallet.viewmodel.WalletViewModel;

import lifecycle.ViewModelFactory;

import viewstate.host.ViewStateWrapper;

/**
 * 绑定支付宝页面
 */
public class BindAlipayFragment extends BaseFragment<FragmentBindAlipayBinding> {

    /**
     * Blank static final, so Java requires the static block to assign it exactly once.
     */
    public static final int DEFAULT_FLAG;

    //ViewModel
    public WalletViewModel viewModel;

    //Services
    public ViewStateWrapper<?> viewStateService;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * 返回布局文件Id
     *
     * @return 布局文件Id
     */
    @Override
    public final int getLayoutResId() {

        //返回布局文件Id
        return R.layout.fragment_bind_alipay;
    }

    /**
     * 初始化数据
     */
    @Override
    public final void initData() {

        //创建Model
        viewModel = ViewModelFactory.get(this, WalletViewModel.class);

        //监听支付宝绑定提交情况
        viewModel.bindResult.observe(this, new ResourceObserver(this, 26));

        //获取参数
        Bundle currentAlipayInfo = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);

        //获取当前绑定支付宝信息
        String bindAlipayAccount = currentAlipayInfo.getString("alipay_account");
        // The page counts as already bound only when both values are non-blank; for example, an
        // account with no name gives false, so inputLayout stays visible and the button reads
        // 确认修改.
        String bindAlipayAuthname = currentAlipayInfo.getString("alipay_auth_name");

        //判断是否已经绑定
        boolean isAlreadyBind = !TextHelper.isBlank(bindAlipayAccount) && !TextHelper.isBlank(bindAlipayAuthname);

        //获取根布局
        ConstraintLayout walletRootView = binding.container;
        //创建淡入淡出过渡效果
        Transition filterChangedTransition = new MaterialFade();
        // Only inputLayout is animated, over 3000 ms; beginDelayedTransition has to run before the
        // visibility change below, because it records the starting state and animates the changes
        // made after it.
        filterChangedTransition.addTarget(binding.inputLayout);
        //设置过渡效果时长
        filterChangedTransition.setDuration(3000);
        //应用过渡效果动画
        TransitionManager.beginDelayedTransition(walletRootView, filterChangedTransition);
        //已经绑定时隐藏提示
        binding.inputLayout.setVisibility(isAlreadyBind ? View.GONE : View.VISIBLE);
        //设置操作按钮
        binding.bindButton.setText(isAlreadyBind ? "修改绑定" : "确认修改");
        //填充支付宝账号
        binding.accountInput.setText(bindAlipayAccount);
        //填充姓名
        binding.nameInput.setText(bindAlipayAuthname);
    }

    /**
     * 初始化视图
     */
    @Override
    public final void initView() {
        //设置导航
        setOnHandleBackPressed(new FragmentActionRunnable(this, 13));

        //创建Wrapper
        viewStateService = ViewStateWrapper.create(
                binding.container,
                null,
                new ScreenRouter(25), null
        );

        //保存
        ViewHelper.setDebouncedClickListener(new ClickDispatcher(this, 7), binding.bindButton);
    }

    /**
     * 获取支付宝账号
     *
     * @return 支付宝账号
     */
    @NonNull
    public final String getAccountText() {

        //数据检查
        if (binding.accountInput.getText() != null) {

            //返回去除空格后的字符串
            return binding.accountInput.getText().toString().replaceAll(" +", "");
        }

        //返回空字符串
        return "";
    }

    /**
     * 获取认证姓名
     *
     * @return 认证姓名
     */
    @NonNull
    public final String getAuthNameText() {

        //数据检查
        if (binding.nameInput.getText() != null) {

            //返回去除空格后的字符串
            return binding.nameInput.getText().toString().replaceAll(" +", "");
        }

        //返回空字符串
        return "";
    }
}
