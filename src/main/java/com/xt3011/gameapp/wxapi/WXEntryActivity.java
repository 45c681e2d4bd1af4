/*
 * Receives WeChat SDK callbacks and reports each response's result to ShareManager. Every intent,
 * whether from creation or reuse, goes to an IWXAPI built with the configured app id, which then
 * calls onReq or onResp.
 */
package com.xt3011.gameapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basis.helper.ActivityStackHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.share.ShareManager;
import app.share.SharePlatform;

import network2.ApiConfig;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI weChatApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weChatApi = WXAPIFactory.createWXAPI(this, ApiConfig.WECHAT_APP_ID);
        // Any exception while handling the first intent is printed and swallowed, so onCreate
        // still completes.
        try { weChatApi.handleIntent(this.getIntent(), this); } catch (Exception ignore) { ignore.printStackTrace(); }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent returning the latest one.
        this.setIntent(intent);
        weChatApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) { System.out.println("微信支付WXEntryActivity" + baseReq.getType() + "\t" + baseReq.transaction); }

    @Override
    public void onResp(@NonNull BaseResp baseResp) {
        System.out.println("微信支付WXEntryActivity" + baseResp.errCode + "\t" + baseResp.errStr);
        // An errCode of 0 counts as success; any other code is passed with errStr to
        // notifyFailure, tagged as WeChat.
        if (baseResp.errCode == 0) ShareManager.getInstance().notifySuccess();
        else ShareManager.getInstance().notifyFailure(SharePlatform.Wechat, baseResp.errCode, baseResp.errStr);
        // Closes this activity once a response has been handled.
        ActivityStackHelper.getDefault().finishActivity(WXEntryActivity.class);
    }
}
