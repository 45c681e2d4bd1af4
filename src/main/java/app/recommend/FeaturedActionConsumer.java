/*
 * Handles actions from the featured page as an AndroidX Consumer, with key choosing how the
 * received value is read. Keys 0 to 4 cast the value to a banner, a card or a custom module entry.
 * They then open a screen through RouteHelper with the fragment's context, filling the extras that
 * screen reads. Any other key treats the value as an account and reloads the fragment's data.
 * requireContext is called on each action, so these routes need the fragment to be attached.
 */
package app.recommend;

import androidx.core.util.Consumer;

import app.route.RouteBuilder;
import app.route.RouteHelper;

import com.module.platform.data.model.Account;
import com.module.platform.data.model.BannerDataSource;
import com.module.platform.data.model.FeaturedCustomModule;
import com.xt3011.gameapp.account.QuestionSurveyActivity;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.recommend.FeaturedGameListFragment;
import com.xt3011.gameapp.recommend.RecommendGameListActivity;
import com.xt3011.gameapp.recommend.adapter.RecommendCardModelAdapter;

import network2.StatisticsReporter;

public final class FeaturedActionConsumer implements Consumer {
    /**
     * Selects the branch in accept; the value must match that branch's expected type, or the cast
     * throws ClassCastException.
     */
    public final int key;
    public final FeaturedGameListFragment fragment;

    public FeaturedActionConsumer(FeaturedGameListFragment fragment, int key) {
        this.key = key;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        switch (key) {
            case 0:
                BannerDataSource data0 = (BannerDataSource) value;
                // Reports the banner click with stat code 4, the game id and an empty name before
                // navigating.
                StatisticsReporter reporter0 = StatisticsReporter.getInstance();
                int gameId0 = data0.getGameId();
                String name0 = "";
                reporter0.reportStat(4, gameId0, name0);

                if (data0.getType() == 0) {
                    // type 0 opens the game detail page
                    RouteBuilder builder0 = RouteHelper
                            .getInstance()
                            .createRoute(fragment.requireContext(), GameDetailActivity.class);
                    builder0.extras.putInt("game_id",
                            data0.getGameId());
                    builder0.start();
                } else {
                    // any other type opens the question survey
                    RouteBuilder builder = RouteHelper
                            .getInstance()
                            .createRoute(fragment.requireContext(), QuestionSurveyActivity.class);
                    builder.extras.putInt("question_type",
                            4);
                    // The survey route requires login, unlike the game detail route above.
                    builder.requireLogin = true;
                    builder.start();
                }
                break;
            // Opens the game list screen in mode 3 with only the card's title; no list id is
            // passed.
            case 1:
                RecommendCardModelAdapter.CardBuilder param3 = (RecommendCardModelAdapter.CardBuilder) value;
                RouteBuilder builder1 = RouteHelper
                        .getInstance()
                        .createRoute(fragment.requireContext(), RecommendGameListActivity.class);
                builder1.extras.putString("game_list_title",
                        param3.getSafeTitle());
                builder1.extras.putInt("game_list_mode",
                        3);
                builder1.start();
                break;
            // Same route as case 1, but in mode 1.
            case 2:
                RecommendCardModelAdapter.CardBuilder param2 = (RecommendCardModelAdapter.CardBuilder) value;
                RouteBuilder builder2 = RouteHelper
                        .getInstance()
                        .createRoute(fragment.requireContext(), RecommendGameListActivity.class);
                builder2.extras.putString("game_list_title",
                        param2.getSafeTitle());
                builder2.extras.putInt("game_list_mode",
                        1);
                builder2.start();
                break;
            // Mode 0 lists games by id, so the card's type is passed as the list id, and tracking
            // is turned on with track id 24.
            case 3:
                RecommendCardModelAdapter.CardBuilder param0 = (RecommendCardModelAdapter.CardBuilder) value;
                RouteBuilder builder = RouteHelper
                        .getInstance()
                        .createRoute(fragment.requireContext(), RecommendGameListActivity.class);
                builder.extras.putString("game_list_title",
                        param0.getSafeTitle());
                builder.extras.putInt("game_model_list_id",
                        param0.type);
                builder.extras.putInt("game_list_mode",
                        0);
                builder.extras.putBoolean("track_enable", true);
                builder.extras.putInt("track_id",
                        24);
                builder.start();
                break;
            // A custom module entry also uses mode 0, with its own item id as the list id and no
            // tracking extras.
            case 4:
                FeaturedCustomModule.ListItem data = (FeaturedCustomModule.ListItem) value;
                RouteBuilder builder3 = RouteHelper
                        .getInstance()
                        .createRoute(fragment.requireContext(), RecommendGameListActivity.class);
                builder3.extras.putString("game_list_title",
                        data.getDisplayTitle());
                builder3.extras.putInt("game_model_list_id",
                        data.getItemId());
                builder3.extras.putInt("game_list_mode",
                        0);
                builder3.start();
                break;
            default:
                // An account change only triggers a reload; the account value itself is not read.
                Account data5 = (Account) value;
                fragment.loadData();
                break;
        }
    }
}
