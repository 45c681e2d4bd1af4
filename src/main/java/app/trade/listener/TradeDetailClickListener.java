/*
 * Click handler for the trade detail screen; the type set at construction picks the action. With 0
 * it finishes the host activity through requireActivity, which throws if the fragment is detached.
 * With any other value it passes the fragment to the static GameTradeDetailFragment.onBuyClick.
 */
package app.trade.listener;

import android.view.View;

import com.xt3011.gameapp.trade.GameTradeDetailFragment;

public final class TradeDetailClickListener implements View.OnClickListener{

    /** 0 closes the host activity; any other value starts the buy flow. */
    public final int type;
    public final GameTradeDetailFragment fragment;

    public TradeDetailClickListener(GameTradeDetailFragment fragment, int type) {

        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {

            case 0:
                fragment.requireActivity().finish();
                break;
            default:
                GameTradeDetailFragment.onBuyClick(fragment);
                break;
        }
    }
}
