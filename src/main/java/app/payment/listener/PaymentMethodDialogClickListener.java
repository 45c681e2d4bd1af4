package app.payment.listener;

import android.view.View;

import com.xt3011.gameapp.payment.PaymentMethod;
import com.xt3011.gameapp.payment.PaymentMethodSelectDialog;

/**
 * Action 0 closes the dialog, allowing state loss. Any other value hands the selected payment
 * method to the dialog's callback and closes it, or asks for one when none is selected.
 */
public final class PaymentMethodDialogClickListener implements View.OnClickListener {

    // selects which dialog action this instance runs
    public final int action;
    public final PaymentMethodSelectDialog dialog;

    public PaymentMethodDialogClickListener(PaymentMethodSelectDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                dialog.dismissAllowingStateLoss();
                return;
            }
            default: {
                final PaymentMethodSelectDialog dialog = this.dialog;
                PaymentMethod selected = null;
                // The scan stops at the first selected item. An empty list counts as no selection.
                for (PaymentMethod obj : dialog.adapter.items) {
                    if (obj.selected) {
                        selected = obj;
                        break;
                    }
                }

                if (selected == null) {
                    dialog.showSnackBar("请选择支付方式");
                    return;
                }
                if (dialog.selectedCallback != null) {
                    dialog.selectedCallback.onCallback(selected);
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
        }
    }

}
