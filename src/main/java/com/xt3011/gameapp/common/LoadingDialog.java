/*
 * Plays the "loading.json" animation scaled to one tenth in both axes, and cancels it when the
 * dialog is dismissed.
 */
package com.xt3011.gameapp.common;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.android.basis.base.BaseDialogFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogLoadingBinding;

public class LoadingDialog extends BaseDialogFragment<DialogLoadingBinding> {

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_loading;
    }

    @Override
    public final int dialogStyle() {
        return R.style.AppTheme_LoadingDialog;
    }

    @Override
    public final void initData() {
        binding.animationView.setAnimation("loading.json");
        binding.animationView.setScaleX(0.1f);
        binding.animationView.setScaleY(0.1f);
    }

    /**
     * 处理对话框消失时停止加载并清理资源
     */
    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // 关键清理逻辑
        if (binding != null && binding.animationView.isAttachedToWindow())
            binding.animationView.cancelAnimation();
        // The animation is cancelled only while the binding exists and the view is still attached;
        // the superclass dismissal runs in every case.
        super.onDismiss(dialog);
    }

}
