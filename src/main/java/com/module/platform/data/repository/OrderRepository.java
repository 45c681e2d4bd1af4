/*
 * Builds lifecycle-bound requests for recharge orders, rebate orders, bought and sold account
 * trades, and trade status, each as an anonymous RequestObservable. In each one, request() creates
 * a service from ClientRequest and transform() turns the ResultBody into the value the caller
 * receives. List calls fold failures into a ResultBody through onErrorReturn, then turn any code
 * other than 1, or an empty list, into a ResponseException. Detail and status calls judge success
 * by whether the data is a JSON object. The close and take-down calls pair the caller's list
 * position with the server message.
 */
package com.module.platform.data.repository;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.OrderApiService;
import com.module.platform.data.api.service.TradeApiService;
import com.module.platform.data.model.RebateOrderList;
import com.module.platform.data.model.RechargeOrderDetail;
import com.module.platform.data.model.RechargeOrderList;
import app.model2.TradeOrder;
import com.module.platform.data.model.TradeDetail;
import com.module.platform.data.model.TradeSoldOrderList;
import com.module.platform.data.model.TripleBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields, so one instance can serve every call. Each call builds a fresh RequestObservable,
 * passing the given LifecycleOwner to its constructor and capturing the arguments.
 */
public class OrderRepository {
    /**
     * 充值订单列表
     *
     * @param type 类型
     * @param page 页码
     */
    public RequestObservable<ResultBody<String>, List<RechargeOrderList>> getRechargeOrderList(LifecycleOwner owner,
                                                                                               int type, int page) {
        return new RequestObservable<ResultBody<String>, List<RechargeOrderList>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Failures are not passed on as errors. A ResponseException keeps its code and
                // message, and any other throwable becomes code -202 with its message, so
                // transform's code check turns both back into a ResponseException.
                return ClientRequest.getClient().create(OrderApiService.class)
                        .getRechargeOrderList(type, page)
                        .onErrorReturn(error -> {
                            if (error instanceof ResponseException) {
                                ResponseException exception = (ResponseException) error;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            } else {
                                return ResultBody.builder(-202, error.getMessage());
                            }
                        });
            }

