/*
 * Handles clicks that lead to a game's details or to login. As an item listener it opens
 * GameDetailActivity with the clicked item's game_id, casting the item to GameGridItem for type 1
 * and to GameLinearItem otherwise. The linear path first reports statistic 19 with the game id and
 * the category. As a link listener it ignores the clicked text and opens the login route.
 */
package state;

import android.content.Context;
import android.view.View;

import com.xt3011.gameapp.game.GameDetailActivity;

import autolink.OnLinkClickListener;
import app.game.item.BaseGameItem;
import app.game.item.GameGridItem;
import app.game.item.GameLinearItem;
import app.ui.callback2.OnItemClickListener;
import network2.StatisticsReporter;
import app.route.RouteBuilder;
import app.route.RouteHelper;

public final class GameDetailClickHandler implements OnLinkClickListener, OnItemClickListener {
    public final int type;
    public final Context context;

    public GameDetailClickHandler(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        switch (type) {
            case 1: {
                // The cast must match type: a linear item with type 1, or a grid item with any
                // other type, throws ClassCastException.
                BaseGameItem gridItem = (GameGridItem) data;
                RouteBuilder builder = RouteHelper.getInstance()
                        .createRoute(context, GameDetailActivity.class);
                builder.extras.putInt("game_id", gridItem.gameId);
                builder.start();
                break;
            }

            default: {
                BaseGameItem linearItem = (GameLinearItem) data;
                StatisticsReporter.getInstance().reportStat(19, linearItem.gameId, linearItem.category);
                RouteBuilder builder = RouteHelper.getInstance()
                        .createRoute(context, GameDetailActivity.class);
                builder.extras.putInt("game_id", linearItem.gameId);
                builder.start();
                break;
            }
        }
    }

    @Override
    public void onLinkClick(String link) {
        // TokenExceedStateCallback creates this handler with type 0 for its 登录 link, so type only
        // matters for item clicks.
        RouteHelper.getInstance()
                .createLoginRoute(context)
                .start();
    }
}
