/*
 * Passes a value from a UI callback to one of several screens. The constructor fixes a target
 * object and a kind code. Each accept call switches on kind, casts target (and usually value) to
 * that kind's type, and hands them to a static helper of that screen or to the adapter. Kind 0 and
 * the default branch ignore value.
 */
package app.order.ui;

import android.os.Bundle;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;

import com.xt3011.gameapp.order.TradeSoldOrderListFragment;
import com.xt3011.gameapp.rebate.RebateApplyFragment;
import com.xt3011.gameapp.release.GameAccountReleaseFragment;
import com.xt3011.gameapp.service.CustomerServiceActivity;
import com.xt3011.gameapp.setting.SettingActivity;
import com.xt3011.gameapp.trade.GameTradeDetailFragment;
import com.xt3011.gameapp.wallet.WalletActivity;
import com.xt3011.gameapp.wallet.WalletRechargeFragment;
import com.xt3011.gameapp.wallet.WalletWithdrawalFragment;

import java.util.List;

import app.model2.RebateNavTabItem;

/**
 * One consumer class for several screens; kind picks the target's type and what the accepted
 * value means.
 */
public final class AdapterUpdateAction implements Consumer {

    /**
     * Cast in accept to the type its kind names; a target of another type makes that cast throw
     * ClassCastException.
     */
    public final Object target;
    /**
     * Only 0, 2, 6, 7, 10, 11, 12, 14 and 15 have their own branches; any other value, such as 1,
     * takes the default branch, which needs a WalletWithdrawalFragment target.
     */
    public final int kind;

    public AdapterUpdateAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                // The account was saved or cleared: the sold list loads again.
                TradeSoldOrderListFragment.reloadList((TradeSoldOrderListFragment) target);
                break;
            case 2: {
                // A rebate tab opens the same pages as the menu: records, guide, questions.
                RebateApplyFragment fragment = (RebateApplyFragment) target;
                RebateNavTabItem item = (RebateNavTabItem) value;
                // With no callback set, the tab tap does nothing.
                if (fragment.callback == null)
                    break;
                Bundle args = new Bundle();
                args.putInt("game_id", fragment.gameId);
                // Tab type picks the result code: 0 gives 1, 1 gives 4 and 2 gives 5, so a tab of
                // type 1 calls onResult(4, args) with game_id set; any other type sends nothing.
                if (item.type == 0)
                    fragment.callback.onResult(1, args);
                else if (item.type == 1)
                    fragment.callback.onResult(4, args);
                else if (item.type == 2)
                    fragment.callback.onResult(5, args);
                break;
            }
            case 6:
                // value is the price text as a String.
                GameAccountReleaseFragment.onPriceTextChanged((GameAccountReleaseFragment) target, (String) value);
                break;
            case 7:
                // The rebuilt screenshot list replaces the adapter's list.
                ((ListAdapter) target).submitList((List) value);
                break;
            case 10:
                // value must be a Fragment, which is passed on to the activity's updateTitle.
                CustomerServiceActivity.updateTitle((CustomerServiceActivity) target, (Fragment) value);
                break;
            case 11:
                SettingActivity.updateTitle((SettingActivity) target, (Fragment) value);
                break;
            case 12:
                // The pay password typed on the security keyboard.
                GameTradeDetailFragment.submitBuyOrder((GameTradeDetailFragment) target, (String) value);
                break;
            case 14:
                WalletActivity.updateTitle((WalletActivity) target, (Fragment) value);
                break;
            case 15:
                // value is the amount text as a String.
                WalletRechargeFragment.onAmountInput((WalletRechargeFragment) target, (String) value);
                break;
            default:
                // The withdrawal amount changed.
                WalletWithdrawalFragment.updateSubmitButton((WalletWithdrawalFragment) target);
                break;
        }
    }
}
