/*
 * Click handler for the find-game screen's header actions, chosen by the action code given at
 * construction. Code 0 opens SearchActivity, and any other value opens the game download list.
 */
package app.tabs;

import android.view.View;

import app.route.RouteBuilder;
import app.route.RouteHelper;
import com.xt3011.gameapp.download.GameDownloadListActivity;
import com.xt3011.gameapp.find.FindGameFragment;
import com.xt3011.gameapp.search.SearchActivity;

public final class FindGameTabClickListener implements View.OnClickListener {

    public final FindGameFragment fragment;
    public final int action;

    public FindGameTabClickListener(FindGameFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {
        switch(action){

            case 0: {
                //搜索

                RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), SearchActivity.class);
                // 搜索游戏
                builder.extras.putInt("search_type", 2);
                builder.start();
                break;
            }
            // Every action except 0 lands here, negative ones included, so a new action code needs
            // its own case or it opens the download list.
            default: {
                // 游戏下载
                RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), GameDownloadListActivity.class);
                builder.requireLogin = true;
                builder.start();
                break;
            }
        }
    }
}
