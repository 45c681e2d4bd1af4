/*
 * Builds RequestObservable objects that call CommonApiService endpoints through ClientRequest and
 * turn their ResultBody replies into model objects or plain strings. Each factory overrides
 * request() to build the RxJava Observable, and transform() to convert the reply; throwing
 * ResponseException from transform() reports a failure with the server's code and message. Many
 * requests add onErrorReturn, which replaces an error event with a ResultBody holding only a code
 * and message, so zipped requests still emit when one of them fails. Several endpoints pick their
 * key from AccountHelper.isAuthToken(), and parameters come from ChannelManager, DeviceHelper and
 * preferences each time request() runs.
 */
package com.module.platform.data.repository;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.ApplicationWrapper;
import com.android.basis.helper.BigDecimalHelper;
import com.android.basis.helper.DeviceHelper;
import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.PreferencesHelper;
import com.android.basis.helper.TextHelper;
import com.android.basis.logger.Logger;
import com.android.network.request.RequestCallback;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import app.channel.ChannelManager;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.CommonApiService;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.ActivityCouponList;
import com.module.platform.data.model.AppVersionUpgrade;
import app.model2.GameActivity;
import com.module.platform.data.model.GameNewsDetail;
import com.module.platform.data.model.MainAlertContentResponse;
import com.module.platform.data.model.MainAlertResultBody;
import com.module.platform.data.model.OfficialNotice;
import app.model2.Banner;
import com.module.platform.data.model.ScreenAdv;
import app.model2.BannerItem;
import com.module.platform.data.model.SummerDayActivity;
import com.module.platform.data.model.TripleBody;
import com.module.platform.work.download.GameDownloadBody;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Has no fields and only static methods, so no state is shared between the request objects it
 * returns; each value is read again every time request() runs.
 */
public final class CommonRepository {

