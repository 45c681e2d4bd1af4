/*
 * Builds lifecycle-bound network requests for listing a game account for sale: loading an order
 * for re-editing, searching games, listing accounts, reading the recharge total and submitting the
 * listing. Each public method returns an anonymous RequestObservable. Its request() gets an API
 * service from ClientRequest, and its transform() turns the ResultBody<String> into a typed value
 * or throws ResponseException. Most calls map transport failures through onErrorReturn into a
 * ResultBody with a fixed negative code, so the next stage sees them as ordinary non-1 codes. The
 * submit paths chain stages with switchMap: an optional pay-password check, a multipart upload of
 * local screenshots, then the submit call whose parameters come from buildSubmitParams.
 */
package com.module.platform.data.repository;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.BigDecimalHelper;
import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.CommonApiService;
import com.module.platform.data.api.service.GameAccountReleaseApiService;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.CurrentAccountGameList;
import com.module.platform.data.model.TradeGameAccount;
import com.module.platform.data.model.GameAccountReleaseDetail;
import com.module.platform.data.model.GameScreenshots;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds only static factory methods and private helpers and keeps no fields, so no state is shared
 * between requests.
 */
public class GameAccountReleaseRepository {

    /**
     * 获取订单详情（重新编辑）
     */
    public static RequestObservable<ResultBody<String>, GameAccountReleaseDetail> getReleaseOrderDetail(LifecycleOwner owner, int orderId) {
        // The owner is handed to RequestObservable. request() supplies the call, and transform()
        // converts what it emits.
        return new RequestObservable<ResultBody<String>, GameAccountReleaseDetail>(owner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                GameAccountReleaseApiService apiService = ClientRequest.getClient().create(GameAccountReleaseApiService.class);
                // A failure becomes a body instead of ending the stream. A ResponseException keeps
                // its own code and message, and any other throwable becomes code -204 with a fixed
                // message.
                return apiService.getReleaseOrderDetail(orderId).onErrorReturn(throwable -> throwable instanceof ResponseException ? ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) : ResultBody.builder(-204, "获取订单信息失败!"));
            }

