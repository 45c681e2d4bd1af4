/*
 * An RxJava Function whose behaviour is chosen by kind: 0 turns a pay-password check response into
 * a TradeApi.requestTradeBuy observable, 1 builds tab pages for a CategorySecondaryActivity, and
 * any other value creates a WeChat payment request through PaymentHelper. The second constructor
 * fixes kind at 2. context, payload and input are cast per branch, so their runtime types must
 * match the chosen kind or apply throws ClassCastException.
 */
package app.request;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.api.TradeApi;

import com.android.basis.adapter.fragment.FragmentPageAdapter;
import com.android.basis.helper.DeviceUtils;
import com.android.basis.helper.JSONHelper;
import com.xt3011.gameapp.find.CategorySecondaryActivity;
import com.xt3011.gameapp.payment.PaymentHelper;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

public final class DispatchFunction implements Function {

    public final int kind;
    public final Context context;
    public final Object payload;

    public DispatchFunction(Context context, Object payload, int kind) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
    }

    public DispatchFunction(String payload, FragmentActivity context) {
        this.kind = 2;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final Object apply(Object input) {
        return switch (this.kind) {
            case 0 -> {
                // Here payload is the order number sent to requestTradeBuy, and input must be an
                // ApiResponse whose data JSON holds pay_token; the device IP address is sent
                // alongside.
                final String ordernumberno = (String) payload;
                final ApiResponse<String> response = (ApiResponse<String>) input;
                final String ipAddress = DeviceUtils.getIpAddress(context);
                final String payToken = JSONHelper.getString(response.getData(), "pay_token");
                yield ApiClient.getInstance().createService(true, true, TradeApi.class)
                        .requestTradeBuy(ordernumberno, ipAddress, payToken);
            }
            case 1 -> CategorySecondaryActivity.createTabPages((CategorySecondaryActivity) context,
                    (FragmentPageAdapter) payload, (List) input);
            default -> PaymentHelper.createWeChatRequest((String) payload,
                    (FragmentActivity) context, (String) input);
        };
    }
}
