/*
 * Dialog fragment base with a data-binding layout whose lifecycle hooks are final. onCreate
 * applies dialogStyle with no title, onCreateView inflates getLayoutResId into binding, and
 * onViewCreated sets light navigation bar appearance and root focus handling before calling
 * initView and then initData. Subclasses customise through dialogStyle, initView, initData and
 * onDestroyView, and show the dialog through showDialog, which replaces a visible fragment with
 * the same tag.
 */
package com.android.basis.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xt3011.gameapp.R;

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends DialogFragment implements ViewInitializer {

    public T binding;

    /**
     * 设置 Dialog style 利用 {@link #setStyle(int, int)}  设置样式
     */
    public int dialogStyle() {
        return R.style.AppTheme_ThemeOverlay_AlertDialog;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, dialogStyle());
    }

    /**
     * 设置布局
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; DialogFragment places the returned root into its dialog.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        return binding.getRoot();
    }

    /**
     * 释放内存 ， 解除 View 与 Dialog 的关联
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
     * 处理 View
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Asks for a light navigation bar, meaning dark icons; the controller is null when the
        // view is not attached to a window, and this step is then skipped.
        WindowInsetsControllerCompat controllerCompat = ViewCompat.getWindowInsetsController(view);
        if (controllerCompat != null) {
            controllerCompat.setAppearanceLightNavigationBars(true);
        }

        view.setClickable(true);
        if (view instanceof ViewGroup) ((ViewGroup) view).setDescendantFocusability(
                ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Dialog 本身的初始化
        initView();

        // 初始化业务逻辑
        initData();
    }

    /**
     * 显示 Dialog
     *
     * @param tag   用于查找 Dialog
     * @param state 需要传递的参数
     * @return Dialog
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public final <D extends BaseDialogFragment<T>> D showDialog(@NonNull FragmentManager manager, String tag, @Nullable Bundle state) {
        try {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null && fragment.isVisible())
                manager.beginTransaction().remove(fragment).commit();
            if (state != null) setArguments(state);
            super.show(manager, tag);
            return (D) this;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设置内容大小
     */
    public final void setDialogWidthAndHeight(int width, int height) {
        Dialog dialog = getDialog();
        if (dialog == null) return;
        // Returns without effect before the dialog exists; width and height are pixels or
        // LayoutParams constants.
        dialog.getWindow().setLayout(width, height);
    }

    /**
     * 设置暗色值
     */
    public final void setDimAmount(@FloatRange(from = 0, to = 1F) float amount) {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setDimAmount(amount);
        }
    }

    /**
     * initView 基础 View 初始化
     */
    public void initView() {
    }
}
