/*
 * Builds lifecycle-bound requests for gift box lists. Each method returns a RequestObservable
 * whose request() fetches a ResultBody with JSON string data from GiftBoxApiService, and whose
 * transform() checks the code and parses the "list" field into GiftBoxList items. Transport errors
 * are folded into a ResultBody by onErrorReturn, so a failure reaches transform() as a body and
 * leaves it as a ResponseException rather than as a raw stream error.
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
import com.module.platform.data.api.service.GiftBoxApiService;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GiftBoxList;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class GiftBoxRepository {

    public RequestObservable<ResultBody<String>, Pair<Integer, List<GiftBoxList>>> getGiftBoxList(LifecycleOwner owner, int type, int page) {
        return new RequestObservable<ResultBody<String>, Pair<Integer, List<GiftBoxList>>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // onErrorReturn turns a ResponseException into a body with its own code and
                // message, and any other error into code -202 with the error text, so the code
                // check in transform() reports it.
                return ClientRequest.getClient().create(GiftBoxApiService.class).getGiftBoxList(type, page)
                                  .onErrorReturn(t -> t instanceof ResponseException ? ResultBody.builder(((ResponseException) t).getCode(), ((ResponseException) t).getMsg()) : ResultBody.builder(-202, t.getMessage()));
            }

            @Override
            protected Pair<Integer, List<GiftBoxList>> transform(ResultBody<String> data) throws ResponseException {
                if (data.getCode() != 1)
                    throw ResponseException.builder(data.getCode(), data.getMsg());
                String list = JSONHelper.getValue(data.getData(), "list");
                String total = JSONHelper.getValue(data.getData(), "total");
                // A total of "35" gives 35 and an empty total gives 0; a non-numeric total throws
                // NumberFormatException.
                int num = TextHelper.isNotEmpty(total) ? Integer.parseInt(total) : 0;
                List<GiftBoxList> dataList = JSONHelper.fromJsonToArray(list, GiftBoxList.class);
                // An empty parsed list is reported as a -202 ResponseException with the server
                // message, so a returned page holds at least one item.
                if (dataList.isEmpty()) throw ResponseException.builder(-202, data.getMsg());
                return Pair.create(num, dataList);
            }
        };
    }

    public RequestObservable<ResultBody<String>, List<GiftBoxList>> getGiftBoxDetailRecommendList(LifecycleOwner owner, int gameId, int page, int size) {
        return new RequestObservable<ResultBody<String>, List<GiftBoxList>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // When AccountHelper reports an auth token the "getGiftList" method is requested,
                // otherwise "getAppGiftList"; game id, page and size are passed unchanged.
                String methodName = AccountHelper.getDefault().isAuthToken() ? "getGiftList" : "getAppGiftList";
                return ClientRequest.getClient().create(GiftBoxApiService.class).getGiftBoxDetailRecommendList(methodName, gameId, page, size)
                                  .onErrorReturn(t -> t instanceof ResponseException ? ResultBody.builder(((ResponseException) t).getCode(), ((ResponseException) t).getMsg()) : ResultBody.builder(-202, t.getMessage()));
            }

            @Override
            protected List<GiftBoxList> transform(ResultBody<String> data) throws ResponseException {
                if (data.getCode() != 1)
                    throw ResponseException.builder(data.getCode(), data.getMsg());
                String value = JSONHelper.getValue(data.getData(), "list");
                List<GiftBoxList> dataList = JSONHelper.fromJsonToArray(value, GiftBoxList.class);
                if (dataList.isEmpty()) throw ResponseException.builder(-202, data.getMsg());
                return dataList;
            }
        };
    }
}
