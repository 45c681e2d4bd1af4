/*
 * Builds the request objects for the game trading screens: the trading hall, the recommended list,
 * trade details, order creation, order payment, wallet-balance payment and trade search. Each
 * public method returns an anonymous RequestObservable subclass. Its request() builds the call on
 * TradeApiService through ClientRequest, and its transform() shapes the returned ResultBody for
 * the caller. The combined screens use Observable.zip to merge two calls into one Pair, and they
 * leave success checks to the caller. The list and search methods treat code 1 as success and
 * raise ResponseException on any other code or on an empty list. Order creation chains a
 * payment-password check into the order call.
 */
package com.module.platform.data.repository;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.DeviceHelper;
import com.android.basis.helper.JSONHelper;
import com.android.basis.thread.AppTaskExecutor;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.TradeApiService;
import com.module.platform.data.model.GameTradeList;
import com.module.platform.data.model.GameTradeNotice;
import com.module.platform.data.model.TradeDetail;

import io.reactivex.rxjava3.core.Observable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏交易
 */
public class TradeRepository {

    /***********************************************************************************************
     * 获取游戏交易大厅全部数据
     **********************************************************************************************/
    public RequestObservable<Pair<ResultBody<List<GameTradeNotice>>, ResultBody<List<GameTradeList>>>, Pair<ResultBody<List<GameTradeNotice>>, ResultBody<List<GameTradeList>>>> getGameTradeAllData(@NonNull LifecycleOwner owner, int type, int page) {
        // Input and output types are the same Pair, so transform only fills each ResultBody's
        // parsed result and keeps both code and message for the caller to check side by side.
        return new RequestObservable<Pair<ResultBody<List<GameTradeNotice>>, ResultBody<List<GameTradeList>>>, Pair<ResultBody<List<GameTradeNotice>>, ResultBody<List<GameTradeList>>>>(owner) {
            @Override
            protected Observable<Pair<ResultBody<List<GameTradeNotice>>, ResultBody<List<GameTradeList>>>> request() {
                // Observable.zip fails as soon as either source errors, so each source gets its
                // own onErrorReturn that turns a failure into a ResultBody. One failing side then
                // still yields a Pair.
                return Observable.zip(ClientRequest.getClient().create(TradeApiService.class).getGameTradeNotice().onErrorReturn(e -> {
                            // A ResponseException keeps the server's code and message. Any other
                            // throwable, such as an I/O failure, becomes code -202 with the
                            // throwable's message.
                            if (e instanceof ResponseException) {
                                ResponseException cause = (ResponseException) e;
                                return ResultBody.builder(cause.getCode(), cause.getMsg());
                            }
                            return ResultBody.builder(-202, e.getMessage());
                        }),
                        ClientRequest.getClient().create(TradeApiService.class).getGameTradeList(type, page).onErrorReturn(e -> {
                            if (e instanceof ResponseException) {
                                ResponseException cause = (ResponseException) e;
                                return ResultBody.builder(cause.getCode(), cause.getMsg());
                            }
                            return ResultBody.builder(-202, e.getMessage());
                        }), Pair::create);
            }

            @Override
            protected Pair<ResultBody<List<GameTradeNotice>>, ResultBody<List<GameTradeList>>> transform(Pair<ResultBody<List<GameTradeNotice>>, ResultBody<List<GameTradeList>>> data) {
                // Notices and list are parsed independently, and neither side's code is checked
                // here.
                return Pair.create(analysisPurchaseTradeNotice(data.first), analysisPurchaseTradeList(data.second));
            }
        };
    }

    /**
     * Sets a parsed list only when the raw data is a JSON array. Otherwise the body comes back
     * without setResult being called, as happens for a fallback body built by onErrorReturn.
     */
    private ResultBody<List<GameTradeNotice>> analysisPurchaseTradeNotice(ResultBody<List<GameTradeNotice>> result) {
        if (JSONHelper.isJsonArray(result.getData())) {
            result.setResult(JSONHelper.fromJsonToArray(result.getData(), GameTradeNotice.class));
        }
        return result;
    }

    /**
     * Unlike the notice parser this one does no shape check. It reads the "list" field of the data
     * object and parses that array into GameTradeList items. It is shared by getGameTradeAllData
     * and getTradeDetail.
     */
    private ResultBody<List<GameTradeList>> analysisPurchaseTradeList(ResultBody<List<GameTradeList>> result) {
        String json = JSONHelper.getValue(result.getData(), "list");
        result.setResult(JSONHelper.fromJsonToArray(json, GameTradeList.class));
        return result;
    }

