/*
 * Handles clicks in another recommend game list: item clicks open game detail through the
 * fragment's static helper. Download clicks send a user who is not logged in to the login screen;
 * otherwise they act on that game's download task.
 */
package app.recommend;

import android.view.View;


import com.module.platform.data.db.AccountHelper;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.recommend.RecommendOtherGameListFragment;

import app.download.GameDownloadEntity;
import com.xt3011.gameapp.game.component.OnClickDownloadListener;
import app.game.item.GameLinearItem;
import app.route.RouteHelper;
import app.ui.callback2.OnItemClickListener;

public final class RecommendOtherClickListener implements OnClickDownloadListener, OnItemClickListener {
    public final RecommendOtherGameListFragment fragment;

    public RecommendOtherClickListener(RecommendOtherGameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        RecommendOtherGameListFragment.openGameDetail(fragment, (GameLinearItem) item);
    }

    @Override
    public void onClickDownload(Object item) {
        GameLinearItem model = (GameLinearItem) item;
        // When no one is logged in, only the login route starts and no download is touched.
        if (!AccountHelper.getInstance().isLoggedIn()) {
            RouteHelper
                    .getInstance()
                    .createLoginRoute(fragment.requireContext())
                    .start();
        } else {
            GameDownloadEntity task = GameDownloadHelper.getInstance().getTask(model.gameId);

            // If a task already exists for this game id, it is dispatched rather than starting a
            // second download. Only when none exists is a new one started, with id, category, name
            // and tag.
            if (task != null) {
                GameDownloadHelper.dispatch(task);
            } else {
                GameDownloadHelper.getInstance().startDownload(
                        model.gameId, model.category,
                        model.name, model.tag
                );
            }
        }
    }
}