            @Override
            protected GameAccountReleaseDetail transform(ResultBody<String> result) throws ResponseException {
                // Success is judged by whether data is a JSON object, not by the code. Otherwise
                // the body's own code and message are rethrown, whether they came from the server
                // or from the error mapping above.
                if (!JSONHelper.isJsonObject(result.getData())) {
                    throw ResponseException.builder(result.getCode(), result.getMsg());
                }
                return JSONHelper.fromJson(result.getData(), GameAccountReleaseDetail.class);
            }

        };

    }

    /**
     * 查询游戏表(模糊查询)
     */
    public static RequestObservable<ResultBody<String>, List<CurrentAccountGameList>> getCurrentAccountGameList(LifecycleOwner owner, String gameName) {
        return new RequestObservable<ResultBody<String>, List<CurrentAccountGameList>>(owner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                Map<String, String> params = new LinkedHashMap<>();
                // A null or empty name is sent as an empty game_name, so the parameter is always
                // present and never null.
                params.put("game_name", TextHelper.isNotEmpty(gameName) ? gameName : "");
                CommonApiService apiService = ClientRequest.getClient().create(CommonApiService.class);
                // Unlike the detail request, a failure that is not a ResponseException keeps the
                // throwable's own message, under code -202.
                return apiService.getCurrentAccountGameList(params).onErrorReturn(throwable -> throwable instanceof ResponseException ?
                        ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) : ResultBody.builder(-202, throwable.getMessage()));
            }

            @Override
            protected List<CurrentAccountGameList> transform(ResultBody<String> result) throws ResponseException {
                // Code 1 is the success code, and any other code is rethrown with the server's
                // code and message.
                if (result.getCode() != 1) {
                    throw ResponseException.builder(result.getCode(), result.getMsg());
                }
                List<CurrentAccountGameList> list = JSONHelper.fromJsonToArray(result.getData(), CurrentAccountGameList.class);
                // A null or empty list is reported as error -202 with the server's message, so a
                // search with no matches reaches the caller as an error rather than as an empty
                // list.
                if (list == null || list.isEmpty()) {
                    throw ResponseException.builder(-202, result.getMsg());
                }
                return list;
            }

        };
    }

    /**
     * 获取游戏账号列表
     */
    public static RequestObservable<ResultBody<String>, List<TradeGameAccount>> getGameAccountList(LifecycleOwner owner, int gameId) {
        return new RequestObservable<ResultBody<String>, List<TradeGameAccount>>(owner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                Map<String, String> params = new LinkedHashMap<>();
                // This uses the same endpoint as the name search, keyed by game_id, and parses the
                // response as TradeGameAccount.
                params.put("game_id", String.valueOf(gameId));
                // The error mapping and the success checks below match the game search, with -202
                // used for both failures and empty results.
                CommonApiService apiService = ClientRequest.getClient().create(CommonApiService.class);
                return apiService.getCurrentAccountGameList(params).onErrorReturn(throwable -> throwable instanceof ResponseException ?
                        ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) : ResultBody.builder(-202, throwable.getMessage()));
            }

            @Override
            protected List<TradeGameAccount> transform(ResultBody<String> result) throws ResponseException {
                if (result.getCode() != 1) {
                    throw ResponseException.builder(result.getCode(), result.getMsg());
                }
                List<TradeGameAccount> list = JSONHelper.fromJsonToArray(result.getData(), TradeGameAccount.class);
                // As in the game search, an empty account list is turned into error -202 rather
                // than returned.
                if (list == null || list.isEmpty()) {
                    throw ResponseException.builder(-202, result.getMsg());
                }
                return list;
            }

        };
    }

    /**
     * 获取累充官方充值金额
     */
    public static RequestObservable<ResultBody<String>, Number> getTotalRechargeAmount(LifecycleOwner owner, int gameId) {
        return new RequestObservable<ResultBody<String>, Number>(owner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                GameAccountReleaseApiService apiService = ClientRequest.getClient().create(GameAccountReleaseApiService.class);
                // This call has no onErrorReturn, so a transport failure arrives as a stream error
                // rather than as a ResultBody, and transform is not reached for it.
                return apiService.getTotalRechargeAmount(gameId);
            }

            @Override
            protected Number transform(ResultBody<String> result) throws ResponseException {
                if (!JSONHelper.isJsonObject(result.getData())) {
                    throw ResponseException.builder(result.getCode(), result.getMsg());
                }
                // Reads the orderamount field from the data object and passes it through
                // BigDecimalHelper.format to produce the returned Number.
                return BigDecimalHelper.format(JSONHelper.getValue(result.getData(), "orderamount"));
            }

        };
    }

    /**
     * 提交数据
     *
     * @param owner            生命周期
     * @param gameId           游戏id
     * @param uid              用户id
     * @param userPlayId       游戏账号id
     * @param gameServerId     游戏区服id
     * @param roleName         账号昵称
     * @param gameAccount      游戏账号
     * @param totalRechargeAmount         累充官方充值金额
     * @param sellingPrice     账号售卖价格
     * @param servicePrice     交易服务费
     * @param finalGain        最终收益
     * @param title            账号标题
     * @param description      账号描述
     * @param type             1-提交订单  2-提交重新编辑订单
     * @param orderId          提交重新编辑订单控制器提供
     * @param screenshotList   游戏截图
     */
    public static RequestObservable<ResultBody<String>, String> submit(LifecycleOwner owner, int gameId, String uid, int userPlayId, String gameServerId, String roleName, String gameAccount, Number totalRechargeAmount, Number sellingPrice, Number servicePrice, Number finalGain, String title, String description, int type, int orderId, List<GameScreenshots> screenshotList) {
        return new RequestObservable<ResultBody<String>, String>(owner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                //取出本地数据
                List<GameScreenshots> localScreenshotList = getLocalScreenshotList(screenshotList);
                // The upload has to come before the submit, because the submit needs the server
                // paths of images that are still on the device; only the local entries are sent.
                CommonApiService cs = ClientRequest.getClient().create(false, false, CommonApiService.class);
                return cs.uploadFileToService(buildScreenshotsBody(localScreenshotList))
                        .onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) : ResultBody.builder(-206, "上传截图失败!"))
                        .switchMap((Function<ResultBody<String>, ObservableSource<ResultBody<String>>>) responseDataResultBody -> {
                            // An exception thrown inside switchMap ends the stream with an error.
                            // The onErrorReturn above covers only the upload call, so it does not
                            // catch this, and the submit request is never sent.
                            if (responseDataResultBody.getCode() != 1) {
                                throw ResponseException.builder(-206, "上传截图失败!");
                            }
                            // Passes both the full list and the local subset, so uploaded paths
                            // can replace local file paths while the entries keep their place in
                            // the full list.
                            String screenshotListJson = buildScreenshotString(screenshotList, localScreenshotList, responseDataResultBody.getData());
                            // This overload has no password step, so it passes an empty pay token
                            // and buildSubmitParams leaves pay_token out.
                            Map<String, String> params = buildSubmitParams(gameId, uid, userPlayId, gameServerId, roleName, gameAccount, totalRechargeAmount, sellingPrice, servicePrice, finalGain, title, description, type, orderId, "",screenshotListJson);
                            GameAccountReleaseApiService apiService = ClientRequest.getClient().create(GameAccountReleaseApiService.class);
                            return apiService.submit(params).onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                    ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) : ResultBody.builder(-207, "提交失败!"));
                        });
            }

            @Override
            protected String transform(ResultBody<String> result) throws ResponseException {
                // Any non-1 code, including the server's own code and message, is collapsed into
                // -207 with a fixed message. On success the server's msg, not its data, is the
                // result.
                if (result.getCode() != 1) {
                    throw ResponseException.builder(-207, "提交失败!");
                }
                return result.getMsg();
            }

        };
    }

    /**
     *  构造请求数据
     */
    private static MultipartBody buildScreenshotsBody(List<GameScreenshots> screenshotList) {
        // timestamp + appkey + token +对应参数值
        String timestamp = String.valueOf(System.currentTimeMillis());
        // 签名参数集合
        Map<String, String> params = new HashMap<>();
        // The same map is both sent as form fields and passed to getSign, so the sign covers
        // exactly these three fields. Because the map is a HashMap, the order of these form parts
        // is not fixed.
        params.put("timestamp", timestamp);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("token", AccountHelper.getDefault().getToken());
        // 请求组件
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // 添加参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each signed pair is added as a plain text form field ahead of the sign field and the
            // files.
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // 添加签名值
        builder.addFormDataPart("sign", ClientRequest.getClient().getSign(params));
        // 添加文件参数
        List<GameScreenshots> data = getLocalScreenshotList(screenshotList);
        // Parts are named image[0], image[1] and so on in list order. buildScreenshotString pairs
        // the i-th returned path with the i-th local screenshot, so this order must stay aligned
        // with the local list.
        for (int i = 0; i < data.size(); i++) {
            File file = new File(data.get(i).getFilePath());
            builder.addFormDataPart(String.format("image[%s]", i), file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        return builder.build();
    }

    /**
     * 获取非网络路径数据
     */
    private static List<GameScreenshots> getLocalScreenshotList(List<GameScreenshots> screenshotList) {
        // The returned entries are the same objects as in the input list, so later setFilePath
        // calls on them also change the caller's list.
        List<GameScreenshots> list = new ArrayList<>();
        for (GameScreenshots data : screenshotList) {
            // Keeps only entries whose isType() is false and whose path does not start with http,
            // which means images that have not been uploaded yet.
            if (!data.isType() && (!data.getFilePath().startsWith("https") && !data.getFilePath().startsWith("http"))) {
                list.add(data);
            }
        }
        return list;
    }

    /**
     * 封装提交截图数据
     * @param screenshotList       全部截图
     * @param localScreenshotList  本地截图
     * @param data                 上传后返回的路径数组 json
     */
    private static String buildScreenshotString(List<GameScreenshots> screenshotList, List<GameScreenshots> localScreenshotList, String data) {
        // The ArrayList constructor copies references only, so this copy holds the same
        // GameScreenshots objects as screenshotList.
        List<GameScreenshots> mScreenshotList = new ArrayList<>(screenshotList);
        // data is read as a JSON array of path strings returned by the upload, in the order the
        // images were sent.
        List<String> json = JSONHelper.fromJsonToArray(data, String.class);
        // Pairs paths with local entries by index, so the i-th returned path replaces the i-th
        // local entry's path. Extra paths are ignored, and a local entry with no matching path
        // keeps its file path.
        for (int i = 0; i < localScreenshotList.size(); i++) {
            for (int q = 0; q < json.size(); q++) {
                if (i == q) localScreenshotList.get(i).setFilePath(json.get(q));
            }
        }
        // Copies each local entry's new path onto the entry of the full list that has the same
        // getPosition() value.
        for (int i = 0; i < screenshotList.size(); i++) {
            for (GameScreenshots b : localScreenshotList) {
                if (screenshotList.get(i).getPosition() == b.getPosition())
                    mScreenshotList.get(i).setFilePath(b.getFilePath());
            }
        }
        // Joins the paths of all entries whose isType() is false, in list order. Example: the full
        // list is A (remote URL), B (local, position 1) and C (local, position 2), and the upload
        // returns ["u1","u2"]. Then B gets u1 and C gets u2, and the join gives A's URL, u1, u2.
        List<String> path = new ArrayList<>();
        for (GameScreenshots item : screenshotList) {
            if (!item.isType()) path.add(item.getFilePath());
        }
        return TextHelper.joinString(path);
    }

    /**
     * 提交数据
     *
     * @param gameId           游戏id
     * @param uid              用户id
     * @param userPlayId       游戏账号id
     * @param gameServerId     游戏区服id
     * @param roleName         账号昵称
     * @param gameAccount      游戏账号
     * @param totalRechargeAmount         累充官方充值金额
     * @param sellingPrice     账号售卖价格
     * @param servicePrice     交易服务费
     * @param finalGain        最终收益
     * @param title            账号标题
     * @param description      账号描述
     * @param type             1-提交订单  2-提交重新编辑订单
     * @param orderId          提交重新编辑订单控制器提供
     * @param screenshotList   游戏截图
     */
    public static RequestObservable<ResultBody<String>, String> submit(LifecycleOwner owner, int gameId, String uid, int userPlayId, String gameServerId, String roleName, String gameAccount, Number totalRechargeAmount, Number sellingPrice, Number servicePrice, Number finalGain, String title, String description, int type, int orderId, String screenshotList) {
        return new RequestObservable<ResultBody<String>, String>(owner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                // No upload happens here: the screenshot string goes into the parameters
                // unchanged, with an empty pay token.
                Map<String, String> params = buildSubmitParams(gameId, uid, userPlayId, gameServerId, roleName, gameAccount, totalRechargeAmount, sellingPrice, servicePrice, finalGain, title, description, type, orderId, "",screenshotList);
                GameAccountReleaseApiService apiService = ClientRequest.getClient().create(GameAccountReleaseApiService.class);
                return apiService.submit(params).onErrorReturn(throwable -> throwable instanceof ResponseException ?
                        ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) : ResultBody.builder(-207, "提交失败!"));
            }

            @Override
            protected String transform(ResultBody<String> result) throws ResponseException {
                // As in the other submits, a failure code is replaced by -207 and success yields
                // the server's msg.
                if (result.getCode() != 1) {
                    throw ResponseException.builder(-207, "提交失败!");
                }
                return result.getMsg();
            }

        };
    }

    /**
     * pay_token 接口提供
     *
     * @param gameId           游戏id
     * @param uid              用户id
     * @param userPlayId       游戏账号id
     * @param gameServerId     游戏区服id
     * @param roleName         账号昵称
     * @param gameAccount      游戏账号
     * @param totalRechargeAmount         累充官方充值金额
     * @param sellingPrice     账号售卖价格
     * @param servicePrice     交易服务费
     * @param finalGain        最终收益
     * @param title            账号标题
     * @param description      账号描述
     * @param type             1-提交订单  2-提交重新编辑订单
     * @param orderId          提交重新编辑订单控制器提供
     * @param pass             支付密码
     * @param screenshotList   游戏截图
     */
    public static RequestObservable<ResultBody<String>, String> submit(LifecycleOwner owner, int gameId, String uid, int userPlayId, String gameServerId, String roleName, String gameAccount, Number totalRechargeAmount, Number sellingPrice, Number servicePrice, Number finalGain, String title, String description, int type, int orderId, String pass, List<GameScreenshots> screenshotList) {
        return new RequestObservable<ResultBody<String>, String>(owner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                GameAccountReleaseApiService apiService = ClientRequest.getClient().create(GameAccountReleaseApiService.class);
                // The pay password is checked first. A failure that is not a ResponseException
                // becomes -205 with the wrong-password message.
                return apiService.checkPayPassword(pass).onErrorReturn(throwable -> throwable instanceof ResponseException ?
                        ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) : ResultBody.builder(-205, "支付密码错误!"))
                        .switchMap((Function<ResultBody<String>, ObservableSource<ResultBody<String>>>) body -> {
                            // Any non-1 result, including the mapped -205, stops the chain here,
                            // so no screenshot upload or submit happens without a passed password
                            // check.
                            if (body.getCode() != 1) {
                                throw ResponseException.builder(-205, "支付密码错误!");
                            }
                            // 支付密码令牌标识
                            String screenshotListId = JSONHelper.getValue(body.getData(), "pay_token");

                            //取出本地数据
                            List<GameScreenshots> localScreenshotList = getLocalScreenshotList(screenshotList);
                            CommonApiService cs = ClientRequest.getClient().create(false, false, CommonApiService.class);
                            // From here the flow matches the first submit overload: upload the
                            // local images, then merge the returned paths into the screenshot
                            // string.
                            return cs.uploadFileToService(buildScreenshotsBody(localScreenshotList))
                                    .onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                            ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) : ResultBody.builder(-206, "上传截图失败!"))
                                    .switchMap((Function<ResultBody<String>, ObservableSource<ResultBody<String>>>) responseDataResultBody -> {
                                        // Thrown inside switchMap, this error is not caught by the
                                        // upload's onErrorReturn, so it ends the whole chain.
                                        if (responseDataResultBody.getCode() != 1) {
                                            throw ResponseException.builder(-206, "上传截图失败!");
                                        }
                                        String screenshotListJson = buildScreenshotString(screenshotList, localScreenshotList, responseDataResultBody.getData());
                                        // The pay_token taken from the password response is passed
                                        // on, so the submit carries it.
                                        Map<String, String> params = buildSubmitParams(gameId, uid, userPlayId, gameServerId, roleName, gameAccount, totalRechargeAmount, sellingPrice, servicePrice, finalGain, title, description, type, orderId, screenshotListId,screenshotListJson);
                                        GameAccountReleaseApiService submitService = ClientRequest.getClient().create(GameAccountReleaseApiService.class);
                                        // Submit failures that are not a ResponseException become
                                        // -207, which transform below reports the same way as a
                                        // server rejection.
                                        return submitService.submit(params).onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                                ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) : ResultBody.builder(-207, "提交失败!"));
                                    });
                        });
            }

            @Override
            protected String transform(ResultBody<String> result) throws ResponseException {
                // Every non-1 outcome reaching transform is reported as -207 with a fixed message,
                // whichever stage produced it.
                if (result.getCode() != 1) {
                    throw ResponseException.builder(-207, "提交失败!");
                }
                return result.getMsg();
            }

        };
    }

    /**
     * The map is a LinkedHashMap, so parameters keep the order written here. Every Number argument
     * is converted with toString, so none of them may be null.
     */
    private static Map<String, String> buildSubmitParams(int gameId, String uid, int userPlayId, String gameServerId, String roleName, String gameAccount, Number totalRechargeAmount, Number sellingPrice, Number servicePrice, Number finalGain, String title, String description, int type, int orderId, String screenshotListId,String screenshotList) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("game_id", String.valueOf(gameId));
        params.put("uid", uid);
        params.put("user_play_id", String.valueOf(userPlayId));
        // gameServerId, roleName and gameAccount are sent as game_server, role_name and role_id.
        params.put("game_server", gameServerId);
        params.put("role_name", roleName);
        params.put("role_id", gameAccount);
        params.put("payamount", totalRechargeAmount.toString());
        params.put("price", sellingPrice.toString());
        params.put("servicecharge", servicePrice.toString());
        params.put("profit", finalGain.toString());
        params.put("title", title);
        params.put("describe", description);
        // screenshot holds the joined path string from buildScreenshotString, or the caller's
        // string in the overload that skips the upload.
        params.put("screenshot", screenshotList);
        // code carries the type, which the javadoc gives as 1 for a new order and 2 for a re-edit.
        // Any value other than 1 also adds the order id.
        params.put("code", String.valueOf(type));
        if (type != 1) {
            params.put("id", String.valueOf(orderId));
        }
        // pay_token is added only when non-empty, so the overloads that pass an empty string send
        // no pay_token at all.
        if (TextHelper.isNotEmpty(screenshotListId)) params.put("pay_token", screenshotListId);
        return params;
    }
}
