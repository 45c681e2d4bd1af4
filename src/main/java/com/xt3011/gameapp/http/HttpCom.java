/*
 * Sends form POST requests through xUtils and reports each outcome to a NetWorkCallback under a
 * caller-chosen tag. POST builds the body from RequestParamUtil, starts the request and stores its
 * Cancelable under the tag in a shared static map. The callbacks remove that entry when the
 * request ends. onCancelled(tag) uses the entry to abort a request still in flight.
 */
package com.xt3011.gameapp.http;

import android.content.Context;

import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpCom {
    private static final String TAG = "HttpCom";
    private static Context context;
    private static final int CODE1002 = 1002;
    private static final int CODE1003 = 1003;
    private static final int CODE_ERROR = -1;
    private static final int CODE_SUCCESS = 1;

    /**
     * Shared by every request, with one entry per tag. Reusing a tag for a second POST overwrites
     * the first entry, so onCancelled(tag) then reaches only the newer request.
     */
    public static Map<String, Cancelable> cancelables = new HashMap<String, Cancelable>();

    public static void POST(String url, final NetWorkCallback networkCallback, Map<String, String> map, final String tag) {

        Map<String, String> requestParam = RequestParamUtil.getRequestParamString(map, context, tag);
        RequestParams params = new RequestParams(url);
        for (String key : requestParam.keySet()) {
            LogUtils.i("NetKit--->" + tag, "请求参数：" + key + "=" + requestParam.get(key));
            params.addBodyParameter(key, requestParam.get(key));
        }

        LogUtils.i("HttpCom", "请求地址：" + url);
        Cancelable cancelable = x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                LogUtils.loger(TAG, tag + ":" + result.trim());

                try {
                    // Parses the body only to pass its code to ResponseCodeUtils; optInt gives 0
                    // when code is missing. A body that is not JSON is just printed, and the raw
                    // result still reaches the callback below.
                    ResponseCodeUtils.checkCode(new JSONObject(result).optInt("code"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (networkCallback != null) {
                    networkCallback.onSuccess(result, tag);
                }
                if (cancelables.get(tag) != null) {
                    cancelables.remove(tag);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtils.i(TAG, tag + ":" + ex.toString());
                if (networkCallback != null) {
                    networkCallback.onFailure(ex.toString(), tag);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

                LogUtils.i("HttpCom", tag + ":onCancelled:" + cex.getMessage().toString());

                if (networkCallback != null) {
                    networkCallback.onCancelled(cex, tag);
                }
                if (cancelables.get(tag) != null) {
                    cancelables.remove(tag);
                }
            }

            @Override
            public void onFinished() {

                // xUtils calls onFinished after success, error or cancel, so this also removes the
                // entry on the error path, where onError leaves it in place.
                if (cancelables.get(tag) != null) {
                    cancelables.remove(tag);
                }
            }

        });

        // Stored after post() returns the Cancelable, under the same tag the callbacks use to
        // remove it.
        cancelables.put(tag, cancelable);
    }

    /**
     * 取消请求
     *
     * @param tag 请求标签
     */
    public static void onCancelled(String tag) {
        // An unknown or finished tag does nothing here; the map entry itself is removed by the
        // onCancelled callback once xUtils reports the cancel.
        if (cancelables.get(tag) != null) {
            cancelables.get(tag).cancel();
        }

    }

}
