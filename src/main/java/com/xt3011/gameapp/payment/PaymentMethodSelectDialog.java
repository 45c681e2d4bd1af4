/*
 * A bottom-sheet dialog that lists payment methods passed in its arguments, with a close icon and
 * a buy-now button. initView sizes the container, wires the two buttons and sets up the list with
 * dividers, and initData fills the adapter. PaymentHelper assigns selectedCallback before showing
 * it.
 */
package com.xt3011.gameapp.payment;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.gamedetail.FragmentActionRunnable;
import app.payment.listener.PaymentMethodDialogClickListener;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseBottomSheetDialog;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.DensityUtil;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogPaymentMethodSelectBinding;
import com.xt3011.gameapp.payment.adapter.PaymentMethodAdapter;
import com.xt3011.gameapp.payment.callback.OnSelectedPaymentCallback;

import java.util.ArrayList;

public class PaymentMethodSelectDialog extends BaseBottomSheetDialog<DialogPaymentMethodSelectBinding> {

    public static final int DEFAULT_INDEX = 0;

    public final PaymentMethodAdapter adapter = new PaymentMethodAdapter();

    /** Gets the method chosen with the confirm button. */
    public OnSelectedPaymentCallback selectedCallback;

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_payment_method_select;
    }

    @Override
    public final void initView() {

        // The height follows the screen width. For example, a 1080 px wide screen gives 1080 / 2.5
        // = 432 px.
        binding.containerLayout.getLayoutParams().height = (int) (DensityUtil.getScreenWidth() / 2.5D);
        binding.closeIcon.setOnClickListener(new PaymentMethodDialogClickListener(this, 0));
        // Posted to the button's queue, so it runs after initView returns rather than right away.
        binding.buyNowButton.post(new FragmentActionRunnable(this, 3));
        binding.buyNowButton.setOnClickListener(new PaymentMethodDialogClickListener(this, 1));

        // Adapter配置
        binding.methodList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.methodList.setAdapter(adapter);
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        // The divider color comes from the theme's colorControlHighlight attribute, so it follows
        // the current theme.
        builder.color = ColorUtils.getThemeColor(requireContext(), R.attr.colorControlHighlight);
        builder.mode = 0;
        binding.methodList.addItemDecoration(builder.build());
    }

    public static void updateCornerRadius(PaymentMethodSelectDialog dialog) {

        // The guard skips work when the view is gone or the button is not yet attached, when its
        // height would not be reliable.
        if (dialog.binding != null && dialog.binding.buyNowButton.isAttachedToWindow()) {

            // Half the height gives a pill shape; a 48 px tall button gets a 24 px radius.
            int cornerRadius = dialog.binding.buyNowButton.getHeight() / 2;
            dialog.binding.buyNowButton.setCornerRadius(cornerRadius);
        }
    }

    @Override
    public final void initData() {

        // Without arguments the adapter keeps whatever items it already had.
        if (this.getArguments() != null) {

            ArrayList<PaymentMethod> paymentMethods = this.getArguments().getParcelableArrayList("payment_method");
            // Clearing before adding replaces the list, so re-running initData does not duplicate
            // entries.
            adapter.items.clear();
            adapter.items.addAll(paymentMethods);
            adapter.notifyDataSetChanged();
        }
    }
}
