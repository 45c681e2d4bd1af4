/*
 * Shows a completion dialog with a single action button. The button is tinted with the theme's
 * accent colour and, when tapped, runs the completeListener set by the caller, if any.
 */
package com.xt3011.gameapp.rebate;

import com.android.basis.base.BaseDialogFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogRebateApplyCompletedBinding;

/**
 * 提交申请返利之后完成
 */
public class RebateApplyCompletedDialog extends BaseDialogFragment<DialogRebateApplyCompletedBinding> {

    public RebateApplyCompletedDialog() { super(); }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_rebate_apply_completed;
    }

    /**
     * Read at click time, not when the click listener is attached, so it may be set at any point
     * before the tap; while it is null the button does nothing.
     */
    public Runnable completeListener;
    @Override
    public void initData() {
        ViewHelper.setBackgroundTint(ColorUtils.getThemeColor(requireContext(), R.attr.colorAccent), binding.actionButton);
        binding.actionButton.setOnClickListener(v -> {
            if(completeListener != null)
                completeListener.run();
        });
    }
}
