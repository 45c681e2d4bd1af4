/*
 * Drives a download-list screen through one load. On start it shows the default state and disables
 * the given view. On success it shows the list, or the empty state if there is nothing to show. On
 * error it keeps the content and shows a message. The view is re-enabled on success and on error,
 * not in onComplete, which does nothing.
 */
package navigation;

import android.view.View;

import com.xt3011.gameapp.download.GameDownloadListActivity;

import java.util.List;

import app.error.ApiException;
import app.resource.TaskCallback;

/**
 * 下载列表请求回调
 */
public final class DownloadListCallback implements TaskCallback {
    public final GameDownloadListActivity activity;

    public final View view;

    public DownloadListCallback(GameDownloadListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStart() {
        this.activity.viewState.showDefault();
        // Disabling the view blocks a second trigger while this load is running.
        this.view.setClickable(false);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(Object object) {
        // The result is cast to a raw List and handed to the adapter without an element check.
        final List list = (List) object;
        view.setClickable(true);
        // An empty result shows the list's empty state (whose reload loads the tasks again), as
        // the first load does.
        if (list.isEmpty()) {
            // Code -202 marks this as the empty case for the view state.
            activity.viewState.showDefaultData(ApiException.builder(-202));
            return;
        }
        activity.viewState.showContent();
        activity.adapter.replaceItems(list);
    }

    @Override
    public void onError(ApiException exception) {
        // An error keeps the current content on screen and reports the message in a snackbar
        // instead of switching to an error page.
        this.activity.viewState.showContent();
        this.activity.showSnackBar(exception.getMsg());
        this.view.setClickable(true);
    }
}
