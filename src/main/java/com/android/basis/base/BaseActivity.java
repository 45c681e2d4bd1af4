/*
 * Activity base that binds a data-binding layout and wires shared UI helpers. onCreate runs in a
 * fixed order: status bar styling, the secure window flag, the content view from getLayoutResId
 * into binding, then initView and initData, so subclasses can use binding in both hooks. Glide
 * requests are paused and resumed with the activity, the toolbar Up item acts as back, and the
 * toolbar, snackbar and activity-launch helpers each funnel into one full overload.
 */
package com.android.basis.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.image.ImageLoader;
import app.snackbar.CustomSnackBar;
import app.snackbar.CustomSnackBarCallback;

import com.android.basis.helper.StatusBarHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.snackbar.Snackbar;

/**
 * 基类
 */
public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity implements ViewInitializer {
    public static final int FLAG_NONE = 0;

    /*Activity 关联 ViewDataBinding 对象*/
    protected V binding;

    /**
     * 获得状态栏颜色
     */
    @ColorInt
    public int getStatusBarColor() {
        // Reads the statusBarColor attribute from the theme, falling back to black when the theme
        // does not resolve it.
        return MaterialColors.getColor(this, android.R.attr.statusBarColor, Color.BLACK);
    }

    /**
     * 全局初始化
     */
    public void initView() {
    }

    /**
     * 设置内容页面布局
     * 初始化 binding 对象
     * 调用不同的初始化回调方法 {@link ViewInitializer#initData()} 、 {@link #initView()}
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests non-dark status bar content before the theme color is applied; subclasses can
        // call it again later to switch.
        setAppearanceLightStatusBars(false);
        setStatusBarColor(getStatusBarColor());

        // 设置隐私模式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        // DataBindingUtil.setContentView 与 setContentView() 、 ViewDataBinding.inflate() 或 ViewDataBinding.bind() 类似
        binding = DataBindingUtil.setContentView(this, getLayoutResId());

        // Activity 界面相关的初始化
        initView();

        // 初始化业务逻辑
        initData();
    }

    /**
     * 点击事件回调
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // 处理 Activity 中的 ToolBar 回退事件
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's Up arrow behaves like the back button and consumes the event; other
            // items fall through to the default handling.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 暂停 glide 加载
     */
    @Override
    public void onPause() {
        super.onPause();
        ImageLoader.getInstance();
        // Pauses image requests tied to this activity's context while it is not in the foreground;
        // onResume resumes the same request manager.
        Glide.with((Context) this).pauseRequests();
    }

    /**
     * 恢复 glide 加载
     */
    @Override
    public void onResume() {
        super.onResume();
        ImageLoader.getInstance();
        Glide.with((Context) this).resumeRequests();
    }

    /**
     * 设置状态反光控制
     */
    public void setAppearanceLightStatusBars(boolean wordColorIsDark) {
        StatusBarHelper.updateStatusBarDark(this, wordColorIsDark);
    }

    /**
     * 应用导航栏颜色
     */
    public void setNavigationBarColor(@ColorInt final int color) {
        getWindow().setNavigationBarColor(color);
    }

    /**
     * 是否显示标题
     */
    public void setShowTitleEnabled(boolean enabled) {
        // Has effect only after a support action bar exists, for example after the task posted by
        // setToolbar has run; before that it does nothing.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(enabled);
        }
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(@ColorInt final int color) {
        StatusBarHelper.setStatusBarColor(this, color);
    }

    /**
     * Toolbar 设置。隐藏窗口默认标题
     */
    public void setToolbar(MaterialToolbar toolbar) {
        // Defaults to showing both the Up arrow and the title.
        setToolbar(toolbar, true);
    }

    /**
     * Toolbar 设置
     */
    public void setToolbar(MaterialToolbar toolbar, boolean displayHomeAsUpEnabled) {
        setToolbar(toolbar, displayHomeAsUpEnabled, true);
    }

    /**
     * Toolbar 设置
     */
    public void setToolbar(MaterialToolbar toolbar, boolean displayHomeAsUpEnabled, boolean displayShowTitleEnabled) {
        // runOnUiThread runs the task at once when called on the main thread and queues it
        // otherwise, so from a background thread the action bar is not set yet when this returns.
        runOnUiThread(new ToolbarSetupTask(this, toolbar, displayHomeAsUpEnabled, displayShowTitleEnabled));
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
        // Short duration with no callback.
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
     *
     * @param callback {@link CustomSnackBarCallback}
     */
    public void showSnackBar(CharSequence msg, int length, @Nullable CustomSnackBarCallback callback) {
        // Anchored on the window's decor view rather than on a particular content view.
        CustomSnackBar instance = CustomSnackBar.makeSnackBarForView(getWindow().getDecorView(), msg);
        instance.setDuration(length)
                .addCallback(callback)
                .show();
    }

    /**
     * 跳转 Activity
     */
    public void startActivity(@NonNull Class<?> destination) {
        startActivity(destination, null);
    }

    /**
     * 跳转 Activity
     */
    public void startActivity(@NonNull Class<?> destination, @Nullable Bundle args) {
        try {
            Intent intent = new Intent(this, destination);
            if (args != null) intent.putExtras(args);
            // Only ActivityNotFoundException is caught; it is logged under the subclass's simple
            // name and the method returns without navigating.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }
}
