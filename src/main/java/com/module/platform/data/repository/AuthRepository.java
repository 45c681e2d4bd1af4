/*
 * Wraps the account endpoints of AuthApiService (password and SMS login, SMS codes, registration,
 * password set and reset, generated accounts, SDK authorization and the privacy text) in
 * RequestObservable objects bound to the caller's LifecycleOwner. Each method returns an anonymous
 * subclass. Its request() builds the call through ClientRequest, and its transform() turns the
 * ResultBody into the caller's value, throwing ResponseException when data is not a JSON object.
 * login, register and settingPassword save the parsed Account into the shared AccountHelper store
 * on success, and mobileAuthLogin saves it only in one case. mobileAuthLogin, register and
 * settingPassword clear that store when the response has no object data.
 */
package com.module.platform.data.repository;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.BigDecimalHelper;
import com.android.basis.helper.JSONHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import app.channel.ChannelManager;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.AuthApiService;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import app.model2.HelpArticle;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, and each method builds a new RequestObservable. The shared state the methods read
 * or write is the AccountHelper account store and the ChannelManager channel values.
 */
public class AuthRepository {

    //登录
    public RequestObservable<ResultBody<Account>, Account> login(@NonNull LifecycleOwner lifecycleOwner,
                                                              @NonNull String phone,
                                                              @NonNull String password) {
        // Password login: phone and password go straight to AuthApiService.login, and the
        // resulting Account is persisted as the current account before it is returned.
        return new RequestObservable<ResultBody<Account>, Account>(lifecycleOwner) {
            @Override
            public Observable<ResultBody<Account>> request() {
                return ClientRequest.getClient().create(false, AuthApiService.class)
                        .login(phone, password)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-201, "登录失败!");
                        });
            }

            @Override
            protected Account transform(ResultBody<Account> resultBody) throws ResponseException {
                // Success is judged only by whether data is a JSON object; the code is never
                // compared. A body from the error branch without object data is rethrown here with
                // its code and message. Unlike mobileAuthLogin, a failure here leaves the stored
                // account untouched.
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                // The account sits one level down, under data.userInfo, and is mapped onto Account
                // by JSONHelper.
                String user = JSONHelper.getValue(resultBody.getData(), "userInfo");
                Account account = JSONHelper.fromJson(user, Account.class);
                AccountHelper.getDefault().save(account);
                return account;
            }
        };
    }

    //获取验证码
    public RequestObservable<ResultBody<String>, String> getSecurityCode(@NonNull LifecycleOwner lifecycleOwner,
                                                                         @NonNull String mobile,
                                                                         @NonNull String type) {
        // Requests an SMS code for mobile. The type string goes into the form map unchanged, so
        // its allowed values are whatever the server accepts.
        return new RequestObservable<ResultBody<String>, String>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                Map<String, String> map = new HashMap<>();
                map.put("mobile",mobile);
                map.put("type",type);
                return ClientRequest.getClient().create(false, AuthApiService.class)
                        .getSecurityCode(map);
            }

            @Override
            protected String transform(ResultBody<String> resultBody) {
                // Returns the server message whatever the code is, so a string arrives on both
                // success and failure. No onErrorReturn is attached, so a transport failure still
                // reaches the caller as an error.
                return resultBody.getMsg();
            }
        };
    }

    //（手机号码+验证码）登录
    public RequestObservable<ResultBody<Account>, Pair<Account, Integer>> mobileAuthLogin(@NonNull LifecycleOwner lifecycleOwner,
                                                                                     @NonNull String mobile,
                                                                                     @NonNull String authCode,
                                                                                     @NonNull String deviceInfo) {
        // Phone plus SMS code login. The Pair's second value is the server's is_password flag, so
        // the caller can branch on it after a successful response.
        return new RequestObservable<ResultBody<Account>, Pair<Account, Integer>>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<Account>> request() {
                // mobileconfig carries the deviceInfo string exactly as the caller passed it.
                Map<String, String> map = new HashMap<>();
                map.put("mobile",mobile);
                map.put("sms_code",authCode);
                map.put("mobileconfig",deviceInfo);
                // The three channel values from ChannelManager are sent with every phone login, the
                // same as in register.
                map.put("mp_id", ChannelManager.getInstance().getChannelId());
                map.put("promote_id", ChannelManager.getInstance().getPromoteId());
                map.put("promote_account", ChannelManager.getInstance().getPromoteAccount());
                return ClientRequest.getClient().create(false, AuthApiService.class)
                        .mobileAuthLogin(map);
            }

            @Override
            protected Pair<Account, Integer> transform(ResultBody<Account> resultBody) throws ResponseException {
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    // When data is not an object, the stored account is cleared before the error
                    // is thrown, so a failed phone login leaves no account behind from an earlier
                    // session.
                    AccountHelper.getDefault().clear();
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                String user = JSONHelper.getValue(resultBody.getData(), "userInfo");
                Account account = JSONHelper.fromJson(user, Account.class);
                // is_password is read from data and converted with
                // BigDecimalHelper.format(...).intValue(). For example, a value of "1" gives ret
                // 1, so the account is not saved but is still returned in the Pair.
                int ret = BigDecimalHelper.format(JSONHelper.getValue(resultBody.getData(), "is_password")).intValue();
                // 仅当 is_password 为 0 时保存账号
                if(ret == 0){
                    AccountHelper.getDefault().save(account);
                }
                // The account is returned in every successful case. With ret 0 it is also the
                // stored account; otherwise the caller holds it only through the Pair.
                return Pair.create(account, ret);
            }
        };
    }

    // 设置密码
    public RequestObservable<ResultBody<String>, Account> settingPassword(@NonNull LifecycleOwner lifecycleOwner,
                                                                                     @NonNull String token,
                                                                                     @NonNull String password,
                                                                                     @NonNull String password_t) {
        // Sets a password on the account identified by token, with password_t forwarded as its own
        // argument next to password. This method and platformAuthLogin are the only ones in this
        // class that call the single-argument create(...) instead of create(false, ...).
        return new RequestObservable<ResultBody<String>, Account>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(AuthApiService.class)
                        .settingPassword(token,password,password_t);
            }

            @Override
            protected Account transform(ResultBody<String> resultBody) throws ResponseException {
                // Same outcome rule as register and mobileAuthLogin: no object data clears the
                // store and fails, otherwise data.userInfo replaces the stored account.
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    AccountHelper.getDefault().clear();
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                String user = JSONHelper.getValue(resultBody.getData(), "userInfo");
                Account account = JSONHelper.fromJson(user, Account.class);
                AccountHelper.getDefault().save(account);
                return account;
            }
        };
    }

    // 随机账号
    public RequestObservable<ResultBody<String>, String> getGenerateAccount(@NonNull LifecycleOwner lifecycleOwner) {
        return new RequestObservable<ResultBody<String>, String>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(false, AuthApiService.class)
                        .getGenerateAccount();
            }

            @Override
            protected String transform(ResultBody<String> resultBody) {
                // data is returned as is, with no code or shape check. The caller gets whatever
                // data holds even when the code reports a failure, and a transport failure ends
                // the stream as an error.
                return resultBody.getData();
            }
        };
    }

    //注册
    public RequestObservable<ResultBody<Account>, Account> register(@NonNull LifecycleOwner lifecycleOwner,
                                                             @NonNull String mobile,
                                                             @NonNull String authCode,
                                                             @NonNull String username,
                                                             @NonNull String password,
                                                             @NonNull String deviceInfo) {
        // Registration sends mobile, SMS code, username, password and device info in one form map,
        // together with the same three ChannelManager keys that mobileAuthLogin sends.
        return new RequestObservable<ResultBody<Account>, Account>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<Account>> request() {
                Map<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("sms_code", authCode);
                map.put("username", username);
                map.put("password", password);
                // email is always sent as a key with an empty value; the method has no parameter
                // for it.
                map.put("email", "");
                map.put("mobileconfig", deviceInfo);
                map.put("mp_id", ChannelManager.getInstance().getChannelId());
                map.put("promote_id", ChannelManager.getInstance().getPromoteId());
                map.put("promote_account", ChannelManager.getInstance().getPromoteAccount());
                return ClientRequest.getClient().create(false, AuthApiService.class)
                        .register(map);
            }

            @Override
            protected Account transform(ResultBody<Account> resultBody) throws ResponseException {
                // Same rule as mobileAuthLogin without the is_password branch: no object data
                // clears the store and throws, otherwise userInfo becomes the stored account.
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    AccountHelper.getDefault().clear();
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                String user = JSONHelper.getValue(resultBody.getData(), "userInfo");
                Account account = JSONHelper.fromJson(user, Account.class);
                AccountHelper.getDefault().save(account);
                return account;
            }
        };
    }

    //验证手机号和验证码
    public RequestObservable<ResultBody<String>, String> checkAuthCode(@NonNull LifecycleOwner lifecycleOwner,
                                                                               @NonNull String mobile,
                                                                               @NonNull String authCode) {
        // Checks a phone and SMS code pair. On success the result is the token field of data
        // rather than an Account, and nothing is written to AccountHelper.
        return new RequestObservable<ResultBody<String>, String>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(false, AuthApiService.class)
                        .checkAuthCode(mobile, authCode);
            }

            @Override
            protected String transform(ResultBody<String> resultBody) throws ResponseException {
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                return JSONHelper.getValue(resultBody.getData(), "token");
            }
        };
    }

    //重置密码
    public RequestObservable<ResultBody<Account>, Account> setPassword(@NonNull LifecycleOwner lifecycleOwner,
                                                                       @NonNull String token,
                                                                       @NonNull String mobile,
                                                                       @NonNull String authCode,
                                                                       @NonNull String password) {
        // Password reset by token, mobile and SMS code. The parsed Account is returned but, unlike
        // register and settingPassword, is neither saved to nor cleared from AccountHelper.
        return new RequestObservable<ResultBody<Account>, Account>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<Account>> request() {
                return ClientRequest.getClient().create(false, AuthApiService.class)
                        .setPassword(token, mobile, authCode, password);
            }

            @Override
            protected Account transform(ResultBody<Account> resultBody) throws ResponseException {
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                String user = JSONHelper.getValue(resultBody.getData(), "userInfo");
                return JSONHelper.fromJson(user, Account.class);
            }
        };
    }

    //SDK授权
    public RequestObservable<ResultBody<String>, Account> platformAuthLogin(@NonNull LifecycleOwner lifecycleOwner,
                                                                                         int gameId,
                                                                        @NonNull String sign,
                                                                        @NonNull String authType) {
        // SDK authorization for gameId with sign and authType. Errors are folded into a ResultBody
        // exactly as in login, with -201 for any throwable that is not a ResponseException.
        return new RequestObservable<ResultBody<String>, Account>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(AuthApiService.class)
                        .platformAuthLogin(gameId, sign, authType)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-201, "授权失败!");
                        });
            }

            @Override
            protected Account transform(ResultBody<String> resultBody) throws ResponseException {
                // The Account is filled field by field from data.userInfo instead of through
                // JSONHelper.fromJson, and it is returned without being saved to AccountHelper.
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                Account account = new Account();
                String userInfo = JSONHelper.getValue(resultBody.getData(), "userInfo");
                // Each numeric field (id, score, promote_id, expires_in, has_password, game_id)
                // goes through BigDecimalHelper.format and then intValue(), which drops any
                // fractional part.
                account.setId(BigDecimalHelper.format(JSONHelper.getValue(userInfo, "id")).intValue());
                account.setUsername(JSONHelper.getValue(userInfo, "username"));
                account.setEmail(JSONHelper.getValue(userInfo, "email"));
                account.setMobile(JSONHelper.getValue(userInfo, "mobile"));
                account.setNickname(JSONHelper.getValue(userInfo, "nickname"));
                account.setScore(BigDecimalHelper.format(JSONHelper.getValue(userInfo, "score")).intValue());
                account.setToken(JSONHelper.getValue(userInfo, "token"));
                // Server keys and setters do not always share a name: idcard feeds setIdCard,
                // realname feeds setRealName and game_icon feeds setGameLogo. A renamed key must
                // be matched here by hand.
                account.setIdCard(JSONHelper.getValue(userInfo, "idcard"));
                account.setRealName(JSONHelper.getValue(userInfo, "realname"));
                account.setPortrait(JSONHelper.getValue(userInfo, "portrait"));
                account.setPromoteId(BigDecimalHelper.format(JSONHelper.getValue(userInfo, "promote_id")).intValue());
                account.setExpiresIn(BigDecimalHelper.format(JSONHelper.getValue(userInfo, "expires_in")).intValue());
                account.setHasPassword(BigDecimalHelper.format(JSONHelper.getValue(userInfo, "has_password")).intValue());
                account.setGameLogo(JSONHelper.getValue(userInfo, "game_icon"));
                account.setGameId(BigDecimalHelper.format(JSONHelper.getValue(userInfo, "game_id")).intValue());
                return account;
            }
        };
    }

    //隐私政策与用户协议
    public RequestObservable<ResultBody<String>, HelpArticle> getPrivacyPolicy(@NonNull LifecycleOwner lifecycleOwner) {
        // Takes no parameters and has no onErrorReturn, so a transport failure ends the stream as
        // an error instead of reaching transform().
        return new RequestObservable<ResultBody<String>, HelpArticle>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(false, AuthApiService.class)
                        .getPrivacyPolicy();
            }

            @Override
            protected HelpArticle transform(ResultBody<String> resultBody) throws ResponseException {
                // Only the shape of data is checked, not the code. The whole data object maps to
                // HelpArticle.
                if (!JSONHelper.isJsonObject(resultBody.getData())) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                return JSONHelper.fromJson(resultBody.getData(), HelpArticle.class);
            }
        };
    }

}