    /***********************************************************************************************
     * 刷新/加载-获取游戏交易推荐列表信息
     **********************************************************************************************/
    public RequestObservable<ResultBody<List<GameTradeList>>, List<GameTradeList>> getGameTradeList(@NonNull LifecycleOwner owner, int type, int page) {
        // Pages through recommended trades for refresh and load-more, using the given type and
        // page number.
        return new RequestObservable<ResultBody<List<GameTradeList>>, List<GameTradeList>>(owner) {
            @Override
            protected Observable<ResultBody<List<GameTradeList>>> request() {
                // Failures are folded into a ResultBody so that transform handles network and
                // server errors on one path.
                return ClientRequest.getClient().create(TradeApiService.class).getGameTradeList(type, page).onErrorReturn(e -> {
                    if (e instanceof ResponseException) {
                        ResponseException cause = (ResponseException) e;
                        return ResultBody.builder(cause.getCode(), cause.getMsg());
                    }
                    return ResultBody.builder(-202, e.getMessage());
                });
            }

            @Override
            protected List<GameTradeList> transform(@NonNull ResultBody<List<GameTradeList>> body) throws ResponseException {
                // Only code 1 counts as success. For example, a fallback body with code -202 is
                // raised again here as ResponseException(-202, message).
                if (body.getCode() != 1) {
                    throw ResponseException.builder(body.getCode(), body.getMsg());
                }

                String json = JSONHelper.getValue(body.getData(), "list");
                List<GameTradeList> result = JSONHelper.fromJsonToArray(json, GameTradeList.class);

                // An empty page reaches the caller as a -202 error rather than as an empty list.
                if (result.isEmpty()) {
                    throw ResponseException.builder(-202, body.getMsg());
                }

                return result;
            }
        };
    }


    /***********************************************************************************************
     * 获取交易详情与交易推荐列表
     **********************************************************************************************/
    public RequestObservable<Pair<ResultBody<TradeDetail>, ResultBody<List<GameTradeList>>>, Pair<ResultBody<TradeDetail>, ResultBody<List<GameTradeList>>>> getTradeDetail(LifecycleOwner owner, String id, int page) {
        // Loads one trade's detail together with a page of recommended trades of type 1.
        return new RequestObservable<Pair<ResultBody<TradeDetail>, ResultBody<List<GameTradeList>>>, Pair<ResultBody<TradeDetail>, ResultBody<List<GameTradeList>>>>(owner) {
            @Override
            protected Observable<Pair<ResultBody<TradeDetail>, ResultBody<List<GameTradeList>>>> request() {
                // Only the list call has onErrorReturn. A failing detail call therefore ends the
                // zip with an error, while a failing list call becomes a fallback body in the
                // Pair.
                return Observable.zip(ClientRequest.getClient().create(TradeApiService.class).getTradeDetail(id),
                        ClientRequest.getClient().create(TradeApiService.class).getGameTradeList(1, page).onErrorReturn(e -> {
                            if (e instanceof ResponseException) {
                                ResponseException cause = (ResponseException) e;
                                return ResultBody.builder(cause.getCode(), cause.getMsg());
                            }
                            return ResultBody.builder(-202, e.getMessage());
                        }), Pair::create);
            }

            @Override
            protected Pair<ResultBody<TradeDetail>, ResultBody<List<GameTradeList>>> transform(Pair<ResultBody<TradeDetail>, ResultBody<List<GameTradeList>>> data) {
                // The detail side is parsed without a code check, and the list side reuses the
                // hall's list parser.
                return Pair.create(analysisBuyAccountDetail(data.first), analysisPurchaseTradeList(data.second));
            }
        };
    }

    /**
     * Parses the raw data into a TradeDetail unconditionally and stores it as the body's result.
     */
    private ResultBody<TradeDetail> analysisBuyAccountDetail(@NonNull ResultBody<TradeDetail> result) {
        result.setResult(JSONHelper.fromJson(result.getData(), TradeDetail.class));
        return result;
    }

    /***********************************************************************************************
     * 生成订单
     **********************************************************************************************/
    public RequestObservable<ResultBody<Pair<String, String>>, Pair<String, String>> createOrder(@NonNull Context context, @NonNull LifecycleOwner owner, String orderNumber, String paymentPassword) {
        // Two-step flow: verify the payment password, then place the order with the token it
        // returns. transform yields the order number and creation time.
        return new RequestObservable<ResultBody<Pair<String, String>>, Pair<String, String>>(owner) {
            @Override
            protected Observable<ResultBody<Pair<String, String>>> request() {
                // The chain subscribes on AppTaskExecutor's default scheduler. switchMap starts
                // placeOrder for each password-check emission and drops any earlier inner call.
                // Neither call has onErrorReturn, so a failure in either step reaches the caller
                // as an error.
                return ClientRequest.getClient().create(TradeApiService.class)
                        .checkPaymentPassword(paymentPassword)
                        .subscribeOn(AppTaskExecutor.getDefault().getScheduler())
                        .switchMap(body -> {
                            // The client IP is read when the password check emits, just before
                            // placeOrder, on the thread that delivers that emission.
                            String clientIP = DeviceHelper.getIpAddress(context);
                            // The token from the password check's data is passed straight into
                            // placeOrder.
                            String payToken = JSONHelper.getValue(body.getData(), "pay_token");
                            return ClientRequest.getClient().create(TradeApiService.class).placeOrder(orderNumber, clientIP, payToken);
                        });
            }

            @Override
            protected Pair<String, String> transform(ResultBody<Pair<String, String>> resultBody) throws ResponseException {
                // Data that is not a JSON object is raised as a ResponseException carrying the
                // response's own code and message.
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                String orderId = JSONHelper.getValue(resultBody.getData(), "ordernumberno");
                String createTime = JSONHelper.getValue(resultBody.getData(), "createtime");
                // Pair order is (value of "ordernumberno", value of "createtime").
                return Pair.create(orderId, createTime);
            }
        };
    }

