/*
 * Handles taps on gift box rows: a guest is sent to login, a gift without a usable key triggers a
 * server query, and a held key is copied with a snackbar afterwards.
 */
package app.gamedetail;

import android.view.View;

import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GiftBoxList;
import com.xt3011.gameapp.game.GameDetailGiftFragment;

import app.ui.callback2.OnItemClickListener;
import app.request.PairQueryRequest;
import app.result.ResultBus;
import app.result.ResultCallback;
import app.route.RouteHelper;

/**
 * Click listener with two actions picked by kind. Kind 0 is the gift box row action; every other
 * value hands the item to openGiftDetail.
 */
public final class GiftBoxItemClickListener implements OnItemClickListener {

    // Selects which click action this instance performs.
    public final int kind;
    public final GameDetailGiftFragment fragment;

    public GiftBoxItemClickListener(GameDetailGiftFragment gameDetailGiftFragment, int i) {
        this.kind = i;
        this.fragment = gameDetailGiftFragment;
    }

    @Override // app.ui.callback2.OnItemClickListener
    public final void onItemClick(View view, int position, Object model) {
        GameDetailGiftFragment gameDetailGiftFragment = this.fragment;
        switch (kind) {
            case 0:
                GiftBoxList giftBoxList = (GiftBoxList) model;
                // Login is checked first, so a guest never reaches the query or the copy.
                if (!AccountHelper.getInstance().isLoggedIn()) {
                    RouteHelper.getInstance().createLoginRoute(gameDetailGiftFragment.requireContext()).navigate();
                    return;
                } else if (giftBoxList.getGiftStatus() != 1 || !TextHelper.isNotBlank(giftBoxList.getKey())) {
                    ResultBus resultBus = ResultBus.getInstance();
                    // The result is not handled here; ResultCallback hands it to the shared
                    // ResultBus for listeners elsewhere.
                    new PairQueryRequest(giftBoxList.getGameId(), giftBoxList.getId()).load(new ResultCallback(resultBus));
                    return;
                } else {
                    // The copy helper gets a kind 0 CopyToastRunnable, the one with the plain copy
                    // message.
                    TextHelper.copyToClipboard(giftBoxList.getKey(), new CopyToastRunnable(gameDetailGiftFragment, 0));
                    return;
                }
            default:
                GameDetailGiftFragment.openGiftDetail(gameDetailGiftFragment, (GiftBoxList) model);
                return;
        }
    }
}
