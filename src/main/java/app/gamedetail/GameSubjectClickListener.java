/*
 * Handles taps on game rows in the subject list screen. A row tap reports a statistics event and
 * opens the game detail screen for that game. A download tap sends a logged-out user to the login
 * screen, and otherwise either reuses an existing download task or queues a new one. Both
 * callbacks cast the item data to GameLinearItem, so the adapter must supply only that type.
 */
package app.gamedetail;

import android.view.View;

import app.ui.callback2.OnItemClickListener;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.game.GameSubjectListActivity;
import app.download.GameDownloadEntity;
import app.game.item.BaseGameItem;
import com.xt3011.gameapp.game.component.OnClickDownloadListener;
import app.game.item.GameLinearItem;
import network2.StatisticsReporter;
import app.route.RouteBuilder;
import app.route.RouteHelper;

public final class GameSubjectClickListener implements
        OnClickDownloadListener, OnItemClickListener {

    public final GameSubjectListActivity activity;

    public GameSubjectClickListener(GameSubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View v, int position, Object itemData) {
        // Any other item type makes this cast throw ClassCastException.
        BaseGameItem item = (GameLinearItem) itemData;
        StatisticsReporter.getInstance().report(26, item.gameId, item.category);
        RouteBuilder builder = RouteHelper.getInstance().createRoute(
                activity, GameDetailActivity.class);
        // The detail screen receives the game under the "game_id" extra key.
        builder.extras.putInt("game_id", item.gameId);
        builder.start();
    }

    @Override
    public final void onClickDownload(Object itemData) {
        BaseGameItem item = (GameLinearItem) itemData;

        if (!AccountHelper.getInstance().isLoggedIn()) {     // 进入登录页面
            RouteHelper.getInstance().createLoginRoute(activity).start();
        } else {    // 添加下载
            GameDownloadEntity task = GameDownloadHelper.getInstance().getTask(item.gameId);
            // An existing task for this game id is dispatched rather than enqueued again, so one
            // game never gets two tasks.
            if (task != null) { // 已有下载任务
                GameDownloadHelper.getInstance().dispatch(task);
            } else {
                GameDownloadHelper.getInstance().enqueue(item.gameId, item.category, item.name, item.tag);
            }
        }
    }
}
