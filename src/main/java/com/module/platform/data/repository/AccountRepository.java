/*
 * Wraps each account-related server call in a RequestObservable tied to a LifecycleOwner. In each
 * one, request() builds the call through ClientRequest's service proxies, and transform() turns
 * the emitted ResultBody into the value the caller receives. Most transforms first require the
 * body's data string to be a JSON object; otherwise they throw a ResponseException carrying the
 * server's code and message. Several successful transforms write the parsed Account into
 * AccountHelper.getDefault(), which other methods also read for the token and user id. Calls that
 * combine two requests zip them and turn each failure into an error ResultBody, so the pair still
 * reaches transform.
 */
package com.module.platform.data.repository;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.ApplicationWrapper;
import com.android.basis.helper.DeviceHelper;
import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.NetworkException;
import com.android.network.request.exception.ResponseException;
import app.channel.ChannelManager;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.AccountApiService;
import com.module.platform.data.api.service.AuthApiService;
import com.module.platform.data.api.service.CommonApiService;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.module.platform.data.model.AccountAmount;
import app.model2.GameMenuItem;
import app.model2.NoticeInfo;
import app.model2.QuestionPage;
import app.model2.ContactConfig;
import com.module.platform.data.model.TripleBody;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountRepository {

    /**
     * Fetches account info and balance together and returns both bodies, each parsed independently
     * by analysisAccount and analysisAccountAmount.
     */
    public RequestObservable<Pair<ResultBody<Account>, ResultBody<AccountAmount>>, Pair<ResultBody<Account>, ResultBody<AccountAmount>>> getAccount(LifecycleOwner owner) {
        return new RequestObservable<Pair<ResultBody<Account>, ResultBody<AccountAmount>>, Pair<ResultBody<Account>, ResultBody<AccountAmount>>>(owner) {

            @Override
            protected Observable<Pair<ResultBody<Account>, ResultBody<AccountAmount>>> request() {
                // Only the balance call maps its errors to a ResultBody; an error from the
                // account-info call is not mapped here and ends the zipped stream, and zip emits
                // only once both sides have produced a body.
                return Observable.zip(ClientRequest.getClient().create(AccountApiService.class).getAccountInfo(),
                        ClientRequest.getClient().create(AccountApiService.class).getAccountAmount()
                                .onErrorReturn(throwable -> {
                                    if (throwable instanceof ResponseException) {
                                        ResponseException e = (ResponseException) throwable;
                                        return ResultBody.builder(e.getCode(), e.getMsg());
                                    }
                                    // A failure that is not a ResponseException becomes code -202
                                    // carrying the throwable's message.
                                    return ResultBody.builder(-202, throwable.getMessage());
                                }), Pair::create);
            }

            @Override
            protected Pair<ResultBody<Account>, ResultBody<AccountAmount>> transform(Pair<ResultBody<Account>, ResultBody<AccountAmount>> t) {
                // There is no JSON check on the pair as a whole: a side whose data is not a JSON
                // object passes through with its result unset, so callers must inspect each body.
                return Pair.create(analysisAccount(t.first), analysisAccountAmount(t.second));
            }

        };
    }

    /**
     * Reads the "userInfo" member of the data object, not the data itself, and stores the parsed
     * Account both as the body's result and in AccountHelper; a non-object data string leaves the
     * body and the stored account untouched.
     */
    public ResultBody<Account> analysisAccount(ResultBody<Account> response) {
        if (JSONHelper.isJsonObject(response.getData())) {
            Account account = JSONHelper.fromJson(JSONHelper.getValue(response.getData(), "userInfo"), Account.class);
            response.setResult(account);
            AccountHelper.getDefault().update(account);
        }
        return response;
    }

    public ResultBody<AccountAmount> analysisAccountAmount(ResultBody<AccountAmount> response) {
        if (JSONHelper.isJsonObject(response.getData())) {
            // Unlike the account, the balance is parsed from the whole data object and is not
            // stored anywhere.
            response.setResult(JSONHelper.fromJson(response.getData(), AccountAmount.class));
        }
        return response;
    }

    /**
     * Uploads the image file first and, only if that upload succeeds, sends the returned URL to
     * the avatar endpoint; the second response's userInfo becomes both the result and the stored
     * account.
     */
    public RequestObservable<ResultBody<Account>, Account> modifyAvatar(LifecycleOwner owner, String avatar) {
        return new RequestObservable<ResultBody<Account>, Account>(owner) {

            @Override
            protected Observable<ResultBody<Account>> request() {
                File file = new File(avatar);
                String timestamp = String.valueOf(System.currentTimeMillis());
                // Timestamp, appkey and token go into the signed map and, through the loop below,
                // into the form as text parts.
                Map<String, String> params = new HashMap<>();
                params.put("timestamp", timestamp);
                params.put("appkey", "YOUR_APP_KEY");
                params.put("token", AccountHelper.getDefault().getToken());
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                // getSign runs over the three entries in params only; the sign part and the image
                // part are added afterwards and are not part of the signed input, so a new form
                // field has to be put into params before this line for it to be signed.
                builder.addFormDataPart("sign", ClientRequest.getClient().getSign(params));
                builder.addFormDataPart("image", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
                return ClientRequest.getClient().create(false, false, CommonApiService.class)
                        .uploadFileToService(builder.build())
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException e = (ResponseException) throwable;
                                return ResultBody.builder(e.getCode(), e.getMsg());
                            }
                            // Any upload failure that is not a ResponseException becomes a body
                            // with code -209 and the fixed failure message, so it still flows into
                            // the switchMap below.
                            return ResultBody.builder(-209, "上传头像失败!");
                        }).switchMap(response -> {
                            // Only code 1 with non-empty data continues; the data is read as a
                            // JSON array of URL strings and the first one is used, so an empty
                            // array sends an empty URL to modifyAvatar.
                            if (response.getCode() == 1 && TextHelper.isNotEmpty(response.getData())) {
                                List<String> images = JSONHelper.fromJsonToArray(response.getData(), String.class);
                                String url = "";
                                if (!images.isEmpty()) {
                                    url = images.get(0);
                                }
                                return ClientRequest.getClient().create(AccountApiService.class).modifyAvatar(url, "0");
                            }
                            // Every other body ends here with -209, including one built from a
                            // ResponseException above; for example, an upload rejected with code
                            // 401 becomes a body with code 401, fails the code-1 test, and is
                            // rethrown as -209, so the original code is lost.
                            throw ResponseException.builder(-209, "上传头像失败!");
                        });
            }

            @Override
            protected Account transform(ResultBody<Account> t) throws ResponseException {
                // The avatar response must carry a JSON object; otherwise its own code and message
                // are raised as a ResponseException instead of an Account.
                if (!JSONHelper.isJsonObject(t.getData()))
                    throw ResponseException.builder(t.getCode(), t.getMsg());
                Account account = JSONHelper.fromJson(JSONHelper.getValue(t.getData(), "userInfo"), Account.class);
                AccountHelper.getDefault().update(account);
                return account;
            }
        };
    }

    /**
     * Parses the updated Account from userInfo but, unlike modifyAvatar and bindMobile, does not
     * write it to AccountHelper, so the stored account keeps the old nickname until something else
     * updates it.
     */
    public RequestObservable<ResultBody<Account>, Account> modifyNickname(LifecycleOwner owner, String nickname) {
        return new RequestObservable<ResultBody<Account>, Account>(owner) {

            @Override
            protected Observable<ResultBody<Account>> request() {
                return ClientRequest.getClient().create(AccountApiService.class).modifyNickname(nickname);
            }

            @Override
            protected Account transform(ResultBody<Account> t) throws ResponseException {
                if (!JSONHelper.isJsonObject(t.getData()))
                    throw ResponseException.builder(t.getCode(), t.getMsg());
                return JSONHelper.fromJson(JSONHelper.getValue(t.getData(), "userInfo"), Account.class);
            }
        };
    }

    public RequestObservable<ResultBody<String>, Pair<String, String>> setRealNameAuth(LifecycleOwner owner, String realName, String idCard) {
        return new RequestObservable<ResultBody<String>, Pair<String, String>>(owner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(AccountApiService.class).setRealNameAuth(realName, idCard);
            }

            @Override
            protected Pair<String, String> transform(ResultBody<String> t) throws ResponseException {
                if (!JSONHelper.isJsonObject(t.getData()))
                    throw ResponseException.builder(t.getCode(), t.getMsg());
                String realname = JSONHelper.getValue(t.getData(), "realname");
                String idcard = JSONHelper.getValue(t.getData(), "idcard");
                // Stores the realname and idcard values echoed by the server in AccountHelper, yet
                // the returned pair holds the caller's own realName and idCard arguments rather
                // than those echoed values.
                AccountHelper.getDefault().modifyRealName(realname, idcard);
                return Pair.create(realName, idCard);
            }

        };
    }

    /**
     * Requests an SMS code for the mobile and the given type; when AccountHelper holds a non-empty
     * account id it is sent as username, and otherwise that key is left out entirely.
     */
    public RequestObservable<ResultBody<String>, String> getSecurityCode(LifecycleOwner owner, String mobile, String type) {
        return new RequestObservable<ResultBody<String>, String>(owner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                Map<String, String> args = new HashMap<>();
                args.put("mobile", mobile);
                args.put("type", type);
                String uid = AccountHelper.getDefault().getId();
                if (TextHelper.isNotEmpty(uid)) {
                    args.put("username", uid);
                }
                return ClientRequest.getClient().create(AuthApiService.class).getSecurityCode(args);
            }

            @Override
            protected String transform(ResultBody<String> t) {
                // The result is the server's message text; the data field is ignored and no JSON
                // check is made.
                return t.getMsg();
            }

        };
    }

    /**
     * Binds the mobile with the SMS code and, like modifyAvatar, saves the returned userInfo
     * Account to AccountHelper.
     */
    public RequestObservable<ResultBody<Account>, Account> bindMobile(LifecycleOwner owner, String mobile, String smsCode) {
        return new RequestObservable<ResultBody<Account>, Account>(owner) {

            @Override
            protected Observable<ResultBody<Account>> request() {
                return ClientRequest.getClient().create(AccountApiService.class).mobileBind(mobile, smsCode);
            }

            @Override
            protected Account transform(ResultBody<Account> t) throws ResponseException {
                if (!JSONHelper.isJsonObject(t.getData()))
                    throw ResponseException.builder(t.getCode(), t.getMsg());
                Account account = JSONHelper.fromJson(JSONHelper.getValue(t.getData(), "userInfo"), Account.class);
                AccountHelper.getDefault().update(account);
                return account;
            }

        };
    }

    public RequestObservable<ResultBody<Integer>, Pair<String, Integer>> checkOriginalMobile(LifecycleOwner owner, String mobile, String code) {
        return new RequestObservable<ResultBody<Integer>, Pair<String, Integer>>(owner) {

            @Override
            protected Observable<ResultBody<Integer>> request() {
                return ClientRequest.getClient().create(AccountApiService.class).checkOriginalMobile(mobile, code);
            }

            @Override
            protected Pair<String, Integer> transform(ResultBody<Integer> t) throws ResponseException {
                if (!JSONHelper.isJsonObject(t.getData()))
                    throw ResponseException.builder(t.getCode(), t.getMsg());
                // The status member is read as a string and parsed as an int: an absent or empty
                // value gives 0, {"status":"2"} gives Pair(message, 2), and a non-numeric value
                // throws NumberFormatException out of transform.
                String status = JSONHelper.getValue(t.getData(), "status");
                int s = 0;
                if (TextHelper.isNotEmpty(status)) {
                    s = Integer.parseInt(status);
                }
                return Pair.create(t.getMsg(), s);
            }

        };
    }

    public RequestObservable<ResultBody<String>, String> setSafeCodeSecurityMobile(LifecycleOwner owner, String mobile, String code) {
        return new RequestObservable<ResultBody<String>, String>(owner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(AccountApiService.class).setSafeCodeSecurityMobile(mobile, code);
            }

            @Override
            protected String transform(ResultBody<String> t) throws ResponseException {
                if (!JSONHelper.isJsonObject(t.getData()))
                    throw ResponseException.builder(t.getCode(), t.getMsg());
                // Returns only the token member of the data object; the rest of the response is
                // dropped.
                return JSONHelper.getValue(t.getData(), "token");
            }

        };
    }

    /**
     * Sends mobile, SMS code, verify token and new password together; the parsed Account is
     * returned but not saved to AccountHelper.
     */
    public RequestObservable<ResultBody<Account>, Account> setPaymentPassword(LifecycleOwner owner, String mobile, String smsCode,
                                                                              String verifyToken, String password) {
        return new RequestObservable<ResultBody<Account>, Account>(owner) {

            @Override
            protected Observable<ResultBody<Account>> request() {
                return ClientRequest.getClient().create(AccountApiService.class)
                        .setPaymentPassword(mobile, smsCode, verifyToken, password);
            }

            @Override
            protected Account transform(ResultBody<Account> t) throws ResponseException {
                if (!JSONHelper.isJsonObject(t.getData()))
                    throw ResponseException.builder(t.getCode(), t.getMsg());
                return JSONHelper.fromJson(JSONHelper.getValue(t.getData(), "userInfo"), Account.class);
            }

        };
    }

    public RequestObservable<ResultBody<Account>, Account> modifyLoginPassword(LifecycleOwner owner, String oldPassword, String newPassword) {
        return new RequestObservable<ResultBody<Account>, Account>(owner) {

            @Override
            protected Observable<ResultBody<Account>> request() {
                // The new password is passed twice, filling both the second and third arguments of
                // the service call.
                return ClientRequest.getClient().create(AccountApiService.class)
                        .modifyLoginPassword(oldPassword, newPassword, newPassword);
            }

            @Override
            protected Account transform(ResultBody<Account> t) throws ResponseException {
                if (!JSONHelper.isJsonObject(t.getData()))
                    throw ResponseException.builder(t.getCode(), t.getMsg());
                Account account = JSONHelper.fromJson(JSONHelper.getValue(t.getData(), "userInfo"), Account.class);
                AccountHelper.getDefault().update(account);
                return account;
            }

        };
    }

    public RequestObservable<Pair<ResultBody<List<GameMenuItem>>, ResultBody<ContactConfig>>,
            Pair<ResultBody<List<GameMenuItem>>, ResultBody<ContactConfig>>> getCustomerService(LifecycleOwner owner) {
        return new RequestObservable<Pair<ResultBody<List<GameMenuItem>>, ResultBody<ContactConfig>>, Pair<ResultBody<List<GameMenuItem>>, ResultBody<ContactConfig>>>(owner) {

            @Override
            protected Observable<Pair<ResultBody<List<GameMenuItem>>, ResultBody<ContactConfig>>> request() {
                // Each side maps its own failure to a body (the ResponseException's code and
                // message, or -202 with the throwable's message), so one failing call cannot stop
                // the other from reaching transform.
                return Observable.zip(
                        ClientRequest.getClient().create(AccountApiService.class).getCommonQuestionCategory()
                                .onErrorReturn(throwable -> {
                                    if (throwable instanceof ResponseException) {
                                        ResponseException e = (ResponseException) throwable;
                                        return ResultBody.builder(e.getCode(), e.getMsg());
                                    }
                                    return ResultBody.builder(-202, throwable.getMessage());
                                }),
                        ClientRequest.getClient().create(AccountApiService.class).getCustomerServiceList()
                                .onErrorReturn(throwable -> {
                                    if (throwable instanceof ResponseException) {
                                        ResponseException e = (ResponseException) throwable;
                                        return ResultBody.builder(e.getCode(), e.getMsg());
                                    }
                                    return ResultBody.builder(-202, throwable.getMessage());
                                }),
                        Pair::create
                );
            }

            @Override
            protected Pair<ResultBody<List<GameMenuItem>>, ResultBody<ContactConfig>> transform(
                    Pair<ResultBody<List<GameMenuItem>>, ResultBody<ContactConfig>> t) throws ResponseException {
                // Throws the parse exception only when neither side holds a JSON object; if just
                // one does, both are still returned and the other body simply has no result set.
                if (!JSONHelper.isJsonObject(t.first.getData()) && !JSONHelper.isJsonObject(t.second.getData()))
                    throw NetworkException.DATA_PARSE_EXCEPTION;
                return Pair.create(analysisCommonQuestionCategory(t.first), analysisCustomerService(t.second));
            }

        };
    }

    private ResultBody<List<GameMenuItem>> analysisCommonQuestionCategory(ResultBody<List<GameMenuItem>> response) {
        if (JSONHelper.isJsonObject(response.getData())) {
            // The category list sits in the typeList member and is parsed as a JSON array of
            // GameMenuItem.
            String typeList = JSONHelper.getValue(response.getData(), "typeList");
            response.setResult(JSONHelper.fromJsonToArray(typeList, GameMenuItem.class));
        }
        return response;
    }

    private ResultBody<ContactConfig> analysisCustomerService(ResultBody<ContactConfig> response) {
        if (JSONHelper.isJsonObject(response.getData())) {
            // Contact settings are parsed from the whole data object.
            response.setResult(JSONHelper.fromJson(response.getData(), ContactConfig.class));
        }
        return response;
    }

    public RequestObservable<ResultBody<String>, TripleBody<String, String, String>> getShareParams(LifecycleOwner owner) {
        return new RequestObservable<ResultBody<String>, TripleBody<String, String, String>>(owner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                // The share parameters depend on the channel's promote id from ChannelManager,
                // read at request time.
                String pid = ChannelManager.getInstance().getPromoteId();
                return ClientRequest.getClient().create(AccountApiService.class).getShareParams(pid);
            }

            @Override
            protected TripleBody<String, String, String> transform(ResultBody<String> response) {
                // Reads fileurl, cover and url without checking the code or whether data is a JSON
                // object, so a failed response still yields a TripleBody built from whatever
                // JSONHelper.getValue returns.
                return TripleBody.create(JSONHelper.getValue(response.getData(), "fileurl"),
                        JSONHelper.getValue(response.getData(), "cover"),
                        JSONHelper.getValue(response.getData(), "url"));
            }

        };
    }

    public RequestObservable<ResultBody<QuestionPage>, QuestionPage> getQuestionList(LifecycleOwner owner, int typeId, int page) {
        return new RequestObservable<ResultBody<QuestionPage>, QuestionPage>(owner) {

            @Override
            protected Observable<ResultBody<QuestionPage>> request() {
                // Failures are turned into bodies here rather than errors, so transform sees them
                // and raises their code and message whenever their data is not a JSON object.
                return ClientRequest.getClient().create(AccountApiService.class).getQuestionList(typeId, page)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException e = (ResponseException) throwable;
                                return ResultBody.builder(e.getCode(), e.getMsg());
                            }
                            return ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected QuestionPage transform(ResultBody<QuestionPage> t) throws ResponseException {
                if (!JSONHelper.isJsonObject(t.getData()))
                    throw ResponseException.builder(t.getCode(), t.getMsg());

                // Unlike the detail call, the page is parsed from the whole data object.
                return JSONHelper.fromJson(t.getData(), QuestionPage.class);
            }

        };
    }

    public RequestObservable<ResultBody<NoticeInfo>, NoticeInfo> getQuestionDetail(LifecycleOwner owner, int id) {
        return new RequestObservable<ResultBody<NoticeInfo>, NoticeInfo>(owner) {

            @Override
            protected Observable<ResultBody<NoticeInfo>> request() {
                return ClientRequest.getClient().create(AccountApiService.class).getQuestionDetail(id);
            }

            @Override
            protected NoticeInfo transform(ResultBody<NoticeInfo> t) throws ResponseException {
                if (!JSONHelper.isJsonObject(t.getData()))
                    throw ResponseException.builder(t.getCode(), t.getMsg());

                // The detail lives in the question member of the data object and is parsed as a
                // NoticeInfo.
                return JSONHelper.fromJson(JSONHelper.getValue(t.getData(), "question"), NoticeInfo.class);
            }
        };
    }

    public RequestObservable<ResultBody<String>, String> getQuestionSurveyUrl(LifecycleOwner owner, int type) {
        return new RequestObservable<ResultBody<String>, String>(owner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                // The device MAC address from DeviceHelper is read on every request and sent along
                // with the survey type.
                String macAddress = DeviceHelper.getMacAddress(ApplicationWrapper.getAppContext());
                return ClientRequest.getClient().create(AccountApiService.class).getQuestionSurveyUrl(type, macAddress);
            }

            @Override
            protected String transform(ResultBody<String> t) {
                // Returns the raw data string as the URL with no code or JSON check.
                return t.getData();
            }
        };
    }

}
