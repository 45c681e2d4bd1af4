/*
 * Handles clicks on the recommend screen, with key choosing the destination: 0 opens search, 1 the
 * download list, and any other value the message center. Each route is built from the fragment's
 * context when the click happens, so the fragment must be attached.
 */
package app.recommend;

import android.view.View;

import com.xt3011.gameapp.download.GameDownloadListActivity;
import com.xt3011.gameapp.msg.MsgCenterActivity;
import com.xt3011.gameapp.recommend.RecommendFragment;
import com.xt3011.gameapp.search.SearchActivity;

import app.route.RouteBuilder;
import app.route.RouteHelper;

public final class RecommendClickListener implements View.OnClickListener {
    public final int key;
    public final RecommendFragment fragment;

    public RecommendClickListener(RecommendFragment fragment, int key) {
        this.key = key;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (key) {
            case 0:
                RouteBuilder builder0 = RouteHelper
                        .getInstance()
                        .createRoute(fragment.requireContext(), SearchActivity.class);
                // Passes search type 1 as an extra to the search screen.
                builder0.extras.putInt("search_type", 1);
                builder0.start();
                break;
            case 1:
                RouteBuilder builder2 = RouteHelper
                        .getInstance()
                        .createRoute(fragment.requireContext(), GameDownloadListActivity.class);
                // The download list and message center routes both require login, while the search
                // route does not.
                builder2.requireLogin = true;
                builder2.start();
                break;
            default:
                RouteBuilder builder1 = RouteHelper
                        .getInstance()
                        .createRoute(fragment.requireContext(), MsgCenterActivity.class);
                builder1.requireLogin = true;
                builder1.start();
                break;
        }
    }
}