    /***********************************************************************************************
     * 交易中心订单支付
     **********************************************************************************************/
    public RequestObservable<ResultBody<String>, Pair<String, String>> tradeOrderPay(String paymentMethod, String goodNo, String orderId, String money) {
        // Built with the no-argument constructor, so no LifecycleOwner is passed, unlike the other
        // methods here.
        return new RequestObservable<ResultBody<String>, Pair<String, String>>() {
            @Override
            protected Observable<ResultBody<String>> request() {
                //设置请求参数
                Map<String, String> params = new LinkedHashMap<>();
                // Parameters go into a LinkedHashMap, which keeps them in insertion order. goodNo
                // is sent as "ordernumber" and orderId as "ordernumberno".
                params.put("ordernumber", goodNo);
                params.put("ordernumberno", orderId);
                // order_type is the same fixed literal for every call of this method, and paycode
                // carries the caller's payment method.
                params.put("order_type", "Tarnsaction");
                params.put("paycode", paymentMethod);
                params.put("pay_amount", money);
                return ClientRequest.getClient().create(TradeApiService.class).tradeOrderPay(params);
            }

            @Override
            protected Pair<String, String> transform(ResultBody<String> resultBody) throws ResponseException {
                // Only a JSON-object body is accepted. Its "name" and "result" fields become the
                // Pair, in that order.
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                String name = JSONHelper.getValue(resultBody.getData(), "name");
                String result = JSONHelper.getValue(resultBody.getData(), "result");
                return Pair.create(name, result);
            }
        };
    }

    /***********************************************************************************************
     * 钱包余额支付
     **********************************************************************************************/
    public RequestObservable<ResultBody<String>, String> walletBalancePay(@NonNull LifecycleOwner owner, String goodsNo, String orderId, String money, String paypassword) {
        // Pays an order from the wallet balance, sending goods number, order id, amount and
        // payment password as-is.
        return new RequestObservable<ResultBody<String>, String>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(TradeApiService.class).walletBalancePay(goodsNo, orderId, money, paypassword);
            }

            @Override
            protected String transform(ResultBody<String> resultBody) {
                // Returns the raw data string, with no code or shape check.
                return resultBody.getData();
            }
        };
    }

    /***********************************************************************************************
     * 游戏交易搜索
     **********************************************************************************************/
    public RequestObservable<ResultBody<String>, List<GameTradeList>> getSearchTradeGame(@NonNull LifecycleOwner owner, String searchKey, int page) {
        // Searches trades by keyword page by page. It follows the same success and empty-list
        // rules as getGameTradeList, but the raw body is typed as a String.
        return new RequestObservable<ResultBody<String>, List<GameTradeList>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Failures become a ResultBody as in the other list calls, with -202 for errors
                // that are not a ResponseException.
                return ClientRequest.getClient().create(TradeApiService.class).getSearchTradeGame(searchKey, page).onErrorReturn(e -> {
                    if (e instanceof ResponseException) {
                        ResponseException cause = (ResponseException) e;
                        return ResultBody.builder(cause.getCode(), cause.getMsg());
                    }
                    return ResultBody.builder(-202, e.getMessage());
                });
            }

            @Override
            protected List<GameTradeList> transform(@NonNull ResultBody<String> body) throws ResponseException {
                // Any code other than 1, including a -202 fallback, is raised as
                // ResponseException.
                if (body.getCode() != 1) {
                    throw ResponseException.builder(body.getCode(), body.getMsg());
                }

                String json = JSONHelper.getValue(body.getData(), "list");
                List<GameTradeList> result = JSONHelper.fromJsonToArray(json, GameTradeList.class);

                // An empty search page is reported as error -202 with the server's message.
                if (result.isEmpty()) {
                    throw ResponseException.builder(-202, body.getMsg());
                }

                return result;
            }
        };
    }

}
