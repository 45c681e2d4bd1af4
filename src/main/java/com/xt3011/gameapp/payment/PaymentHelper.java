/*
 * Keeps one shared instance that shows a bottom sheet for choosing a payment method and launches
 * WeChat or Alipay payments from a server-supplied order string. Each launch first rejects an
 * empty order, then replaces the stored result callbacks with the one passed in. It then runs an
 * RxJava Flowable whose work happens on the io scheduler and whose results are delivered on the
 * Android main thread. The subscription uses AutoDispose with an unbound scope, so it is not tied
 * to any lifecycle. Outcomes reach callers through notifyPayResult as a pay type (1 for WeChat, 3
 * for Alipay), a result code and a message.
 */
package com.xt3011.gameapp.payment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.account.DownloadActionConsumer;
import app.gamedetail.FragmentEventRouter;
import app.payment.listener.PaymentResultConsumer;
import app.request.DispatchFunction;
import app.resource.ResultMapper;
import app.snackbar.CustomSnackBar;

import autodispose2.AutoDispose;
import autodispose2.FlowableSubscribeProxy;
import autodispose2.ScopeProvider;

import com.alipay.sdk.app.PayTask;
import com.android.basis.helper.AppUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.payment.callback.OnPayResultCallback;
import com.xt3011.gameapp.payment.callback.OnSelectedPaymentCallback;

import scheduler.SchedulerProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import network2.ApiConfig;

import pay.AliPayResult;

public class PaymentHelper {
    /**
     * Alipay success is reported with code 0, and the stream error paths report -1; other Alipay
     * failures pass Alipay's own status number instead.
     */
    public static final int PAY_SUCCESS_CODE = 0;
    public static final int PAY_FAILURE_CODE = -1;

    public static final String KEY_ALI_PAY = "alipay";
    public static final String KEY_WECHAT_PAY = "wxpay";

    /**
     * Copy-on-write, so notifyPayResult can iterate while a new launch clears and refills the set
     * on another thread. Being a set, the same callback object is stored only once.
     */
    private final CopyOnWriteArraySet<OnPayResultCallback> onPayResultCallbacks = new CopyOnWriteArraySet<>();
    /**
     * volatile is needed for the double-checked locking in getDefault, so no thread sees a
     * reference to a half-built instance.
     */
    private static volatile PaymentHelper manager;

    public static PaymentHelper getDefault() {

        if (manager == null) {

            synchronized (PaymentHelper.class) {

                // Checked again under the lock because another thread may have created the
                // instance between the first check and acquiring the monitor.
                if (manager == null) {

                    manager = new PaymentHelper();
                }
            }
        }
        return manager;
    }

    /**
     * 显示支付方式选择对话框
     *
     * @param fm                              FragmentManager对象
     * @param onPaymentMethodSelectedCallback 支付方式选择的点击回调
     */
    public void showPaymentMethodSelectDialog(@NonNull FragmentManager fm, OnSelectedPaymentCallback onPaymentMethodSelectedCallback) {

        // 构建可选的支付方式
        ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();

        // The ids 1 and 3 are the same payType codes that start() switches on.
        paymentMethods.add(new PaymentMethod(1, R.drawable.svg_wechat_logo, "微信支付", null, 17, null, 0, true));

        paymentMethods.add(new PaymentMethod(3, R.drawable.svg_alipay_logo, "支付宝支付", null, 17, null, 0, false));

        // 显示支付方式选择对话框
        showPaymentMethodSelectDialog(fm, paymentMethods, onPaymentMethodSelectedCallback);
    }

    /**
     * 显示支付方式选择对话框
     *
     * @param fm                              FragmentManager对象
     * @param paymentMethods                  可选的支付方式
     * @param onPaymentMethodSelectedCallback 支付方式选择的点击回调
     */
    public void showPaymentMethodSelectDialog(@NonNull FragmentManager fm, @NonNull ArrayList<PaymentMethod> paymentMethods, OnSelectedPaymentCallback onPaymentMethodSelectedCallback) {

        // 携带参数
        Bundle dialogArgs = new Bundle();
        // This key must match the one PaymentMethodSelectDialog.initData reads back.
        dialogArgs.putParcelableArrayList("payment_method", paymentMethods);
        PaymentMethodSelectDialog dialog = new PaymentMethodSelectDialog();
        // The callback is set on the instance directly rather than put in the Bundle, since Bundle
        // arguments must be parcelable.
        dialog.selectedCallback = onPaymentMethodSelectedCallback;
        dialog.showDialog(fm, "PaymentMethodSelectDialog", dialogArgs);
    }

