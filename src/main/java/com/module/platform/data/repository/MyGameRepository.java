/*
 * Loads one page of the games list from MyGameService as GameCoupon items. request() maps errors
 * to a ResultBody, using the ResponseException code or -202 otherwise. transform() rejects any
 * code other than 1, then parses the "list" field of the JSON data.
 */
package com.module.platform.data.repository;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.MyGameService;
import app.model2.GameCoupon;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class MyGameRepository {

    public RequestObservable<ResultBody<String>, List<GameCoupon>> getBuyGameList(LifecycleOwner owner, int page) {
        return new RequestObservable<ResultBody<String>, List<GameCoupon>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(MyGameService.class).getBuyGameList(page)
                                  .onErrorReturn(t -> t instanceof ResponseException ? ResultBody.builder(((ResponseException) t).getCode(), ((ResponseException) t).getMsg()) : ResultBody.builder(-202, t.getMessage()));
            }

            @Override
            protected List<GameCoupon> transform(ResultBody<String> data) throws ResponseException {
                if (data.getCode() != 1)
                    throw ResponseException.builder(data.getCode(), data.getMsg());
                String list = JSONHelper.getValue(data.getData(), "list");
                List<GameCoupon> dataList = JSONHelper.fromJsonToArray(list, GameCoupon.class);
                // An empty page throws a -202 ResponseException carrying the server message, so a
                // returned list always holds at least one GameCoupon.
                if (dataList.isEmpty()) throw ResponseException.builder(-202, data.getMsg());
                return dataList;
            }
        };
    }
}
