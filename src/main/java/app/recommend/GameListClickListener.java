/*
 * Handles two click targets on a mini-game list row owned by a fragment. A row click opens the
 * game detail screen with the item's id, and a download click launches a mini program.
 */
package app.recommend;

import android.view.View;

import app.game.item.BaseWxminiGameItem;
import com.xt3011.gameapp.game.component.OnClickDownloadListener;
import app.game.item.WxminiGameLinearItem;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.ui.callback2.OnItemClickListener;
import app.wxminiprogram.WxApiHelper;

import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.recommend.WxMiniGameListFragment;

public final class GameListClickListener implements OnClickDownloadListener, OnItemClickListener {

    public final WxMiniGameListFragment fragment;

    public GameListClickListener(WxMiniGameListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 行点击（游戏区域）→ 跳转 GameDetailActivity
     */
    @Override
    public void onItemClick(View view, int position, Object data) {
        // data must be a WxminiGameLinearItem, or the cast throws ClassCastException.
        BaseWxminiGameItem item = (WxminiGameLinearItem) data;
        RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), GameDetailActivity.class);
        // Extras are filled before start(), so the detail screen receives the id under game_id.
        builder.extras.putInt("game_id", item.gameId);
        builder.start();
    }

    /**
     * 行点击（下载区域）→ 启动微信小程序
     */
    @Override
    public void onClickDownload(Object data) {
        BaseWxminiGameItem item = (WxminiGameLinearItem) data;
        // The item's subtitle is the value passed to launchMiniProgram.
        WxApiHelper.getInstance().launchMiniProgram(item.subtitle);
    }
}
