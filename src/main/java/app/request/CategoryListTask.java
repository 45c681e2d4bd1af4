/*
 * Fetches the article list for one category id through BtApi.getBtProblems, wraps the call with
 * DimensionUtils.mapList using the constant 14, and reads the response's "list" entry as
 * NoticeArticle items. parse fails unless the code is 1 and the list is non-empty.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.BtApi;
import app.error.ApiException;
import app.model2.NoticeArticle;
import app.resource.BaseTaskObservable;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

import util.DimensionUtils;

public final class CategoryListTask extends BaseTaskObservable {

    public final int categoryId;

    public CategoryListTask(LifecycleOwner owner, int categoryId) {
        super(owner);
        this.categoryId = categoryId;
    }

    @Override
    public final Observable<ApiResponse<List<NoticeArticle>>> createSource() {

        return DimensionUtils.mapList(14, ApiClient.getInstance().createService(true, true, BtApi.class)
                .getBtProblems(categoryId));
    }

    @Override
    public final List<NoticeArticle> parse(Object o) throws ApiException {
        final ApiResponse<List<NoticeArticle>> response = (ApiResponse<List<NoticeArticle>>) o;
        if (response.getCode() == 1) {
            // The items come from the "list" key via DimensionUtils.parseList; code 1 with no
            // articles becomes ApiException -202 with the server message.
            final List<NoticeArticle> list = DimensionUtils.parseList(
                    response, "list", NoticeArticle.class);
            if (!list.isEmpty())
                return list;
            throw ApiException.builder(-202, response.getMsg());
        }
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
