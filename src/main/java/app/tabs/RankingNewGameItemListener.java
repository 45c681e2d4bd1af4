/*
 * Routes taps on new-game ranking rows the same way as the ranking list listener. A row tap opens
 * GameDetailActivity for the game id. A download tap goes to login when the user is logged out,
 * and otherwise to dispatch for an existing task or to enqueue for a new one.
 */
package app.tabs;

import android.view.View;

import androidx.annotation.Nullable;

import app.download.GameDownloadEntity;
import app.game.item.BaseGameItem;
import com.xt3011.gameapp.game.component.OnClickDownloadListener;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.ui.callback2.OnItemClickListener;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.find.RankingNewGameListFragment;
import com.xt3011.gameapp.game.GameDetailActivity;
import ui.gamelist.GameLinearItem;

/**
 * Handles taps on new-game ranking rows. Items must be ranked GameLinearItem rows, or the cast throws.
 */
public final class RankingNewGameItemListener implements OnClickDownloadListener, OnItemClickListener {

    public final RankingNewGameListFragment fragment;

    public RankingNewGameItemListener(RankingNewGameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The row must be a ui.gamelist GameLinearItem. It is read through BaseGameItem fields,
        // and the view and position arguments are not used.
        BaseGameItem gameItem = (GameLinearItem) item;
        // 跳转到游戏详情内
        // Opens the game detail screen and passes the game id under game_id.
        RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), GameDetailActivity.class);
        // 带上游戏id
        builder.extras.putInt("game_id", gameItem.gameId);
        builder.start();
    }

    @Override
    public void onClickDownload(Object item) {
        BaseGameItem gameItem = (GameLinearItem) item;
        // 未登录时先跳转登录
        if (!AccountHelper.getInstance().isLoggedIn()) {
            RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).start();
        } else {
            // 已经登录
            @Nullable GameDownloadEntity task = GameDownloadHelper.getInstance().getTask(gameItem.gameId);
            // A task already found for this gameId is reused, so tapping download again goes to
            // dispatch rather than enqueue.
            if (task != null) {
                // 已有下载任务
                GameDownloadHelper.getInstance().dispatch(task);
            } else {
                GameDownloadHelper helper = GameDownloadHelper.getInstance();
                // The enqueued task takes its id, category, name and tag straight from the row.
                helper.enqueue(gameItem.gameId, gameItem.category, gameItem.name, gameItem.tag);
            }
        }
    }

}
