package autodispose2.lifecycle;

import android.view.View;

import com.android.basis.adapter.recyclerview.OnItemClickListener;
import com.module.platform.data.model.WalletQuickRechargeOption;
import com.xt3011.gameapp.databinding.ItemWalletHeaderBinding;
import com.xt3011.gameapp.wallet.WalletRechargeFragment;

import app.dismiss.DismissCallback;

/**
 * Shared wallet callback on one object: as an item listener (b = WalletRechargeFragment) it
 * selects the tapped quick-recharge option; as a dismiss callback (b = ItemWalletHeaderBinding)
 * it turns the record filter arrow back when the sort popup closes.
 */
public final class d_2 implements OnItemClickListener, DismissCallback {
    public final Object b;

    public d_2(Object target) {
        this.b = target;
    }

    @Override
    public void onItemClick(View v, int position, Object item) {
        WalletRechargeFragment.onQuickOptionSelected((WalletRechargeFragment) b, position,
                (WalletQuickRechargeOption) item);
    }

    @Override
    public void onDismiss() {
        ((ItemWalletHeaderBinding) b).recordFilterArrow.animate().rotation(0f).start();
    }
}
