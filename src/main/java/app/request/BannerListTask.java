/*
 * Loads the banner list from GameListApi.getGameBanner with the fixed argument 2 and converts the
 * JSON data string into BannerDataSource objects. parse accepts only responses whose code is 1 and
 * whose data decodes to at least one item.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameListApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.BannerDataSource;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

public final class BannerListTask extends BaseTaskObservable {

    public BannerListTask(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, GameListApi.class)
                .getGameBanner(2);
    }

    @Override
    public final List<BannerDataSource> parse(Object o) throws ApiException {
        final ApiResponse<String> response = (ApiResponse<String>) o;
        // Code 1 with an empty decoded list raises ApiException -202 carrying the server message;
        // any other code is raised as an ApiException with that code and message.
        if (response.getCode() == 1) {
            final List<BannerDataSource> list = JSONHelper.toList(BannerDataSource.class, response.getData());
            if (!list.isEmpty())
                return list;
            throw ApiException.builder(-202, response.getMsg());
        }
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