    //获取闪屏广告
    public static RequestObservable<ResultBody<String>, BannerItem> getSplashScreenAdv(LifecycleOwner owner) {
        return new RequestObservable<ResultBody<String>, BannerItem>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // A fresh service proxy is created for every request, so nothing is cached here
                // between calls.
                return ClientRequest.getClient().create(CommonApiService.class).getSplashScreenAdv()
                        .onErrorReturn(throwable -> {
                            // A ResponseException keeps the server's code and message. Any other
                            // throwable, such as an I/O error, becomes code -202 with the
                            // throwable's own message.
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected BannerItem transform(ResultBody<String> body) throws ResponseException {
                // Bodies built in onErrorReturn carry only a code and message, so they fail this
                // check. The throw then turns them back into a failure that keeps their code.
                if (!JSONHelper.isJsonObject(body.getData())) {
                    throw ResponseException.builder(body.getCode(), body.getMsg());
                }
                return JSONHelper.fromJson(body.getData(), BannerItem.class);
            }
        };
    }

    //获取主页弹框相关内容
    public static RequestObservable<MainAlertContentResponse, MainAlertResultBody> getMainAlertContent(LifecycleOwner owner) {
        return new RequestObservable<MainAlertContentResponse, MainAlertResultBody>(owner) {
            @Override
            protected Observable<MainAlertContentResponse> request() {
                // Login state is read once, so all five requests below use the same value even if
                // it changes while they are being built.
                boolean authToken = AccountHelper.getDefault().isAuthToken();
                // The version check maps unknown errors to -203, while the other four requests in
                // this zip use -202.
                Observable<ResultBody<String>> observable01 = ClientRequest.getClient().create(CommonApiService.class).checkVersionUpgrade(getVersionUpgradeRequestParams()).onErrorReturn(throwable -> {
                    if (throwable instanceof ResponseException) {
                        ResponseException exception = (ResponseException) throwable;
                        return ResultBody.builder(exception.getCode(), exception.getMsg());
                    }
                    return ResultBody.builder(-203, throwable.getMessage());
                });
                // The notice endpoint key depends on login state: "gameNotice" with a token,
                // "gameNoTokenNotice" without.
                String key02 = authToken ? "gameNotice" : "gameNoTokenNotice";
                Observable<ResultBody<String>> observable02 = ClientRequest.getClient().create(CommonApiService.class).getOfficialNotice(key02, getVersionUpgradeRequestParams()).onErrorReturn(throwable -> {
                    if (throwable instanceof ResponseException) {
                        ResponseException exception = (ResponseException) throwable;
                        return ResultBody.builder(exception.getCode(), exception.getMsg());
                    }
                    return ResultBody.builder(-202, throwable.getMessage());
                });
                String key03 = authToken ? "getSummerDataToken" : "getSummerData";
                // Not-logged-in callers also send promote_id through getSummerActivityParams;
                // logged-in callers send an empty map.
                Observable<ResultBody<String>> observable03 = ClientRequest.getClient().create(CommonApiService.class).getSummerActivity(key03, getSummerActivityParams(authToken)).onErrorReturn(throwable -> {
                    if (throwable instanceof ResponseException) {
                        ResponseException exception = (ResponseException) throwable;
                        return ResultBody.builder(exception.getCode(), exception.getMsg());
                    }
                    return ResultBody.builder(-202, throwable.getMessage());
                });
                // The current screen ad request takes no parameters and does not depend on login
                // state.
                Observable<ResultBody<String>> observable04 = ClientRequest.getClient().create(CommonApiService.class).getCurrentScreenAdv().onErrorReturn(throwable -> {
                    if (throwable instanceof ResponseException) {
                        ResponseException exception = (ResponseException) throwable;
                        return ResultBody.builder(exception.getCode(), exception.getMsg());
                    }
                    return ResultBody.builder(-202, throwable.getMessage());
                });

                // The survey key follows the same login split as the notice and summer requests.
                String key05 = authToken ? "getPaperList" : "getNoLoginPaperList";
                Observable<ResultBody<String>> observable05 = ClientRequest.getClient().create(CommonApiService.class).getQuestionSurvey(key05).onErrorReturn(throwable -> {
                    if (throwable instanceof ResponseException) {
                        ResponseException exception = (ResponseException) throwable;
                        return ResultBody.builder(exception.getCode(), exception.getMsg());
                    }
                    return ResultBody.builder(-202, throwable.getMessage());
                });
                // zip emits once, after each of the five sources has emitted its first item.
                // Because every source has onErrorReturn, a failed call adds an error body instead
                // of ending the whole zip. The argument order must match the parameter order of
                // MainAlertContentResponse.create.
                return Observable.zip(observable01, observable02, observable03, observable04, observable05, MainAlertContentResponse::create);
            }

            @Override
            protected MainAlertResultBody transform(MainAlertContentResponse response) {
                // Each part is converted on its own. A part whose data is not a JSON object
                // becomes a code-and-message body instead of throwing, so this transform never
                // fails and the caller must check each part.
                ResultBody<AppVersionUpgrade> versionUpgrade = analysisVersionUpgrade(response.getVersionUpgrade());
                ResultBody<OfficialNotice> officialNotice = analysisOfficialNotice(response.getOfficialNotice());
                ResultBody<SummerDayActivity> summerActivity = analysisSummerActivity(response.getSummerActivity());
                ResultBody<ScreenAdv> currentScreenAdv = analysisCurrentScreenAdv(response.getScreenAdv());
                ResultBody<Banner> questionSurvey = analysisQuestionSurvey(response.getQuestionSurvey());
                return MainAlertResultBody.create(versionUpgrade, officialNotice, summerActivity, currentScreenAdv, questionSurvey);
            }
        };
    }

    /**
     * All five analysis helpers share one pattern: non-object data gives a body with only code and
     * message, and object data gives a body with code, message, time and the parsed model.
     */
    private static ResultBody<AppVersionUpgrade> analysisVersionUpgrade(ResultBody<String> body) {
        if (!JSONHelper.isJsonObject(body.getData())) {
            return ResultBody.builder(body.getCode(), body.getMsg());
        }
        AppVersionUpgrade versionUpgrade = JSONHelper.fromJson(body.getData(), AppVersionUpgrade.class);
        // Only the success path copies the server time; the failure path drops it.
        return ResultBody.builder(body.getCode(), body.getMsg(), body.getTime(), versionUpgrade);
    }

    private static ResultBody<OfficialNotice> analysisOfficialNotice(ResultBody<String> body) {
        if (!JSONHelper.isJsonObject(body.getData())) {
            return ResultBody.builder(body.getCode(), body.getMsg());
        }
        // Only the title and href fields are read. Any other fields in the notice JSON are
        // ignored.
        String title = JSONHelper.getValue(body.getData(), "title");
        String href = JSONHelper.getValue(body.getData(), "href");
        OfficialNotice notice = OfficialNotice.create(title, href);
        return ResultBody.builder(body.getCode(), body.getMsg(), body.getTime(), notice);
    }

    private static ResultBody<SummerDayActivity> analysisSummerActivity(ResultBody<String> body) {
        if (!JSONHelper.isJsonObject(body.getData())) {
            return ResultBody.builder(body.getCode(), body.getMsg());
        }
        // The whole data object is mapped onto SummerDayActivity by JSONHelper.fromJson.
        SummerDayActivity dayActivity = JSONHelper.fromJson(body.getData(), SummerDayActivity.class);
        return ResultBody.builder(body.getCode(), body.getMsg(), body.getTime(), dayActivity);
    }

    private static ResultBody<ScreenAdv> analysisCurrentScreenAdv(ResultBody<String> body) {
        if (!JSONHelper.isJsonObject(body.getData())) {
            return ResultBody.builder(body.getCode(), body.getMsg());
        }
        // The whole data object is mapped onto ScreenAdv.
        ScreenAdv adv = JSONHelper.fromJson(body.getData(), ScreenAdv.class);
        return ResultBody.builder(body.getCode(), body.getMsg(), body.getTime(), adv);
    }

    private static ResultBody<Banner> analysisQuestionSurvey(ResultBody<String> body) {
        if (!JSONHelper.isJsonObject(body.getData())) {
            return ResultBody.builder(body.getCode(), body.getMsg());
        }

        // The survey is not mapped as a whole. Its title, detail and image fields are read one by
        // one and placed into a Banner.
        String title = JSONHelper.getValue(body.getData(), "title");
        String detail = JSONHelper.getValue(body.getData(), "detail");
        String image = JSONHelper.getValue(body.getData(), "image");

        return ResultBody.builder(body.getCode(), body.getMsg(), body.getTime(), new Banner(title, detail, image));
    }

    /**
     * Returns a new map each call. With authToken false the result is {promote_id: the channel's
     * promote id}; with true it is empty.
     */
    private static Map<String, String> getSummerActivityParams(boolean authToken) {
        Map<String, String> map = new HashMap<>();
        // The promote id is fetched even when the map will stay empty.
        String promoteId = ChannelManager.getInstance().getPromoteId();
        if (!authToken) {
            map.put("promote_id", promoteId);
        }
        return map;
    }
    //获取主页弹框相关内容

    //版本升级
    public static RequestObservable<ResultBody<String>, AppVersionUpgrade> checkVersionUpgrade(LifecycleOwner owner) {
        // Unlike the version check inside getMainAlertContent, this request has no onErrorReturn,
        // so network errors reach the RequestObservable as error events.
        return new RequestObservable<ResultBody<String>, AppVersionUpgrade>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(CommonApiService.class).checkVersionUpgrade(getVersionUpgradeRequestParams());
            }

            @Override
            protected AppVersionUpgrade transform(ResultBody<String> body) throws ResponseException {
                // Non-object data becomes a failure carrying the server's code and message.
                if (!JSONHelper.isJsonObject(body.getData())) {
                    throw ResponseException.builder(body.getCode(), body.getMsg());
                }
                return JSONHelper.fromJson(body.getData(), AppVersionUpgrade.class);
            }
        };
    }

    /**
     * Shared by both version-check requests and the official notice request, so all three send the
     * same three fields.
     */
    private static Map<String, String> getVersionUpgradeRequestParams() {
        // This uses the numeric version code, while dotStatistics sends the version name.
        long versionCode = DeviceHelper.getVersionCode(ApplicationWrapper.getAppContext());
        // LinkedHashMap keeps insertion order: version, mp_id, then promote_id.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("version", String.valueOf(versionCode));
        map.put("mp_id", ChannelManager.getInstance().getChannelId());
        map.put("promote_id", ChannelManager.getInstance().getPromoteId());
        return map;
    }
    //版本升级

    //百度激活
    public static void baiduActivate() {
        // Built without a LifecycleOwner and run at once below. The caller gets nothing back; both
        // outcomes are only logged.
        RequestObservable<ResultBody<String>, String> observable = new RequestObservable<ResultBody<String>, String>() {
            @Override
            protected Observable<ResultBody<String>> request() {
                String mpName = ChannelManager.getInstance().getMpName();
                String deviceId = DeviceHelper.getDeviceId(ApplicationWrapper.getAppContext());
                String mac = DeviceHelper.getMacAddress(ApplicationWrapper.getAppContext());
                // The oaid is read from the "device_oaid" preference, with the given default when
                // it is absent.
                String oaid = PreferencesHelper.getDefault().getString("device_oaid", "");
                // Errors are folded into a body here, so the reply, or the -202 fallback, reaches
                // transform as a message.
                return ClientRequest.getClient().create(CommonApiService.class).baiduActivate(mpName, deviceId, oaid, mac).onErrorReturn(throwable -> {
                    if (throwable instanceof ResponseException) {
                        ResponseException exception = (ResponseException) throwable;
                        return ResultBody.builder(exception.getCode(), exception.getMsg());
                    }
                    return ResultBody.builder(-202, throwable.getMessage());
                });
            }

            @Override
            protected String transform(ResultBody<String> body) {
                // Never throws; whatever message the body holds becomes the logged result.
                return body.getMsg();
            }
        };
        // execute() is called right away, so calling baiduActivate() starts the request. Failures
        // are logged and not retried.
        observable.execute(new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.e("百度营销", response);
            }

            @Override
            public void onFailed(ResponseException exception) {
                Logger.e("百度营销", exception.getMsg());
            }
        });
    }
    //百度激活

    //点击统计
    public static RequestObservable<ResultBody<String>, String> dotStatistics(int id, int gameId, String value) {
        // Returned without being executed, so the caller must start it. There is no onErrorReturn,
        // so network errors stay error events.
        return new RequestObservable<ResultBody<String>, String>() {
            @Override
            protected Observable<ResultBody<String>> request() {
                ChannelManager channelHelper = ChannelManager.getInstance();
                Context context = ApplicationWrapper.getAppContext();

                // Insertion order is kept as value, id, mp_id, game_id, promote_id, mac, version.
                Map<String, String> map = new LinkedHashMap<>();
                map.put("value", value);
                map.put("id", String.valueOf(id));
                map.put("mp_id", channelHelper.getChannelId());
                map.put("game_id", String.valueOf(gameId));
                map.put("promote_id", channelHelper.getPromoteId());
                map.put("mac", DeviceHelper.getMacAddress(context));
                // The version name is sent here, not the numeric version code used by
                // getVersionUpgradeRequestParams.
                map.put("version", DeviceHelper.getVersionName(context));

                // Login state is read when request() runs, not when dotStatistics is called.
                String key = AccountHelper.getDefault().isAuthToken() ? "setManageDataToken" : "setManageData";
                return ClientRequest.getClient().create(CommonApiService.class).sendStatistics(key, map);
            }

            @Override
            protected String transform(ResultBody<String> body) {
                // The result is only the server message, whatever code came back.
                return body.getMsg();
            }
        };
    }

    //获取消息状态
    public static RequestObservable<TripleBody<ResultBody<String>, ResultBody<String>, ResultBody<String>>, Boolean> getMsgReadState() {
        // Asks three unread-message endpoints at once and folds their replies into a single
        // boolean.
        return new RequestObservable<TripleBody<ResultBody<String>, ResultBody<String>, ResultBody<String>>, Boolean>() {
            @Override
            protected Observable<TripleBody<ResultBody<String>, ResultBody<String>, ResultBody<String>>> request() {
                // The system and official notification counts are requested with argument 1; the
                // comment endpoint takes no argument.
                Observable<ResultBody<String>> observable01 = ClientRequest.getClient().create(CommonApiService.class)
                        .getSystemUnreadMsgCount(1)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-202, throwable.getMessage());
                        });

                Observable<ResultBody<String>> observable02 = ClientRequest.getClient().create(CommonApiService.class).getOfficialNotificationUnreadMsgCount(1).onErrorReturn(throwable -> {
                    if (throwable instanceof ResponseException) {
                        ResponseException exception = (ResponseException) throwable;
                        return ResultBody.builder(exception.getCode(), exception.getMsg());
                    }
                    return ResultBody.builder(-202, throwable.getMessage());
                });

                Observable<ResultBody<String>> observable03 = ClientRequest.getClient().create(CommonApiService.class).getCommentNoticeUnreadMsgCount().onErrorReturn(throwable -> {
                    if (throwable instanceof ResponseException) {
                        ResponseException exception = (ResponseException) throwable;
                        return ResultBody.builder(exception.getCode(), exception.getMsg());
                    }
                    return ResultBody.builder(-202, throwable.getMessage());
                });
                // TripleBody.create receives the three bodies in this order, and transform reads
                // them back as first, second and third.
                return Observable.zip(observable01, observable02, observable03, TripleBody::create);
            }

            @Override
            protected Boolean transform(TripleBody<ResultBody<String>, ResultBody<String>, ResultBody<String>> body) {
                int msgCount = analysisMsgUnreadCount(body.first);

                int officialNotification = analysisOfficialNotificationUnreadCount(body.second);

                int commentState = analysisCommentUnreadState(body.third);

                // False only when both counts are at most zero and the comment state is exactly 0.
                // For example, counts 0 and 0 with is_read 1 give true, and counts 0 and 2 with
                // is_read 0 also give true.
                boolean state = !(msgCount <= 0 && officialNotification <= 0 && commentState == 0);
                Logger.e("消息状态：" + state);
                return state;
            }
        };
    }

    /**
     * Gives 0 unless the body is non-null, its code is 1 and "count" is non-empty. For example,
     * count "3" with code 1 gives 3; the same reply with code 0 gives 0.
     */
    private static int analysisMsgUnreadCount(ResultBody<String> body) {
        int unreadCount = 0;
        if (body != null && body.getCode() == 1) {
            String count = JSONHelper.getValue(body.getData(), "count");
            if (TextHelper.isNotEmpty(count)) {
                unreadCount = BigDecimalHelper.format(count).intValue();
            }
        }
        return unreadCount;
    }

    /**
     * Same parsing as analysisMsgUnreadCount, applied to the official notification body.
     */
    private static int analysisOfficialNotificationUnreadCount(ResultBody<String> body) {
        int unreadCount = 0;
        if (body != null && body.getCode() == 1) {
            String count = JSONHelper.getValue(body.getData(), "count");
            if (TextHelper.isNotEmpty(count)) {
                unreadCount = BigDecimalHelper.format(count).intValue();
            }
        }
        return unreadCount;
    }

    /**
     * Reads "is_read" instead of a count. A failed or empty reply leaves 0, which counts as
     * nothing unread in transform.
     */
    private static int analysisCommentUnreadState(ResultBody<String> body) {
        int commentState = 0;
        if (body != null && body.getCode() == 1) {
            String state = JSONHelper.getValue(body.getData(), "is_read");
            if (TextHelper.isNotEmpty(state)) {
                commentState = BigDecimalHelper.format(state).intValue();
            }
        }
        return commentState;
    }
    //获取消息状态

    //获取app的版本信息
    public static RequestObservable<ResultBody<String>, String> getAppVersionInfo(LifecycleOwner owner) {
        // Has no onErrorReturn. The result is only the "version" field of the data object, which
        // may be absent.
        return new RequestObservable<ResultBody<String>, String>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(CommonApiService.class).getAppVersionCode();
            }

            @Override
            protected String transform(ResultBody<String> body) throws ResponseException {
                if (!JSONHelper.isJsonObject(body.getData())) {
                    throw ResponseException.builder(body.getCode(), body.getMsg());
                }
                return JSONHelper.getValue(body.getData(), "version");
            }
        };
    }
    //获取app的版本信息

    //获取应用的下载地址
    public static RequestObservable<ResultBody<String>, GameDownloadBody> getGameDownloadUrl(LifecycleOwner owner, int gameId, String title, String logo) {
        return new RequestObservable<ResultBody<String>, GameDownloadBody>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // The download URL request is keyed by the channel's promote id and the game id.
                String promoteId = ChannelManager.getInstance().getPromoteId();
                return ClientRequest.getClient().create(CommonApiService.class).getGameDownUrl(promoteId, gameId);
            }

            @Override
            protected GameDownloadBody transform(ResultBody<String> body) throws ResponseException {
                if (!JSONHelper.isJsonObject(body.getData())) {
                    throw ResponseException.builder(body.getCode(), body.getMsg());
                }
                // An object without a non-empty "fileurl" is still a failure. It uses code -202
                // and a fixed message that the user can see.
                String url = JSONHelper.getValue(body.getData(), "fileurl");
                if (!TextHelper.isNotEmpty(url)) {
                    throw ResponseException.builder(-202, "下载地址异常，请联系客服!");
                }
                // The caller's gameId, title and logo are combined with the URL from the server;
                // the server sends only the URL.
                return GameDownloadBody.create(gameId, title, logo, url);
            }
        };
    }
    //获取应用的下载地址

    //统计游戏下载次数
    public static RequestObservable<ResultBody<String>, String> collectGameDownloadsCount(int gameId) {
        return new RequestObservable<ResultBody<String>, String>() {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Unlike most requests here, it uses the overload of create that takes a leading
                // false flag.
                return ClientRequest.getClient().create(false, CommonApiService.class).collectGameDownloadsCount(gameId);
            }

            @Override
            protected String transform(ResultBody<String> body) {
                // Never throws; the server message is the result whatever code came back.
                return body.getMsg();
            }
        };
    }
    //统计游戏下载次数

    //获取游戏资讯详情
    public static RequestObservable<ResultBody<GameNewsDetail>, GameNewsDetail> getInformationDetail(LifecycleOwner owner, String id, int typeId) {
        return new RequestObservable<ResultBody<GameNewsDetail>, GameNewsDetail>(owner) {
            @Override
            protected Observable<ResultBody<GameNewsDetail>> request() {
                // Errors are folded into a body carrying only a code and message, which transform
                // then rejects and raises again with that code.
                return ClientRequest.getClient().create(CommonApiService.class).getInformationDetail(id, typeId)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected GameNewsDetail transform(ResultBody<GameNewsDetail> body) throws ResponseException {
                if (!JSONHelper.isJsonObject(body.getData())) {
                    throw ResponseException.builder(body.getCode(), body.getMsg());
                }
                return JSONHelper.fromJson(body.getData(), GameNewsDetail.class);
            }
        };
    }
    //获取游戏资讯详情

    //获取游戏活动详情
    public static RequestObservable<ResultBody<String>, GameActivity> getGameActivityDetail(LifecycleOwner owner, String id) {
        return new RequestObservable<ResultBody<String>, GameActivity>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Errors become code-and-message bodies, which transform turns into a
                // ResponseException.
                return ClientRequest.getClient().create(CommonApiService.class).getGameActivityDetail(id)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected GameActivity transform(ResultBody<String> body) throws ResponseException {
                if (!JSONHelper.isJsonObject(body.getData())) {
                    throw ResponseException.builder(body.getCode(), body.getMsg());
                }
                // The data object is mapped onto GameActivity.
                return JSONHelper.fromJson(body.getData(), GameActivity.class);
            }
        };
    }
    //获取游戏活动详情

    //领取游戏礼包
    public static RequestObservable<ResultBody<String>, ResultBody<Pair<Integer, String>>> receiveGift(int gameId, int giftId) {
        return new RequestObservable<ResultBody<String>, ResultBody<Pair<Integer, String>>>() {
            @Override
            protected Observable<ResultBody<String>> request() {
                // No onErrorReturn, so network errors stay error events.
                return ClientRequest.getClient().create(CommonApiService.class).receiveGift(gameId, giftId);
            }

            @Override
            protected ResultBody<Pair<Integer, String>> transform(ResultBody<String> body) {
                // Never throws. The server's code, message and time are passed on together with
                // the giftId and the raw data, so the caller must check the code to tell success
                // from failure.
                return ResultBody.builder(body.getCode(), body.getMsg(), body.getTime(), Pair.create(giftId, body.getData()));
            }
        };
    }
    //领取游戏礼包

    //获取活动券信息
    public static RequestObservable<ResultBody<String>, Pair<List<ActivityCouponList>, String>> getActivityCouponList(LifecycleOwner owner, boolean authToken, int type) {
        return new RequestObservable<ResultBody<String>, Pair<List<ActivityCouponList>, String>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Here the caller decides login state through the authToken argument, while
                // batchReceiveActivityCoupon reads it from AccountHelper.
                String key = authToken ? "newcomerToken" : "newcomer";
                return ClientRequest.getClient().create(CommonApiService.class).getActivityCouponList(key, type).onErrorReturn(throwable -> {
                    if (throwable instanceof ResponseException) {
                        ResponseException exception = (ResponseException) throwable;
                        return ResultBody.builder(exception.getCode(), exception.getMsg());
                    }
                    return ResultBody.builder(-202, throwable.getMessage());
                });
            }

            @Override
            protected Pair<List<ActivityCouponList>, String> transform(ResultBody<String> body) throws ResponseException {
                if (!JSONHelper.isJsonObject(body.getData())) {
                    throw ResponseException.builder(body.getCode(), body.getMsg());
                }
                // The rule URL and the coupon list come from the same data object; "list" is read
                // as a string and parsed as an array.
                String activityRuleUrl = JSONHelper.getValue(body.getData(), "coupon_strategy_url");
                List<ActivityCouponList> list = JSONHelper.fromJsonToArray(JSONHelper.getValue(body.getData(), "list"), ActivityCouponList.class);
                return Pair.create(list, activityRuleUrl);
            }
        };
    }
    //获取活动券信息

    //领取游戏活动券
    public static RequestObservable<ResultBody<String>, TripleBody<Integer, Integer, String>> receiveActivityCoupon(LifecycleOwner owner, int position, int couponId) {
        return new RequestObservable<ResultBody<String>, TripleBody<Integer, Integer, String>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Unknown errors map to -208 here, not to the -202 most other requests use.
                return ClientRequest.getClient().create(CommonApiService.class).receiveActivityCoupon(couponId)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-208, throwable.getMessage());
                        });
            }

            @Override
            protected TripleBody<Integer, Integer, String> transform(ResultBody<String> body) {
                // The code is not checked. position and couponId are echoed back so the caller can
                // find the item it tapped, with the server message.
                return TripleBody.create(position, couponId, body.getMsg());
            }
        };
    }
    //领取游戏活动券

    //领取全部游戏活动券
    public static RequestObservable<ResultBody<String>, Pair<List<ActivityCouponList>, String>> batchReceiveActivityCoupon(LifecycleOwner owner, String ids) {
        return new RequestObservable<ResultBody<String>, Pair<List<ActivityCouponList>, String>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Runs in two steps: first the batch claim, then, if it succeeded, a reload of the
                // coupon list with type 1.
                return ClientRequest.getClient().create(CommonApiService.class).batchReceiveActivityCoupon(ids)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-208, throwable.getMessage());
                        }).switchMap(resultBody -> {
                            if (resultBody.getCode() == 1) {
                                // Login state is read when the claim reply arrives, not when this
                                // method is called.
                                String key = AccountHelper.getDefault().isAuthToken() ? "newcomerToken" : "newcomer";
                                return ClientRequest.getClient().create(CommonApiService.class).getActivityCouponList(key, 1).onErrorReturn(throwable -> {
                                    if (throwable instanceof ResponseException) {
                                        ResponseException exception = (ResponseException) throwable;
                                        return ResultBody.builder(exception.getCode(), exception.getMsg());
                                    }
                                    return ResultBody.builder(-202, throwable.getMessage());
                                });
                            }
                            return Observable.just(ResultBody.builder(resultBody.getCode(), resultBody.getMsg()));
                        });
            }

            @Override
            protected Pair<List<ActivityCouponList>, String> transform(ResultBody<String> body) throws ResponseException {
                // The reloaded list is parsed the same way as in getActivityCouponList.
                if (!JSONHelper.isJsonObject(body.getData())) {
                    throw ResponseException.builder(body.getCode(), body.getMsg());
                }
                String activityRuleUrl = JSONHelper.getValue(body.getData(), "coupon_strategy_url");
                List<ActivityCouponList> list = JSONHelper.fromJsonToArray(JSONHelper.getValue(body.getData(), "list"), ActivityCouponList.class);
                return Pair.create(list, activityRuleUrl);
            }
        };
    }
    //领取全部游戏活动券

    //图片上传
    public static RequestObservable<ResultBody<String>, String> upload(List<File> files) {
        // Built without a LifecycleOwner and not executed here, so the caller must start it.
        return new RequestObservable<ResultBody<String>, String>() {
            @Override
            protected Observable<ResultBody<String>> request() {
                // The timestamp is taken when request() runs, so it also changes the signature on
                // every call.
                String timestamp = String.valueOf(System.currentTimeMillis());
                // HashMap iteration order is unspecified, so the order of these form parts may
                // vary. The same map is handed to getSign below.
                Map<String, String> map = new HashMap<>();
                map.put("token", AccountHelper.getDefault().getToken());
                map.put("appkey", "YOUR_APP_KEY");
                map.put("timestamp", timestamp);

                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> value : map.entrySet()) {
                    builder.addFormDataPart(value.getKey(), value.getValue());
                }
                // The sign is computed over token, appkey and timestamp and is added after them.
                // The image files are not part of what is signed.
                builder.addFormDataPart("sign", ClientRequest.getClient().getSign(map));
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    builder.addFormDataPart(String.format("image[%s]", i), file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                }
                // Uses the create overload with two leading false flags, unlike the other
                // requests.
                return ClientRequest.getClient().create(false, false, CommonApiService.class).uploadFileToService(builder.build());
            }

            @Override
            protected String transform(ResultBody<String> body) throws ResponseException {
                // Returns getResult() and not the data or message used by the other string
                // transforms; it never throws.
                return body.getResult();
            }
        };
    }
    //图片上传
}
