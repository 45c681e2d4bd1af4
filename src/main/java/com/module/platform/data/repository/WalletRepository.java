/*
 * Builds the request objects for the wallet: wallet info together with the first page of balance
 * records, wallet info alone, paged balance records, withdrawal, a top-up order, and binding a
 * payment account. Each public method returns an anonymous RequestObservable subclass. Its
 * request() calls WalletApiService through ClientRequest, and its transform() shapes the
 * ResultBody for the caller. The combined call zips two requests into a Pair and parses each side
 * without checking codes. Paged records treat code 1 as success and an empty page as error -202,
 * while withdrawal and account binding return only the server's message.
 */
package com.module.platform.data.repository;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import com.google.gson.reflect.TypeToken;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.WalletApiService;
import com.module.platform.data.model.TripleBody;
import com.module.platform.data.model.WalletDetail;
import app.model2.MoneyRecord;

import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Holds no fields, and each method builds a new request object, so calls share no state.
 */
public class WalletRepository {

    /***********************************************************************************************
     * 获取钱包信息与余额交易记录
     **********************************************************************************************/
    public RequestObservable<Pair<ResultBody<WalletDetail>, ResultBody<List<MoneyRecord>>>, Pair<ResultBody<WalletDetail>, ResultBody<List<MoneyRecord>>>> getWalletAllInfo(@NonNull LifecycleOwner owner) {
        return new RequestObservable<Pair<ResultBody<WalletDetail>, ResultBody<List<MoneyRecord>>>, Pair<ResultBody<WalletDetail>, ResultBody<List<MoneyRecord>>>>(owner) {
            @Override
            protected Observable<Pair<ResultBody<WalletDetail>, ResultBody<List<MoneyRecord>>>> request() {
                // The records side always asks for page 1 with an empty orderType string. Only
                // that side has onErrorReturn, so a failing wallet-info call ends the zip with an
                // error.
                return Observable.zip(ClientRequest.getClient().create(WalletApiService.class).getWalletInfo(),
                        ClientRequest.getClient().create(WalletApiService.class).getWalletTradeRecordList(1, "").onErrorReturn(e -> {
                            if (e instanceof ResponseException) {
                                ResponseException cause = (ResponseException) e;
                                return ResultBody.builder(cause.getCode(), cause.getMsg());
                            }
                            // Failures other than ResponseException get a fixed message instead of
                            // the exception's text, unlike getWalletTradeRecordList.
                            return ResultBody.builder(-202, "暂无数据");
                        }), Pair::create);
            }

            @Override
            protected Pair<ResultBody<WalletDetail>, ResultBody<List<MoneyRecord>>> transform(Pair<ResultBody<WalletDetail>, ResultBody<List<MoneyRecord>>> data) {
                // Each side is parsed separately and keeps its own code and message for the
                // caller.
                return Pair.create(analysisWalletDetail(data.first), analysisWalletDetailList(data.second));
            }
        };
    }

    /**
     * Parses the raw data into a WalletDetail without checking the code or the shape of the data.
     */
    private ResultBody<WalletDetail> analysisWalletDetail(@NonNull ResultBody<WalletDetail> result) {
        result.setResult(JSONHelper.fromJson(result.getData(), WalletDetail.class));
        return result;
    }

    private ResultBody<List<MoneyRecord>> analysisWalletDetailList(@NonNull ResultBody<List<MoneyRecord>> result) {
        // Parses the "list" field only when the data is a JSON object. Otherwise the body is
        // returned without setResult being called, as with a fallback body.
        if (JSONHelper.isJsonObject(result.getData())) {
            String json = JSONHelper.getValue(result.getData(), "list");
            // TypeToken keeps List<MoneyRecord> as the target type. A plain List.class would
            // lose the element type to erasure.
            Type type = new TypeToken<List<MoneyRecord>>() {
            }.getType();
            result.setResult(JSONHelper.jsonConverter().fromJson(json, type));
        }
        return result;
    }

    /***********************************************************************************************
     * 获取用户钱包信息
     **********************************************************************************************/
    public RequestObservable<ResultBody<WalletDetail>, WalletDetail> getWalletDetail(@NonNull LifecycleOwner owner) {
        // Fetches wallet info alone and returns the parsed WalletDetail instead of the wrapper.
        return new RequestObservable<ResultBody<WalletDetail>, WalletDetail>(owner) {
            @Override
            protected Observable<ResultBody<WalletDetail>> request() {
                return ClientRequest.getClient().create(WalletApiService.class).getWalletInfo();
            }

            @Override
            protected WalletDetail transform(@NonNull ResultBody<WalletDetail> resultBody) throws ResponseException {
                // Data that is not a JSON object is raised with the response's own code and
                // message.
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                return JSONHelper.fromJson(resultBody.getData(), WalletDetail.class);
            }
        };
    }

