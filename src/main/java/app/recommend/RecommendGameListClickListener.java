/*
 * Handles item clicks in a recommend game list, with key choosing the behavior. Key 0 hands the
 * clicked item to the fragment's static click handler. Any other key opens the game detail screen
 * directly and passes only the item's game id.
 */
package app.recommend;

import android.view.View;

import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.recommend.RecommendGameListFragment;

import app.game.item.GameLinearItem;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.ui.callback2.OnItemClickListener;

public final class RecommendGameListClickListener implements OnItemClickListener {
    public final int key;
    public final RecommendGameListFragment fragment;

    public RecommendGameListClickListener(RecommendGameListFragment fragment, int key) {
        this.key = key;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        switch (key) {
            case 0:
                // Both branches need a GameLinearItem, or the cast throws ClassCastException.
                RecommendGameListFragment.handleItemClick(fragment, (GameLinearItem) item);
                break;
            default:
                GameLinearItem data1 = (GameLinearItem) item;
                RouteBuilder builder1 = RouteHelper
                        .getInstance()
                        .createRoute(fragment.requireContext(), GameDetailActivity.class);
                builder1.extras.putInt("game_id", data1.gameId);
                builder1.start();
                break;
        }
    }
}
