/*
 * Bottom-sheet dialog base that inflates a data-binding layout and applies shared setup. onCreate
 * applies dialogStyle with no title, onCreateView inflates getLayoutResId into binding,
 * onViewCreated configures the sheet's BottomSheetBehavior from dialogExpandState and then calls
 * initView and initData, and onDestroyView unbinds and clears binding. Window helpers act on
 * getDialog() and return quietly while no dialog exists, whereas the status and navigation bar
 * helpers act on the host activity's window. showDialog removes a visible fragment carrying the
 * same tag before showing this one.
 */
package com.android.basis.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.snackbar.CustomSnackBar;
import app.snackbar.CustomSnackBarCallback;

import com.android.basis.helper.StatusBarHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.xt3011.gameapp.R;

public abstract class BaseBottomSheetDialog<T extends ViewDataBinding> extends BottomSheetDialogFragment implements ViewInitializer {

    protected T binding;

    /**
     * 设置 Dialog style 利用 {@link #setStyle(int, int)}  设置样式
     */
    public int dialogStyle() {
        // Override to change the theme; it is read only in onCreate, so later changes do not
        // affect an instance already created.
        return R.style.AppTheme_BottomSheetDialog;
    }

    /**
     * 获得 BottomSheet 视图
     */
    @Nullable
    public FrameLayout getBottomSheetView() {
        // Looks up the container the Material bottom-sheet dialog puts the content in; null while
        // no dialog exists.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null)
            return dialog.findViewById(R.id.design_bottom_sheet);
        return null;
    }

    /**
     * 获得 BottomSheetBehavior.from 对象
     */
    @Nullable
    public BottomSheetBehavior<FrameLayout> getBottomSheetBehavior() {
        FrameLayout layout = getBottomSheetView();
        // BottomSheetBehavior.from throws IllegalArgumentException when the view's layout params
        // carry no BottomSheetBehavior.
        if (layout != null) return BottomSheetBehavior.from(layout);
        return null;
    }

    /**
     * 获得默认的 BottomSheetBehavior 展开状态
     */
    public int dialogExpandState() {
        // Collapsed by default; together with setSkipCollapsed(true) in onViewCreated, a sheet
        // hidden after being expanded skips the collapsed state.
        return BottomSheetBehavior.STATE_COLLAPSED;
    }

    /**
     * 设置 Dialog 样式
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, dialogStyle());
    }

    /**
     * 设置布局
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned root is placed into the dialog
        // by DialogFragment.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        return binding.getRoot();
    }

    /**
     * 释放内存 ， 解除 View 与 Dialog 的关联
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never inflated; clearing binding stops the
        // fragment from keeping the destroyed view tree.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    /**
     * 处理 View
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A clickable root consumes taps on empty areas of the layout, and FOCUS_AFTER_DESCENDANTS
        // lets child views take focus before the root.
        view.setClickable(true);
        if (view instanceof ViewGroup) ((ViewGroup) view).setDescendantFocusability(
                ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Null when the dialog or its sheet container is absent; the behavior setup is then
        // skipped, but initView and initData still run.
        BottomSheetBehavior<FrameLayout> behavior = getBottomSheetBehavior();
        if (behavior != null) {
            /*设置默认的显示状态*/
            behavior.setState(dialogExpandState());

            /*跳过折叠状态*/
            behavior.setSkipCollapsed(true);
        }

        // Dialog 本身的初始化
        initView();

        // 初始化业务逻辑
        initData();
    }

    /**
     * 显示 Dialog
     *
     * @return Dialog
     */
    @Nullable
    public <D extends BaseBottomSheetDialog<T>> D showDialog(@NonNull FragmentManager manager) {
        // Uses the subclass's simple class name as the tag, so showing a second instance of the
        // same class removes the visible one first.
        return showDialog(manager, getClass().getSimpleName(), null);
    }

    /**
     * 显示 Dialog
     *
     * @param tag 用于查找 Dialog
     * @return Dialog
     */
    @Nullable
    public <D extends BaseBottomSheetDialog<T>> D showDialog(@NonNull FragmentManager manager, String tag) {
        return showDialog(manager, tag, null);
    }

    /**
     * 显示 Dialog
     *
     * @param tag   用于查找 Dialog
     * @param state 需要传递的参数
     * @return Dialog
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public <D extends BaseBottomSheetDialog<T>> D showDialog(@NonNull FragmentManager manager, String tag, @Nullable Bundle state) {
        try {
            Fragment fragment = manager.findFragmentByTag(tag);
            // Only a visible fragment with this tag is removed, through commitAllowingStateLoss so
            // the removal does not throw after state is saved; a hidden one stays in the manager.
            if (fragment != null && fragment.isVisible())
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            // A null state leaves any arguments set earlier in place.
            if (state != null) setArguments(state);
            super.show(manager, tag);
            // Unchecked cast: if the caller's D does not match this instance's runtime class, a
            // ClassCastException appears at the call site.
            return (D) this;
        } catch (Exception e) {
            // Any exception from the transaction or from show is printed and turned into a null
            // return.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设置内容宽度
     *
     * @param width 内容区域宽度
     */
    public void setDialogWidth(int width) {
        // Height wraps content; width is in pixels or a LayoutParams constant such as
        // MATCH_PARENT.
        setDialogWidthAndHeight(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置内容高度
     *
     * @param height 内容区域高度
     */
    public void setDialogHeight(int height) {
        setDialogWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, height);
    }

    /**
     * 设置内容大小
     */
    public void setDialogWidthAndHeight(int width, int height) {
        Dialog dialog = getDialog();
        if (dialog == null) return;
        // Before the dialog exists this returns without effect.
        dialog.getWindow().setLayout(width, height);
    }

    /**
     * 设置暗色值
     */
    public void setDimAmount(@FloatRange(from = 0, to = 1F) float amount) {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // The amount runs from 0, no dimming, to 1, fully dark, behind the dialog window.
            window.setDimAmount(amount);
        }
    }

    /**
     * @param gravity 重力方向
     *                {@link Gravity#BOTTOM}、{@link Gravity#LEFT}、{@link Gravity#RIGHT}、{@link Gravity#TOP}
     *                {@link Gravity#CENTER_VERTICAL}、{@link Gravity#CENTER_HORIZONTAL}、{@link Gravity#CENTER}
     */
    public void setGravity(int gravity) {
        Dialog dialog = getDialog();
        if (dialog == null) return;
        dialog.getWindow().setGravity(gravity);
    }

    /**
     * 应用导航栏颜色
     */
    public void setNavigationBarColor(@ColorInt final int color) {
        // Changes the host activity's window, not the dialog's; requireActivity throws when the
        // fragment is not attached.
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
     *
     * @param callback {@link CustomSnackBarCallback}
     */
    public void showSnackBar(CharSequence msg, int length, @Nullable CustomSnackBarCallback callback) {
        // Anchored on this fragment's root view; getView() is null before onCreateView and after
        // onDestroyView.
        CustomSnackBar instance = CustomSnackBar.makeSnackBarForView(getView(), msg);
        instance.setDuration(length)
                .addCallback(callback)
                .show();
    }
    /**
     * initView 基础 View 初始化
     */
    public void initView() {
    }
}
