/*
 * Receives WeChat payment results: the activity creates a WeChat API handle for the configured app
 * id and feeds each incoming intent to it, and the SDK then calls back onReq or onResp. onResp
 * turns the error code into a user message, reports the code and message to PaymentHelper's
 * default instance, then finishes every WXPayEntryActivity on the activity stack.
 */
package com.xt3011.gameapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basis.helper.ActivityStack;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xt3011.gameapp.payment.PaymentHelper;

import network2.ApiConfig;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI weChatApi;

    /**
     * Success, user cancel and auth denied each get their own message, and every other code falls
     * to the generic failure text.
     */
    @NonNull
    private String getResultMessage(int errCode) {
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                return "支付成功";

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                return "您已取消支付!";

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                return "您已拒绝支付!";

            default:
                return "支付失败!";
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        weChatApi = WXAPIFactory.createWXAPI(this, ApiConfig.wxAppId);
        try {
            // Exceptions while handling the launch intent are printed and not rethrown, so
            // onCreate still completes.
            weChatApi.handleIntent(this.getIntent(), this);
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the launch
        // one.
        setIntent(intent);
        // Unlike onCreate, exceptions here propagate, and the handle created in onCreate must
        // already exist.
        weChatApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(@NonNull final BaseReq baseRequest) {
        System.out.println("微信支付WXPayEntryActivity" + (baseRequest.getType() + "\t" + baseRequest.transaction));
    }

    @Override
    public void onResp(@NonNull final BaseResp baseResponse) {
        final int errCode = baseResponse.errCode;
        final String flag = getResultMessage(errCode);

        System.out.println("微信支付WXPayEntryActivity" + (errCode + "\t" + flag));

        PaymentHelper.getDefault().notifyPayResult(
                1,
                errCode, flag
        );
        ActivityStack.getInstance().finishActivities(WXPayEntryActivity.class);
    }
}
