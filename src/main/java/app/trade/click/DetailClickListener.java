/*
 * Copies a bought order's account or password to the clipboard when the matching field in the
 * detail row is visible, then lets CopyToastRunnable confirm which one was copied.
 */
package app.trade.click;

import android.content.Context;
import android.view.View;

import com.android.basis.helper.TextHelper;
import com.module.platform.data.model.TradeBuyOrderDetail;
import com.xt3011.gameapp.databinding.ItemTradeBuyOrderDetailCenterBinding;

public final class DetailClickListener implements View.OnClickListener {
    
    public final int action;
    
    public final TradeBuyOrderDetail detail;
    public final ItemTradeBuyOrderDetailCenterBinding binding;
    
    public final Context context;
    
    public DetailClickListener(
        ItemTradeBuyOrderDetailCenterBinding binding,
        TradeBuyOrderDetail detail,
        Context context,
        int action
    ) {
    
        this.action = action;
        this.binding = binding;
        this.detail = detail;
        this.context = context;
    }
    
    @Override
    public void onClick(View view) {
    
        // Action 0 copies the account; any other value copies the password.
        switch(this.action) {
            case 0:
                // A hidden field is neither copied nor announced by a toast.
                if(View.VISIBLE == this.binding.tradeDetailAccount.getVisibility()) {
                
                    // CopyToastRunnable action 1 shows the account message, so the codes run
                    // opposite to this listener's: action 0 here maps to toast action 1.
                    TextHelper.copyToClipboard(this.detail.account, new CopyToastRunnable(this.context, 1));
                }
                break;
            default:
                if(View.VISIBLE == this.binding.tradeDetailAccountPassword.getVisibility()) {
                
                    // Toast action 0 is the password message. The copied text comes from the
                    // detail model, not from the visible field.
                    TextHelper.copyToClipboard(detail.password, new CopyToastRunnable(this.context, 0));
                }
                break;
        }
    }
}
