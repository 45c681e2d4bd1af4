/*
 * Queries the buy status of one order by its code and returns it in a TripleResult. createSource
 * calls OrderApi.getBuyInfo with the code. convert packs three values: the status given to the
 * constructor, the parsed buy status, and the server message.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.OrderApi;
import app.error.ApiException;
import app.model2.TripleResult;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 查询订单的购买状态
 */
public final class BuyStatusRequest extends BaseTaskObservable<ApiResponse<String>, TripleResult<Integer, Integer, String>> {

    private final String code;
    /**
     * Never sent to the server; it is only echoed back as the first element of the result.
     */
    private final int status;

    public BuyStatusRequest(LifecycleOwner owner, String code, int status) {
        super(owner);
        this.code = code;
        this.status = status;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance()
                .createService(true, true, OrderApi.class)
                .getBuyInfo(this.code);
    }

    @Override
    public TripleResult<Integer, Integer, String> convert(ApiResponse<String> response) throws ApiException {
        if (!JSONHelper.isValid(response.getData())) {
            throw ApiException.builder(response.getCode(), response.getMessage());
        } else {
            // The default of 1 is kept when "buy_status" is missing or blank. For example, "3"
            // yields (status, 3, message) and "" yields (status, 1, message). Text that is not
            // numeric makes Integer.parseInt throw NumberFormatException.
            int buyStatus = 1;
            String buyStatusText = JSONHelper.getString(response.getData(), "buy_status");
            if (TextHelper.isNotBlank(buyStatusText))
                buyStatus = Integer.parseInt(buyStatusText);
            return new TripleResult<>(this.status, buyStatus, response.getMessage());
        }
    }
}
