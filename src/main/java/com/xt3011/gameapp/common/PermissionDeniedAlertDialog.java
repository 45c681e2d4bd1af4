/*
 * Explains which permissions the user refused and closes itself once they are granted. It
 * registers with the shared PermissionHelper instance in initData and unregisters in
 * onDestroyView, and it dismisses on onGranted. On every resume it rechecks
 * WelcomeFragment.PERMISSIONS, so returning with all of them granted closes it. The description
 * text is chosen from separate checks of phone-state and storage permissions.
 */
package com.xt3011.gameapp.common;

import android.Manifest;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.basis.base.BaseDialogFragment;
import com.android.basis.helper.PermissionHelper;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogPermissionDeniedBinding;
import com.xt3011.gameapp.main.WelcomeFragment;

import app.ui.ViewClickDispatcher;

import java.util.List;

/**
 * 权限拒绝警告对话框
 */
public class PermissionDeniedAlertDialog extends BaseDialogFragment<DialogPermissionDeniedBinding> implements PermissionHelper.PermissionListener {
    public Runnable callback;

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_permission_denied;
    }


    @Override
    public final void initData() {
        PermissionHelper.InstanceHolder.INSTANCE.addListener(this);
        // 1. 检查具体权限类型，给出针对性提示
        boolean hasPhonePermission = PermissionHelper.hasPermissionsVarargs(requireContext(),
                Manifest.permission.READ_PHONE_STATE);
        boolean hasStoragePermission = PermissionHelper.hasPermissionsVarargs(requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // 2. 根据具体权限拒绝情况设置描述
        if (!hasPhonePermission && !hasStoragePermission) {
            // When both checks pass, no branch runs and the description keeps its layout text.
            binding.descriptionText.setText("您拒绝了APP读取设备信息与设备读写权限，可能会降低交易安全，降低使用体验，但不影响您正常使用APP。");
        } else if (!hasPhonePermission) {
            binding.descriptionText.setText("您拒绝了APP读取设备信息权限，可能会降低交易安全，但不影响您正常使用APP。");
        } else if (!hasStoragePermission) {
            binding.descriptionText.setText("您拒绝了APP设备读写权限，可能会降低使用体验，但不影响您正常使用APP。");
        }
    }

    @Override
    public final void initView() {
        // 1. 设置对话框属性
        setDimAmount(0.1f);
        // Not cancelable, so back presses and outside taps do not close it; it is closed through
        // dismissAllowingStateLoss, as in onResume and onGranted.
        setCancelable(false);
        // 2. 设置圆角背景
        View view = binding.getRoot();
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        builder.setAllCorners(new RoundedCornerTreatment());
        // The rounded corners use the x20 dimension resource, tinted white, and replace the root
        // view's background.
        builder.setAllCornerSizes(getResources().getDimensionPixelSize(R.dimen.x20));
        MaterialShapeDrawable shape = new MaterialShapeDrawable(builder.build());
        shape.setTint(Color.WHITE);
        view.setBackground(shape);
        // 3. 设置按钮点击事件
        binding.knowButton.setOnClickListener(new ViewClickDispatcher(this, 13));
    }

    @Override
    public final void onDestroyView() {
        // Unregistering before teardown stops the shared helper from calling onGranted on this
        // dialog after its view is gone.
        PermissionHelper.InstanceHolder.INSTANCE.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (PermissionHelper.hasPermissionsVarargs(requireContext(), WelcomeFragment.PERMISSIONS)) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onGranted() {
        dismissAllowingStateLoss();
    }

    /**
     * Further denials leave the dialog open and unchanged.
     */
    @Override
    public final void onDenied(@NonNull List<String> deniedPermissions) {
    }
}
