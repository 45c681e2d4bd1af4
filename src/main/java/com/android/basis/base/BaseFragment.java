/*
 * Fragment base that inflates a data-binding layout into binding, paints its root with the theme's
 * windowBackground, and calls initView then initData from onViewCreated. It opts into options
 * menus in onCreate and unbinds in onDestroyView. It also offers helpers for bar colors on the
 * host activity, back handling through the activity's OnBackPressedDispatcher, snackbars on its
 * own view and activity launches.
 */
package com.android.basis.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.snackbar.CustomSnackBar;
import app.snackbar.CustomSnackBarCallback;

import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.StatusBarHelper;
import com.google.android.material.snackbar.Snackbar;

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment implements ViewInitializer {

    protected V binding;

    public void initView() {
    }

    /**
     * Fragment 初始化操作
     * 设置是否有 Menu
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment's menu callbacks take part in the host activity's options menu.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The opaque themed background, together with the clickable root below, means views behind
        // this root neither show through nor receive its taps.
        int backgroundColor = ColorUtils.getThemeColor(requireContext(), android.R.attr.windowBackground);
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        binding.getRoot().setBackgroundColor(backgroundColor);
        View root = binding.getRoot();
        root.setClickable(true);
        if (root instanceof ViewGroup) ((ViewGroup) root).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        return binding.getRoot();
    }

    /**
     * 控制器解绑，防止内存泄漏
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    /**
     * 全局初始化
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * 应用导航栏颜色
     */
    public void setNavigationBarColor(@ColorInt final int color) {
        requireActivity().getWindow().setNavigationBarColor(color);
    }

    /**
     * 应用状态栏颜色
     */
    public void setStatusBarColor(@ColorInt final int color) {
        StatusBarHelper.setStatusBarColor(requireActivity(), color);
    }

    /**
     * 设置状态反光控制
     */
    public void setAppearanceLightStatusBars(boolean wordColorIsDark) {
        StatusBarHelper.updateStatusBarDark(requireActivity(), wordColorIsDark);
    }

    /**
     * 通知 Fragment 回退
     */
    public void onBackStack() {
        // Queues a pop of the top entry of the parent manager's back stack; with an empty stack
        // nothing is popped.
        getParentFragmentManager().popBackStack();
    }

    /**
     * 设置物理键回退事件 回退时是否需要确定信息
     */
    public void setOnHandleBackPressed() {
        setOnHandleBackPressed(null);
    }

    /**
     * 设置物理键回退事件 回退时是否需要确定信息
     */
    public void setOnHandleBackPressed(@Nullable Runnable runnable) {
        // The callback is tied to this fragment's lifecycle, so it is active only while the
        // fragment is at least started and is removed when the fragment is destroyed; each call
        // adds another callback, and the most recently added enabled one handles back.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // With no runnable, back finishes the whole host activity instead of popping
                // fragments.
                if (runnable == null) requireActivity().finish();
                else runnable.run();
            }
        });
    }

    /**
     * 显示提示消息
     */
    public void showSnackBar(@StringRes int resId) {
        showSnackBar(getResources().getString(resId));
    }

    /**
     * 显示提示消息
     */
    public void showSnackBar(CharSequence msg) {
        showSnackBar(msg, Snackbar.LENGTH_SHORT);
    }

    /**
     * 显示提示消息
     *
     * @param callback {@link CustomSnackBarCallback}
     */
    public void showSnackBar(CharSequence msg, @Nullable CustomSnackBarCallback callback) {
        showSnackBar(msg, Snackbar.LENGTH_SHORT, callback);
    }

    /**
     * 显示提示消息
     */
    public void showSnackBar(CharSequence msg, int length) {
        showSnackBar(msg, length, null);
    }

    /**
     * 显示提示消息
     */
    public void showSnackBar(CharSequence msg, int length, @Nullable CustomSnackBarCallback callback) {
        // Anchored on this fragment's root view, which is null outside the view's lifetime.
        CustomSnackBar.makeSnackBarForView(getView(), msg)
                .setDuration(length)
                .addCallback(callback)
                .show();
    }

    /**
     * 跳转 Activity
     */
    public void startActivity(@NonNull Class<? extends BaseActivity<?>> destination) {
        // This overload accepts only BaseActivity subclasses, while the two-argument form accepts
        // any class.
        startActivity(destination, null);
    }

    /**
     * 跳转 Activity
     */
    public void startActivity(@NonNull Class<?> destination, @Nullable Bundle args) {
        try {
            Intent intent = new Intent(requireContext(), destination);
            if (args != null) intent.putExtras(args);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught and logged; navigation is then skipped.
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }
}