    /**
     * 发起支付（默认方式）
     *
     * @param attacher          活动
     * @param payType           支付方式
     * @param orderString       订单信息
     * @param OnPayResultCallback 支付结果回调
     */
    public void start(FragmentActivity attacher, int payType, @NonNull String orderString, OnPayResultCallback OnPayResultCallback) {

        // Any payType other than 1 or 3 matches no case, so nothing is shown and no callback is
        // ever notified.
        switch (payType) {

            case 3:
                aliPay(attacher, orderString, OnPayResultCallback);
                break;

            case 1:
                weChatPay(attacher, orderString, OnPayResultCallback);
                break;
        }
    }

    /**
     * 检测微信APP是否安装
     *
     * @return 如果已安装，返回true；否则返回false
     */
    public boolean isWeChatInstalled() {

        Context context = AppUtils.getContext();
        // A fresh IWXAPI is built on each call, using whatever ApiConfig.wxAppId currently holds;
        // createWeChatRequest overwrites that value.
        return WXAPIFactory.createWXAPI(context, ApiConfig.wxAppId).isWXAppInstalled();
    }

    /**
     * 微信支付
     *
     * @param attacher          活动
     * @param orderString       订单信息
     * @param OnPayResultCallback 支付结果回调
     */
    public void weChatPay(@NonNull FragmentActivity attacher, @NonNull String orderString, OnPayResultCallback OnPayResultCallback) {

        // Returning here happens before the callback set is touched, so callbacks from an earlier
        // launch stay registered.
        if (orderString.isEmpty()) {

            CustomSnackBar.makeSnackBar(attacher, "获取订单信息失败!").show();
            return;
        }

        if (!getDefault().isWeChatInstalled()) {

            CustomSnackBar.makeSnackBar(attacher, "未检测到微信客户端，请安装后重试。").show();
            return;
        }

        // 清除旧的支付结果回调
        onPayResultCallbacks.clear();

        // 保存支付结果回调
        onPayResultCallbacks.add(OnPayResultCallback);

        // The pipeline creates the source and maps it on io, waits 200 ms, then switches to the
        // main thread. In subscribe, DownloadActionConsumer(13) takes each item and
        // PaymentResultConsumer(this, 0) takes the error. Unlike the Alipay path, this one has the
        // fixed delay.
        CustomSnackBar.makeSnackBar(attacher, "正在启动微信客户端，请稍等...");
        ((FlowableSubscribeProxy<Object>) Flowable
                .create(new androidx.constraintlayout.core.state.SharedTextCallback(orderString), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getDefault().io)
                .observeOn(SchedulerProvider.getDefault().io)
                .map(new DispatchFunction(orderString, attacher))
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)))
                .subscribe(new DownloadActionConsumer(13), new PaymentResultConsumer(this, 0));
    }

    private void handleWeChatErrorInternal(Throwable throwable) {

        // The throwable is not inspected; every WeChat stream error becomes type 1, code -1,
        // "支付失败!".
        notifyPayResult(1, -1, "支付失败!");
    }

    /**
     * 微信支付
     *
     * @param orderString 订单信息
     * @param attacher    活动
     */
    public static Pair createWeChatRequest(String orderString, FragmentActivity attacher, String emittedOrderString) {

        // The order must be a JSON object. A malformed string makes Gson throw, and a missing key
        // makes get return null, so getAsString throws.
        JsonElement weChatOrderElement = JsonParser.parseString(orderString);

        String appId = weChatOrderElement.getAsJsonObject().get("appid").getAsString();
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = weChatOrderElement.getAsJsonObject().get("partnerid").getAsString();
        request.prepayId = weChatOrderElement.getAsJsonObject().get("prepayid").getAsString();
        request.packageValue = weChatOrderElement.getAsJsonObject().get("package").getAsString();
        request.nonceStr = weChatOrderElement.getAsJsonObject().get("noncestr").getAsString();
        request.timeStamp = weChatOrderElement.getAsJsonObject().get("timestamp").getAsString();
        request.sign = weChatOrderElement.getAsJsonObject().get("sign").getAsString();
        // Writes the order's appid into the shared static config, so later isWeChatInstalled
        // checks use this id.
        ApiConfig.wxAppId = appId;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(attacher, appId);
        // The API handle and the request are paired so that sendWeChatRequest can send one through
        // the other.
        return Pair.create(wxapi, request);
    }

    public static void sendWeChatRequest(Pair weChatPair) {

        // sendReq returns a boolean, and only that boolean is logged here.
        Logger.error("微信支付请求结果：" + ((IWXAPI)weChatPair.first).sendReq((BaseReq)weChatPair.second));
    }

    /**
     * 支付宝支付
     *
     * @param attacher          活动
     * @param orderString       订单信息
     * @param OnPayResultCallback 支付结果回调
     */
    public void aliPay(@NonNull FragmentActivity attacher, @NonNull String orderString, OnPayResultCallback OnPayResultCallback) {

        if (orderString.isEmpty()) {

            CustomSnackBar.makeSnackBar(attacher, "获取订单信息失败!").show();
            return;
        }

        // 清除旧的支付结果回调
        onPayResultCallbacks.clear();

        // 保存支付结果回调
        onPayResultCallbacks.add(OnPayResultCallback);

        // The Alipay stream has no delay. Both its onNext and onError go to PaymentResultConsumer,
        // with ids 1 and 2.
        CustomSnackBar.makeSnackBar(attacher, "正在启动支付宝客户端，请稍等...");
        // 实例化支付请求
        ((FlowableSubscribeProxy<Object>) Flowable
                .create(new FragmentEventRouter(attacher, 15), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getDefault().io)
                .observeOn(SchedulerProvider.getDefault().io)
                .map(new ResultMapper(orderString, 6))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)))
                .subscribe(new PaymentResultConsumer(this, 1), new PaymentResultConsumer(this, 2));
    }

    /**
     * 检验支付宝客户端是否已安装
     *
     * @return 如果已安装，返回true；否则返回false
     */
    public boolean isAliPayInstalled() {

        try {

            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch turns that into false.
            PackageInfo info = AppUtils.getContext().getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return info != null;
        } catch (Exception e) {

            return false;
        }
    }

    public static void emitPayTask(@NonNull FragmentActivity attacher, FlowableEmitter emitter) {
        // Emits one PayTask bound to the activity; the emitter is never completed or failed here.
        emitter.onNext(new PayTask(attacher));
    }

    public static void emitOrderString(String orderString, FlowableEmitter orderStringEmitter) {

        orderStringEmitter.onNext(orderString);
    }

    public static AliPayResult requestAliPayOrder(String orderString, PayTask payTask) {

        // payV2 returns the Alipay result as a map, which AliPayResult wraps; passing true asks
        // the SDK to show its loading UI.
        return new AliPayResult(payTask.payV2(orderString, true));
    }

    /**
     * 处理支付宝支付结果
     *
     * @param aliPayResult 支付宝支付结果
     */
    private void handleAliPayResultInternal(AliPayResult aliPayResult) {

        // An empty status counts as 0. For example, "9000" parses to 9000 and is reported as code
        // 0, "支付成功!".
        if ((aliPayResult.resultStatus.isEmpty() ? 0 : Integer.parseInt(aliPayResult.resultStatus)) == 9000) {

            notifyPayResult(3, 0, "支付成功!");
        } else {

            // Any other status passes its parsed number through as the code; for example, "6001"
            // gives code 6001. The message is Alipay's memo with each "。" replaced by "!".
            notifyPayResult(3, aliPayResult.resultStatus.isEmpty() ? 0 : Integer.parseInt(aliPayResult.resultStatus), aliPayResult.memo.replaceAll("。", "!"));
        }
    }

    private void handleAliPayErrorInternal(Throwable throwable) {

        // As on the WeChat path, the throwable is dropped and a fixed code -1 is sent, here with
        // pay type 3.
        notifyPayResult(3, -1, "支付失败!");
    }

    /**
     * 通知支付结果
     *
     * @param payType    支付类型
     * @param resultCode 结果码
     * @param resultMsg  结果描述信息
     */
    public void notifyPayResult(int payType, int resultCode, String resultMsg) {

        // Each launch clears the set before adding, so this usually reaches only the latest
        // launch's callback. The loop walks a snapshot, so callbacks added during it are not
        // called.
        for (OnPayResultCallback onPayResultCallback : onPayResultCallbacks) {

            onPayResultCallback.onResult(payType, resultCode, resultMsg);
        }
    }

    /**
     * These public static bridges forward to the steps and handlers and add no logic of
     * their own.
     */
    public static void handleAliPayResult(PaymentHelper payHelper, AliPayResult orderRequestResult) {
        payHelper.handleAliPayResultInternal(orderRequestResult);
    }

    public static Pair invokeCreateWeChatRequest(String orderString, FragmentActivity attacher, String emittedOrderString) {
        return createWeChatRequest(orderString, attacher, emittedOrderString);
    }

    public static void invokeEmitPayTask(FragmentActivity attacher, FlowableEmitter emitter) {
        emitPayTask(attacher, emitter);
    }

    public static void invokeSendWeChatRequest(Pair weChatPair) {
        sendWeChatRequest(weChatPair);
    }

    public static void handleAliPayError(PaymentHelper payHelper, Throwable throwable) {
        payHelper.handleAliPayErrorInternal(throwable);
    }

    public static void handleWeChatError(PaymentHelper payHelper, Throwable throwable) {
        payHelper.handleWeChatErrorInternal(throwable);
    }

    public static void invokeEmitOrderString(String orderString, FlowableEmitter orderStringEmitter) {
        emitOrderString(orderString, orderStringEmitter);
    }

    public static AliPayResult invokeRequestAliPayOrder(String orderString, PayTask payTask) {
        return requestAliPayOrder(orderString, payTask);
    }
}