    /***********************************************************************************************
     * 获取用户余额交易记录
     **********************************************************************************************/
    public RequestObservable<ResultBody<List<MoneyRecord>>, List<MoneyRecord>> getWalletTradeRecordList(@NonNull LifecycleOwner owner, int page, String orderType) {
        // Pages through balance records, filtered by the given orderType.
        return new RequestObservable<ResultBody<List<MoneyRecord>>, List<MoneyRecord>>(owner) {
            @Override
            protected Observable<ResultBody<List<MoneyRecord>>> request() {
                // Failures become a ResultBody, with code -202 and the throwable's message for
                // errors that are not a ResponseException.
                return ClientRequest.getClient().create(WalletApiService.class).getWalletTradeRecordList(page, orderType).onErrorReturn(e -> {
                    if (e instanceof ResponseException) {
                        ResponseException cause = (ResponseException) e;
                        return ResultBody.builder(cause.getCode(), cause.getMsg());
                    }
                    return ResultBody.builder(-202, e.getMessage());
                });
            }

            @Override
            protected List<MoneyRecord> transform(@NonNull ResultBody<List<MoneyRecord>> body) throws ResponseException {
                // Only code 1 is success, and every other code is raised as ResponseException.
                if (body.getCode() != 1) {
                    throw ResponseException.builder(body.getCode(), body.getMsg());
                }

                String json = JSONHelper.getValue(body.getData(), "list");
                List<MoneyRecord> result = JSONHelper.fromJsonToArray(json, MoneyRecord.class);

                // An empty page is reported as error -202, so callers receive either a non-empty
                // list or an error.
                if (result.isEmpty()) {
                    throw ResponseException.builder(-202, body.getMsg());
                }

                return result;
            }
        };
    }

    /***********************************************************************************************
     * 钱包余额提现
     **********************************************************************************************/
    public RequestObservable<ResultBody<String>, String> walletWithdrawal(@NonNull LifecycleOwner owner, double money, double serviceCharge, String tradingpassword) {
        // Sends the amount, the service charge and the trading password to the withdrawal endpoint
        // as given.
        return new RequestObservable<ResultBody<String>, String>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(WalletApiService.class).walletWithdrawal(money, serviceCharge, tradingpassword);
            }

            @Override
            protected String transform(ResultBody<String> body) {
                // Only the server's message is returned. The data field is not read, and the code
                // is not checked.
                return body.getMsg();
            }
        };
    }

    /***********************************************************************************************
     * 钱包充值
     **********************************************************************************************/
    public RequestObservable<ResultBody<String>, TripleBody<String, String, String>> getWalletRechargeOrder(@NonNull LifecycleOwner owner, String payCode, String amount) {
        // Creates a top-up order for the given pay code and amount.
        return new RequestObservable<ResultBody<String>, TripleBody<String, String, String>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(WalletApiService.class).getWalletRechargeOrder(payCode, amount);
            }

            @Override
            protected TripleBody<String, String, String> transform(ResultBody<String> body) throws ResponseException {
                // Data that is not a JSON object is raised as a ResponseException with the
                // response's code and message.
                if (!JSONHelper.isJsonObject(body.getData())) {
                    throw ResponseException.builder(body.getCode(), body.getMsg());
                }
                String orderId = JSONHelper.getValue(body.getData(), "ordernumber");
                String name = JSONHelper.getValue(body.getData(), "name");
                String result = JSONHelper.getValue(body.getData(), "result");
                // TripleBody order is (value of "ordernumber", value of "name", value of
                // "result").
                return TripleBody.create(orderId, name, result);
            }
        };
    }

    /***********************************************************************************************
     * 绑定支付宝账号
     **********************************************************************************************/
    public RequestObservable<ResultBody<String>, String> bindAlipayAccount(@NonNull LifecycleOwner owner, String account, String name) {
        // Sends the account and holder name to the bind endpoint.
        return new RequestObservable<ResultBody<String>, String>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(WalletApiService.class).bindAlipayAccount(account, name);
            }

            @Override
            protected String transform(ResultBody<String> body) {
                // Returns the server's message with no code check, as walletWithdrawal does.
                return body.getMsg();
            }
        };
    }

}
