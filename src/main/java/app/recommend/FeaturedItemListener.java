/*
 * Routes list events from the featured page: item clicks open game detail, download clicks start a
 * download through the fragment, and pull-to-refresh goes to the fragment's static helper. One
 * kind field drives both click methods, but their switches name different kind values. An
 * instance's kind therefore picks a case in each method on its own. In onItemClick, a kind that
 * matches no case falls to the grid branch, which opens detail without reporting a statistic.
 */
package app.recommend;

import android.view.View;


import com.xt3011.gameapp.game.component.OnClickDownloadListener;
import app.game.item.GameGridItem;
import app.game.item.GameLinearItem;
import app.gamelist.GameLinearStyleItem;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.ui.callback2.OnItemClickListener;
import app.ui.select.LayoutProvider;

import com.module.platform.data.model.FeaturedDailyRecommend;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.recommend.FeaturedGameListFragment;

import network2.StatisticsReporter;

import refresh.OnRefreshListener;

public final class FeaturedItemListener implements
        OnRefreshListener,
        OnClickDownloadListener,
        OnItemClickListener {
    /**
     * Kinds 2, 4 and 6 are named in onItemClick and kinds 1 and 3 in onClickDownload; every other
     * value takes each method's default branch.
     */
    public final int kind;
    public final FeaturedGameListFragment fragment;

    public FeaturedItemListener(FeaturedGameListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        switch (kind) {
            case 2:
                // Daily recommendations report stat code 18 with their recommend id and name. The
                // same recommend id is used as the game id for the detail page.
                FeaturedDailyRecommend data2 = (FeaturedDailyRecommend) item;
                StatisticsReporter.getInstance().reportStat(18, data2.getRecommendId(), data2.getName());
                RouteBuilder builder2 = RouteHelper
                        .getInstance()
                        .createRoute(fragment.requireContext(), GameDetailActivity.class);
                builder2.extras.putInt("game_id", data2.getRecommendId());
                builder2.start();
                break;
            case 4:
                // Grid items report code 19 and linear items code 24, each passing the item's
                // category field as the stat text.
                GameGridItem data0 = (GameGridItem) item;
                StatisticsReporter.getInstance().reportStat(19, data0.gameId, data0.category);
                RouteBuilder builder0 = RouteHelper
                        .getInstance()
                        .createRoute(fragment.requireContext(), GameDetailActivity.class);
                builder0.extras.putInt("game_id", data0.gameId);
                builder0.start();
                break;
            case 6:
                GameLinearItem data1 = (GameLinearItem) item;
                StatisticsReporter.getInstance().reportStat(24, data1.gameId, data1.category);
                RouteBuilder builder1 = RouteHelper
                        .getInstance()
                        .createRoute(fragment.requireContext(), GameDetailActivity.class);
                builder1.extras.putInt("game_id", data1.gameId);
                builder1.start();
                break;
            default:
                GameGridItem data = (GameGridItem) item;
                RouteBuilder builder = RouteHelper
                        .getInstance()
                        .createRoute(fragment.requireContext(), GameDetailActivity.class);
                builder.extras.putInt("game_id", data.gameId);
                builder.start();
                break;
        }
    }

    @Override
    public void onClickDownload(Object item) {
        switch (kind) {
            case 1:
                // The daily recommendation passes id, icon, name and file URL; the item branches
                // below pass gameId, name, category and tag in the same four argument slots.
                FeaturedDailyRecommend data3 = (FeaturedDailyRecommend) item;
                fragment.downloadGame(
                        data3.getRecommendId(), data3.getIcon(), data3.getName(), data3.getFileUrl()
                );
                break;
            case 3:
                GameLinearStyleItem data2 = (GameLinearStyleItem) item;
                fragment.downloadGame(
                        data2.gameId, data2.name, data2.category, data2.tag
                );
                break;
            default:
                GameLinearItem data1 = (GameLinearItem) item;
                fragment.downloadGame(
                        data1.gameId, data1.name, data1.category,
                        data1.tag
                );
                break;
        }
    }

    @Override
    public void onRefresh(LayoutProvider provider) {
        // The layout provider is not read; the refresh is handled wholly by the fragment.
        FeaturedGameListFragment.onRefresh(fragment);
    }
}
