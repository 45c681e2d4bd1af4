/*
 * Shows a non-cancelable privacy notice whose text turns three bracketed agreement titles into
 * clickable links, with separate deny and accept controls. The dialog registers with the shared
 * PermissionHelper in initData and unregisters in onDestroyView. It closes itself when that helper
 * reports a grant, or when the WelcomeFragment.PERMISSIONS check passes on resume.
 */
package com.xt3011.gameapp.common;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.view.inputmethod.SharedCallback;

import com.android.basis.base.BaseDialogFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.PermissionHelper;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogPrivacyPolicyAlertBinding;
import com.xt3011.gameapp.main.WelcomeFragment;

import java.util.List;

import autolink.AutoLinkMode;
import app.ui.callback.ApkActionClickListener;
import app.ui.ViewClickDispatcher;

/**
 * 隐私政策强化弹窗
 */
public class PrivacyPolicyAlertDialog extends BaseDialogFragment<DialogPrivacyPolicyAlertBinding>
        implements PermissionHelper.PermissionListener {

    public static final int INITIAL_STATE = 0;

    public Runnable onCloseCallback;

    @Override
    public void onGranted() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDenied(@NonNull List<String> permissions) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_privacy_policy_alert;
    }

    @Override
    public void initData() {
        PermissionHelper.InstanceHolder.INSTANCE.addListener(this);

        // Link clicks and both controls go to handler objects chosen by int codes. The deny text
        // and the accept button are wired through ViewHelper's debounced listener helper.
        binding.contentText.setAutoLinkOnClickListener(new SharedCallback(this, 21));
        ViewHelper.setDebouncedClickListener(new ApkActionClickListener(3), binding.denialText);
        ViewHelper.setDebouncedClickListener(new ViewClickDispatcher(this, 14), binding.grantedButton);
    }

    @Override
    public void initView() {
        setDimAmount(0.1f);
        // Back press and outside touch cannot close it, so the user has to use one of the two
        // controls, or it closes when the permission checks pass.
        setCancelable(false);

        final View view = binding.getRoot();
        final ShapeAppearanceModel.Builder model = ShapeAppearanceModel.builder();
        model.setAllCorners(new RoundedCornerTreatment());
        model.setAllCornerSizes(getResources().getDimensionPixelSize(R.dimen.x20));
        final MaterialShapeDrawable drawable = new MaterialShapeDrawable(model.build());
        drawable.setTint(Color.WHITE);
        view.setBackground(drawable);

        // The three titles are registered as custom-mode matches and colored with the theme
        // accent. setText comes last, after the mode, the patterns and the color are all in place.
        binding.contentText.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM);
        binding.contentText.setCustomRegex(
                "《用户服务协议》",
                "《隐私政策》",
                "《第三方共享个人信息清单》"
        );
        @ColorInt int color = ColorUtils.getThemeColor(requireContext(), R.attr.colorAccent);
        binding.contentText.setCustomModeColor(color);
        binding.contentText.setText(getString(R.string.privacy_policy_alert));
    }

    @Override
    public void onDestroyView() {
        // Unregisters in onDestroyView, which pairs with the registration made in initData.
        PermissionHelper.InstanceHolder.INSTANCE.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so coming back from the system permission screen with the
        // permissions held closes the dialog.
        if(PermissionHelper.hasPermissionsVarargs(
                requireContext(), WelcomeFragment.PERMISSIONS
        )) dismissAllowingStateLoss();
    }
}
