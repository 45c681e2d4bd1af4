/*
 * Builds lifecycle-bound requests for the rebate application flow: a game's question list and
 * description, its accounts, an account's recharge amount for a time, and the final submission.
 * Each method returns an anonymous RequestObservable whose request() calls RebateApplyApiService
 * through ClientRequest and whose transform() extracts the needed field. The two list calls fold
 * transport failures into a ResultBody and reject a code other than 1 or an empty list. The
 * description and amount calls require the data to be a JSON object, and the submission returns
 * the server message for any code.
 */
package com.module.platform.data.repository;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.RebateApplyApiService;
import com.module.platform.data.model.GameAccountList;
import app.model2.FaqArticle;
import app.model2.NoticeArticle;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields. Each call captures its arguments in a new RequestObservable bound to the given
 * owner.
 */
public class RebateApplyRepository {
    /**
     * 获取申请返利问题列表
     *
     * @param gameId 游戏 ID
     */
    public RequestObservable<ResultBody<List<NoticeArticle>>, List<NoticeArticle>> getRebateApplyQuestionList(LifecycleOwner owner,
                                                                                                                         int gameId) {
        return new RequestObservable<ResultBody<List<NoticeArticle>>, List<NoticeArticle>>(owner) {
            @Override
            protected Observable<ResultBody<List<NoticeArticle>>> request() {
                // A ResponseException keeps its code and message, and other failures become code
                // -202, so the code check below reports both as a ResponseException.
                return ClientRequest.getClient().create(RebateApplyApiService.class)
                        .getRebateApplyQuestionList(gameId)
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
            protected List<NoticeArticle> transform(ResultBody<List<NoticeArticle>> resultBody)
                    throws ResponseException {
                if (resultBody.getCode() != 1) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                // Although the body is typed as a list, the articles are read from the list key
                // inside the data.
                String value = JSONHelper.getValue(resultBody.getData(), "list");
                List<NoticeArticle> list = JSONHelper.fromJsonToArray(value, NoticeArticle.class);
                // Unlike the order lists, the empty case reuses the server's own message under
                // code -202, so an empty but successful response carries the text sent with code
                // 1.
                if (list.isEmpty()) {
                    throw ResponseException.builder(-202, resultBody.getMsg());
                }
                return list;
            }
        };
    }

    /**
     * 获取申请返利说明
     *
     * @param gameId 游戏 ID
     */
    public RequestObservable<ResultBody<FaqArticle>, FaqArticle> getRebateApplyDescription(LifecycleOwner owner,
                                                                                                                   int gameId) {
        return new RequestObservable<ResultBody<FaqArticle>, FaqArticle>(owner) {
            @Override
            protected Observable<ResultBody<FaqArticle>> request() {
                // No onErrorReturn here, so transport failures reach the caller as errors.
                return ClientRequest.getClient().create(RebateApplyApiService.class)
                        .getRebateApplyDescription(gameId);
            }

            @Override
            protected FaqArticle transform(ResultBody<FaqArticle> resultBody)
                    throws ResponseException {
                // Success is judged by whether the data is a JSON object, not by the code.
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                // A single article is taken from the list key and parsed with fromJson rather than
                // fromJsonToArray.
                String result = JSONHelper.getValue(resultBody.getData(), "list");
                return JSONHelper.fromJson(result, FaqArticle.class);
            }
        };
    }

    /**
     * 游戏账号列表
     *
     * @param gameId 游戏 ID
     */
    public RequestObservable<ResultBody<String>, List<GameAccountList>> getGameAccountList(LifecycleOwner owner,
                                                                                           int gameId) {
        return new RequestObservable<ResultBody<String>, List<GameAccountList>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Same fallback as the question list: failures become a ResultBody with the
                // exception's code, or -202.
                return ClientRequest.getClient().create(RebateApplyApiService.class)
                        .getGameAccountList(gameId)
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
            protected List<GameAccountList> transform(ResultBody<String> resultBody) throws ResponseException {
                if (resultBody.getCode() != 1) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                // Accounts are nested under the subList key.
                String value = JSONHelper.getValue(resultBody.getData(), "subList");
                List<GameAccountList> list = JSONHelper.fromJsonToArray(value, GameAccountList.class);
                if (list.isEmpty()) {
                    // An empty account list becomes a -202 ResponseException carrying the server's
                    // message.
                    throw ResponseException.builder(-202, resultBody.getMsg());
                }
                return list;
            }
        };
    }

    /**
     * 游戏账号充值金额
     *
     * @param gameId 游戏 ID
     * @param userId 游戏账号 ID
     * @param time   时间
     */
    public RequestObservable<ResultBody<String>, String> getGameAccountRechargeAmount(LifecycleOwner owner,
                                                                                      int gameId, String userId, long time) {
        return new RequestObservable<ResultBody<String>, String>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(RebateApplyApiService.class)
                        .getGameAccountRechargeAmount(gameId, userId, time);
            }

            @Override
            protected String transform(ResultBody<String> resultBody) throws ResponseException {
                // Data that is not a JSON object is rethrown with the server's code and message.
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                // The amount is returned as the raw text of the money field, without parsing to a
                // number.
                return JSONHelper.getValue(resultBody.getData(), "money");
            }
        };
    }

    /**
     * 提交申请返利
     *
     * @param gameId        游戏 ID
     * @param userId        游戏账号 ID
     * @param serviceName   区服
     * @param playerId      角色 ID
     * @param playerName    角色名称
     * @param rebateAmount  充值金额
     * @param rebateNeeded  申请内容
     * @param additionalMsg 备注
     * @param timeHierarchy 开始时间
     */
    public RequestObservable<ResultBody<String>, String> submitRebateApply(LifecycleOwner owner, int gameId,
                                                                           String userId, String serviceName,
                                                                           String playerId, String playerName,
                                                                           String rebateAmount, String rebateNeeded,
                                                                           String additionalMsg, String timeHierarchy) {
        return new RequestObservable<ResultBody<String>, String>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // bt_status is always "1". The other arguments are sent as given under the
                // server's field names, for example serviceName as game_server and timeHierarchy
                // as starttime.
                Map<String, String> params = new HashMap<>();
                params.put("bt_status", "1");
                params.put("game_id", String.valueOf(gameId));
                params.put("uid", userId);
                params.put("game_server", serviceName);
                params.put("role_id", playerId);
                params.put("role_name", playerName);
                params.put("recharge_money", rebateAmount);
                params.put("apply_prop", rebateNeeded);
                params.put("remarks", additionalMsg);
                params.put("starttime", timeHierarchy);
                // No onErrorReturn is attached, so a transport failure reaches the caller as an
                // error.
                return ClientRequest.getClient().create(RebateApplyApiService.class).submitRebateApply(params);
            }

            @Override
            protected String transform(ResultBody<String> resultBody) {
                // There is no code check, so an accepted and a rejected submission both yield only
                // the server's message.
                return resultBody.getMsg();
            }
        };
    }
}