            @Override
            protected List<RechargeOrderList> transform(ResultBody<String> resultBody) throws ResponseException {
                // Only code 1 counts as success. For example, a network failure mapped to -202
                // above ends here as a ResponseException with code -202.
                if (resultBody.getCode() != 1) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                // The orders are nested under the orderList key of the data JSON, not at its top
                // level.
                String result = JSONHelper.getValue(resultBody.getData(), "orderList");
                List<RechargeOrderList> list = JSONHelper.fromJsonToArray(result, RechargeOrderList.class);
                // A page with no orders reaches the caller as a ResponseException with code -202,
                // the same code used above for transport failures, so the two differ only by
                // message.
                if (list.isEmpty()) {
                    throw ResponseException.builder(-202, "暂无充值订单");
                }
                return list;
            }
        };
    }

    /**
     * 充值订单详情
     *
     * @param orderNo 充值订单编号
     */
    public RequestObservable<ResultBody<String>, RechargeOrderDetail> getRechargeOrderDetail(LifecycleOwner owner,
                                                                                             String orderNo) {
        return new RequestObservable<ResultBody<String>, RechargeOrderDetail>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Unlike the list calls, no onErrorReturn is attached, so transport failures leave
                // this observable as errors rather than as a ResultBody.
                return ClientRequest.getClient().create(OrderApiService.class)
                        .getRechargeOrderDetail(orderNo);
            }

            @Override
            protected RechargeOrderDetail transform(ResultBody<String> resultBody) throws ResponseException {
                // Success is judged by the shape of the data, not by the code. Data that is not a
                // JSON object is rethrown with the server's code and message, whatever that code
                // is.
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                // The detail object sits under the orderInfo key.
                String result = JSONHelper.getValue(resultBody.getData(), "orderInfo");
                return JSONHelper.fromJson(result, RechargeOrderDetail.class);
            }
        };
    }

    /**
     * 返利订单列表
     *
     * @param status 状态
     * @param page   页码
     */
    public RequestObservable<ResultBody<String>, List<RebateOrderList>> getRebateOrderList(LifecycleOwner owner,
                                                                                           int status, int page) {
        return new RequestObservable<ResultBody<String>, List<RebateOrderList>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Same fallback as the recharge list: ResponseException keeps its code and
                // message, and other failures become code -202.
                return ClientRequest.getClient().create(OrderApiService.class)
                        .getRebateOrderList(status, page)
                        .onErrorReturn(error -> {
                            if (error instanceof ResponseException) {
                                ResponseException exception = (ResponseException) error;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            } else {
                                return ResultBody.builder(-202, error.getMessage());
                            }
                        });
            }

            @Override
            protected List<RebateOrderList> transform(ResultBody<String> resultBody) throws ResponseException {
                if (resultBody.getCode() != 1) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                // Rebate orders are read from the list key, unlike orderList for recharge orders.
                String result = JSONHelper.getValue(resultBody.getData(), "list");
                List<RebateOrderList> list = JSONHelper.fromJsonToArray(result, RebateOrderList.class);
                if (list.isEmpty()) {
                    throw ResponseException.builder(-202, "暂无返利订单");
                }
                return list;
            }
        };
    }

    /**
     * 买号交易订单列表
     *
     * @param status 状态，为 0 时不传
     * @param page   页码
     */
    public RequestObservable<ResultBody<String>, List<TradeOrder>> getBuyTradeOrderList(LifecycleOwner owner,
                                                                                               int status, int page) {
        return new RequestObservable<ResultBody<String>, List<TradeOrder>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Parameters go in a map so that buy_status can be left out. Status 0 with page 2
                // sends only {page=2}, while status 3 with page 2 also sends buy_status=3.
                Map<String, String> params = new HashMap<>();
                params.put("page", String.valueOf(page));
                if (status != 0) {
                    params.put("buy_status", String.valueOf(status));
                }
                return ClientRequest.getClient().create(OrderApiService.class)
                        .getBuyTradeOrderList(params)
                        .onErrorReturn(error -> {
                            if (error instanceof ResponseException) {
                                ResponseException exception = (ResponseException) error;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            } else {
                                return ResultBody.builder(-202, error.getMessage());
                            }
                        });
            }

            @Override
            protected List<TradeOrder> transform(ResultBody<String> resultBody) throws ResponseException {
                if (resultBody.getCode() != 1) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                // Here the data itself is parsed as the array, with no wrapping key.
                List<TradeOrder> list = JSONHelper.fromJsonToArray(resultBody.getData(), TradeOrder.class);
                if (list.isEmpty()) {
                    throw ResponseException.builder(-202, "暂无数据");
                }
                return list;
            }
        };
    }

    /**
     * 获取订单交易状态
     *
     * @param position 当前交易的索引
     * @param orderNo  订单号
     */
    public RequestObservable<ResultBody<String>, TripleBody<Integer, Integer, String>> getOrderTradeStatus(LifecycleOwner owner,
                                                                                                          int position,
                                                                                                          String orderNo) {
        return new RequestObservable<ResultBody<String>, TripleBody<Integer, Integer, String>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // No onErrorReturn here, so transport failures arrive as errors, not as a
                // ResultBody.
                return ClientRequest.getClient().create(OrderApiService.class).getOrderTradeStatus(orderNo);
            }

            @Override
            protected TripleBody<Integer, Integer, String> transform(ResultBody<String> resultBody) throws ResponseException {
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                // 未返回状态时默认为 1
                int buyStatus = 1;
                // The status is read as text. An empty value keeps the default, and any other
                // value must parse as an integer, or parseInt throws NumberFormatException.
                String buyStatusResult = JSONHelper.getValue(resultBody.getData(), "buy_status");
                if (TextHelper.isNotEmpty(buyStatusResult)) {
                    buyStatus = Integer.parseInt(buyStatusResult);
                }
                // The position is never sent to the server; it is handed back with the status and
                // server message. For example, position 4 with buy_status "2" gives (4, 2, msg).
                return TripleBody.create(position, buyStatus, resultBody.getMsg());
            }
        };
    }

    /**
     * 关闭交易订单
     *
     * @param orderId 订单ID
     */
    public RequestObservable<ResultBody<String>, Pair<Integer, String>> cancelOrderTrade(LifecycleOwner owner,
                                                                                         int position, int orderId) {
        return new RequestObservable<ResultBody<String>, Pair<Integer, String>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // The list position is not sent; only orderId reaches the service.
                return ClientRequest.getClient().create(OrderApiService.class).cancelOrderTrade(orderId);
            }

            @Override
            protected Pair<Integer, String> transform(ResultBody<String> resultBody) {
                // transform never throws, so this pair is built for whatever code the server
                // returns, success or not.
                return Pair.create(position, resultBody.getMsg());
            }
        };
    }

    /**
     * 卖号交易订单列表
     *
     * @param status 状态，为 0 时不传
     * @param page   页码
     */
    public RequestObservable<ResultBody<String>, List<TradeSoldOrderList>> getSoldTradeOrderList(LifecycleOwner owner,
                                                                                                 int status, int page) {
        return new RequestObservable<ResultBody<String>, List<TradeSoldOrderList>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Same optional-parameter scheme as the buy list, except that the field is named
                // status rather than buy_status.
                Map<String, String> params = new HashMap<>();
                params.put("page", String.valueOf(page));
                if (status != 0) {
                    params.put("status", String.valueOf(status));
                }
                return ClientRequest.getClient().create(OrderApiService.class)
                        .getSoldTradeOrderList(params)
                        .onErrorReturn(error -> {
                            if (error instanceof ResponseException) {
                                ResponseException exception = (ResponseException) error;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            } else {
                                return ResultBody.builder(-202, error.getMessage());
                            }
                        });
            }

            @Override
            protected List<TradeSoldOrderList> transform(ResultBody<String> resultBody) throws ResponseException {
                if (resultBody.getCode() != 1) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                // Sold orders are nested under the list key of the data.
                String result = JSONHelper.getValue(resultBody.getData(), "list");
                List<TradeSoldOrderList> list = JSONHelper.fromJsonToArray(result, TradeSoldOrderList.class);
                // An empty page becomes a ResponseException with code -202 instead of an empty
                // list.
                if (list.isEmpty()) {
                    throw ResponseException.builder(-202, "暂无数据");
                }
                return list;
            }
        };
    }

    /**
     * 下架游戏账号
     *
     * @param orderId 订单ID
     */
    public RequestObservable<ResultBody<String>, Pair<Integer, String>> downShelvesGameAccount(LifecycleOwner owner,
                                                                                               int position, int orderId) {
        return new RequestObservable<ResultBody<String>, Pair<Integer, String>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // No onErrorReturn is attached, so transport failures reach the caller as errors.
                return ClientRequest.getClient().create(OrderApiService.class)
                        .downShelvesGameAccount(orderId);
            }

            @Override
            protected Pair<Integer, String> transform(ResultBody<String> resultBody) {
                // As with closing a trade, the position and server message are returned for any
                // response code.
                return Pair.create(position, resultBody.getMsg());
            }
        };
    }

    /**
     * 卖号交易订单详情
     *
     * @param orderId 订单ID
     */
    public RequestObservable<ResultBody<TradeDetail>, TradeDetail> getSellerTradeOrderDetail(LifecycleOwner owner,
                                                                                             String orderId) {
        return new RequestObservable<ResultBody<TradeDetail>, TradeDetail>(owner) {
            @Override
            protected Observable<ResultBody<TradeDetail>> request() {
                // Goes through TradeApiService rather than OrderApiService, and the body is typed
                // as TradeDetail instead of String.
                return ClientRequest.getClient().create(TradeApiService.class).getTradeDetail(orderId);
            }

            @Override
            protected TradeDetail transform(ResultBody<TradeDetail> resultBody) throws ResponseException {
                // Data that is not a JSON object is rethrown with the server's code and message.
                // Otherwise it is converted by fromJson into a TradeDetail.
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                return JSONHelper.fromJson(resultBody.getData(), TradeDetail.class);
            }
        };
    }
}
