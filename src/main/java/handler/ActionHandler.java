package handler;

import android.view.View;

import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;

import app.download.GameDownloadEntity;
import app.reload.ConfigHolder;
import app.ui.callback2.OnItemClickListener;

import state.EmptyStateCallback;
import state.LoadingStateCallback;
import state.StateCallbacks;

import viewstate.host.ViewStateConfig;

/**
 * The download manager's handlers: kind 28 is the row's action button (download, pause, continue,
 * retry, install or open, by the task's state); kind 29 gives the list's page states (loading,
 * and "暂无下载记录" when empty).
 */
public final class ActionHandler implements OnItemClickListener<GameDownloadEntity>, ConfigHolder {

    public final int kind;

    public ActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onItemClick(View clickedView, int position, GameDownloadEntity model) {
        GameDownloadHelper.dispatch(model);
    }

    @Override
    public ViewStateConfig config() {
        ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
        builder.addCallback(new EmptyStateCallback("暂无下载记录", R.drawable.icon_no_download_record));
        builder.viewClass = LoadingStateCallback.class;
        return new ViewStateConfig(builder);
    }
}
