/*
 * Task callback for the hot search tag request. A successful result is cast to List and set into
 * the view model's suggestions. An error is only logged with its message, and start and complete
 * do nothing.
 */
package app.search.callback;

import app.error.ApiException;
import app.resource.TaskCallback;

import com.xt3011.gameapp.search.viewmodel.SearchViewModel;

import logging.Logger;

import java.util.List;

public final class SearchTagCallback implements TaskCallback {

    public final SearchViewModel viewModel;

    public SearchTagCallback(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(ApiException e) {
        Logger.error("获取热搜标签异常：" + e.getMsg());
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a List or null; anything else fails the cast.
        List labels = (List) data;
        viewModel.suggestions.setValue(labels);
    }
}
