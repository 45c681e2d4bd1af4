/*
 * Maps server response codes to the next action. 1 means success and is returned unchanged. 1001
 * means the login has expired: a toast is shown and the stored user info is deleted. Other codes
 * pass through unchanged.
 */
package com.xt3011.gameapp.uitls;

import android.os.Handler;

import com.xt3011.gameapp.bean.EventBusForIsLoginData;
import com.xt3011.gameapp.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 状态码返回
 */
public class ResponseCodeUtils {

    /**
     * Set to false the first time 1001 is seen, and nothing here sets it back, so the delayed
     * login event is posted at most once.
     */
    static boolean canPostLoginEvent = true;

    public static int checkCode(int code) {
        switch (code) {
            case 1:
                return 1;
            case 1001:
                ToastUtil.showToast("登录信息过期");
                DBHelper.getDefault().delete(UserInfoBean.class);
                if (canPostLoginEvent) {
                    canPostLoginEvent = false;
                    // new Handler() binds to the calling thread's Looper, so this branch must run
                    // on a thread that has one. The event is posted 500 ms later.
                    new Handler().postDelayed(() -> {
                        EventBusForIsLoginData eventBusForIsLoginData=new EventBusForIsLoginData();
                        eventBusForIsLoginData.setEventType("1");
                        eventBusForIsLoginData.setObject(1);
                        EventBus.getDefault().post(eventBusForIsLoginData);
                        LogUtils.d("TAG","开始发布事件~~~");
                    }, 500);
                }
                return 1001;
            default:
                break;
        }
        return code;
    }

    /**
     * Unlike the one-argument version, this one posts no login event for 1001 and logs the message
     * and activity name for codes other than 1 and 1001.
     */
    public static int checkCode(int code, String msg, String activityName) {
        switch (code) {
            case 1:
                return 1;
            case 1001:
                ToastUtil.showToast("登录信息过期");
                DBHelper.getDefault().delete(UserInfoBean.class);
                break;
            default:
                LogUtils.loger(activityName, "code:" + code + "  msg:" + msg);
                break;
        }
        return code;
    }
}
