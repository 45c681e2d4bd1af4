package autodispose2.lifecycle;

import android.view.View;

import com.android.basis.adapter.recyclerview.OnItemClickListener;
import com.module.platform.data.model.WalletQuickRechargeOption;
import com.xt3011.gameapp.databinding.ItemWalletHeaderBinding;
import com.xt3011.gameapp.wallet.WalletRechargeFragment;

import app.dismiss.DismissCallback;

/**
 * Shared wallet callback on one object: as an item listener (target = WalletRechargeFragment)
 * it selects the tapped quick-recharge option; as a dismiss callback (target =
 * ItemWalletHeaderBinding) it turns the record filter arrow back when the sort popup closes.
 */
public final class WalletListener implements OnItemClickListener, DismissCallback {
    public final Object target;

    public WalletListener(Object target) {
        this.target = target;
    }

    @Override
    public void onItemClick(View v, int position, Object item) {
        WalletRechargeFragment.onQuickOptionSelected((WalletRechargeFragment) target, position,
                (WalletQuickRechargeOption) item);
    }

    @Override
    public void onDismiss() {
        ((ItemWalletHeaderBinding) target).recordFilterArrow.animate().rotation(0f).start();
    }
}
