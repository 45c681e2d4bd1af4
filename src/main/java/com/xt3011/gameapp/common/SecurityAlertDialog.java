/*
 * Shows a confirm or cancel prompt whose title, optional subtitle and two button labels all come
 * from fragment arguments. Each button runs its callback, if one is set, and then dismisses the
 * dialog.
 */
package com.xt3011.gameapp.common;

import android.os.Bundle;
import android.view.View;

import com.android.basis.base.BaseDialogFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogSecurityAlertBinding;

/**
 * 通用的提示弹窗，完全根据参数动态调整，由参数组成：
 * <p>
 * 1. 标题
 * 2. 副标题
 * 3. 取消按钮的文本
 * 4. 确认按钮的文本
 */
public class SecurityAlertDialog extends BaseDialogFragment<DialogSecurityAlertBinding> {

    /** 确认按钮的点击回调 */
    public Runnable confirmCallback;
    /** 取消按钮的点击回调 */
    public Runnable cancelCallback;

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_security_alert;
    }

    @Override
    public final void initData() {
        // Missing arguments or keys fall back to empty strings, so the views never receive null
        // text.
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        String title = bundle.getString("title", "");
        String subtitle = bundle.getString("subtitle", "");
        String cancelText = bundle.getString("cancel_text", "");
        String confirmText = bundle.getString("confirm_text", "");

        binding.titleView.setText(title);
        binding.subtitleView.setText(subtitle);
        // A blank subtitle hides its view entirely instead of leaving an empty line.
        binding.subtitleView.setVisibility(TextHelper.isNotBlank(subtitle) ? View.VISIBLE : View.GONE);
        binding.cancelButton.setText(cancelText);
        binding.okButton.setText(confirmText);
    }

    @Override
    public final void initView() {
        binding.cancelButton.setOnClickListener(v -> {
            // The callback runs before dismissal; a null callback means the button only closes the
            // dialog.
            if (cancelCallback != null)
                cancelCallback.run();
            dismissAllowingStateLoss();
        });
        binding.okButton.setOnClickListener(v -> {
            if (confirmCallback != null)
                confirmCallback.run();
            dismissAllowingStateLoss();
        });
    }
}
