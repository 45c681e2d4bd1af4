/*
 * Searches trade listings by keyword, one page at a time, and returns them as GameTradeList
 * objects parsed from the "list" array. A network failure becomes an ordinary response through
 * ErrorResponseMapper, so convert's checks decide the outcome. A code other than 1 throws with the
 * reply's code and message, and an empty list throws with -202.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.TradeApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import com.module.platform.data.model.GameTradeList;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;
import network2.ApiClient;
import network2.ApiResponse;

public final class GameTradeListLoader extends BaseTaskObservable {

    public final int page;
    public final String keyword;

    /**
     * keyword and page are passed unchanged to getTransactionBannerByGame, and an empty page
     * surfaces as the -202 error.
     */
    public GameTradeListLoader(final LifecycleOwner owner, final String keyword, final int page) {
        super(owner);
        this.keyword = keyword;
        this.page = page;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        // onErrorReturn turns a failed request into a normal emission built by ErrorResponseMapper.
        // convert then runs on that value too.
        return ApiClient.getInstance().createService(true, true, TradeApi.class).getTransactionBannerByGame(keyword, page).onErrorReturn(new ErrorResponseMapper(5));
    }

    @Override
    public Object convert(final Object result) throws ApiException {
        final ApiResponse<String> apiResponse = (ApiResponse<String>) result;
        if (apiResponse.getCode() != 1) {
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        final List<GameTradeList> value = DimensionUtils.parseList(apiResponse, "list", GameTradeList.class);
        if (value.isEmpty()) {
            throw ApiException.builder(-202, apiResponse.getMsg());
        }
        return value;
    }
}
