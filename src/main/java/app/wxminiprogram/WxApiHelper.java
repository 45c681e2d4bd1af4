/*
 * Gives one shared, lazily created helper that launches a WeChat mini program through the open
 * SDK. The api field must be set before launchMiniProgram is called, because the request is sent
 * through it.
 */
package app.wxminiprogram;

import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WxApiHelper {

    /**
     * Marking the field volatile makes the double-checked locking below safe.
     */
    public static volatile WxApiHelper instance;
    public IWXAPI api;

    public static WxApiHelper getInstance() {
        if (instance == null) {
            synchronized (WxApiHelper.class) {
                // A second check is needed because another thread may have created the instance
                // while this one waited for the lock.
                if (instance == null) {
                    instance = new WxApiHelper();
                }
            }
        }
        return instance;
    }


    public final void launchMiniProgram(String userName) {
        Log.d("WxApiHelper", "userName:" + userName);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = "?wxgamepro=YOUR_WXGAMEPRO_ID";                  //拉起小程序页面的可带参路径
        req.miniprogramType = 0;
        Log.d("WxApiHelper", "req:" + req.userName + "|||" + req.path);
        api.sendReq(req);
    }

}
