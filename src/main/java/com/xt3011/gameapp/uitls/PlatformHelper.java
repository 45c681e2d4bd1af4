/*
 * Sets up the Umeng analytics SDK, with the full init gated on a stored privacy-consent flag.
 * getDefault lazily builds one instance with double-checked locking on a volatile field. Its
 * constructor loads the default SharedPreferences into a static field. The static consent methods
 * use that field, so getDefault must have run before they are called. umemgSdkInit always
 * pre-initializes and only fully initializes when the "uminit" flag is "1";
 * agreeUmengPrivacyPolicy sets that flag and initializes immediately.
 */
package com.xt3011.gameapp.uitls;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.provider.ApplicationProvider;

public class PlatformHelper {
    private static final String PLATFORM_CONFIG_NAME = "app_platform_config";
    private static final String UM_APP_KAY = "YOUR_UMENG_APP_KEY";
    private static final String UM_PUSH_SECRET = "";
    private static final String UM_CHANNEL = "Umeng";
    private volatile static PlatformHelper helper;
    private static SharedPreferences preferences;

    private PlatformHelper() {
        preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getAppContext());
    }

    public static PlatformHelper getDefault() {
        if (helper == null) {
            synchronized (PlatformHelper.class) {
                if (helper == null)
                    helper = new PlatformHelper();
            }
        }
        return helper;
    }

    public void umemgSdkInit() {
        String channel = FileUtils.getUmengChannelInfo(ApplicationProvider.getAppContext());
        // Only spaces are stripped, so a null or all-space channel falls back to "Umeng".
        if (channel == null || channel.replaceAll(" +", "").isEmpty())
            channel = UM_CHANNEL;
        Log.e(ApplicationProvider.getAppContext().getString(R.string.app_name), "channel：" + channel);
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(ApplicationProvider.getAppContext(), UM_APP_KAY, channel);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        String uminit = "";
        if (preferences.getString("uminit", "") != null) {
            uminit = preferences.getString("uminit", "");
        }
        // Any stored value other than "1", including the empty default, leaves the SDK only
        // pre-initialized.
        if (uminit != null && uminit.equals("1")) {
            UMConfigure.init(ApplicationProvider.getAppContext(), UM_APP_KAY, channel, UMConfigure.DEVICE_TYPE_PHONE, UM_PUSH_SECRET);
        } else {
            // Without the flag the full init waits until the user agrees via agreeUmengPrivacyPolicy.
        }
    }


    public static void agreeUmengPrivacyPolicy(Context context) {
        // The flag is written first so that umemgSdkInit will run the full init on later launches;
        // apply saves it asynchronously.
        preferences.edit().putString("uminit", "1").apply();
        String channel = FileUtils.getUmengChannelInfo(context);
        if (channel == null || channel.replaceAll(" +", "").isEmpty())
            channel = UM_CHANNEL;
        UMConfigure.init(context, UM_APP_KAY, channel, UMConfigure.DEVICE_TYPE_PHONE, UM_PUSH_SECRET);
        // 提交用户已同意隐私政策的结果
        UMConfigure.submitPolicyGrantResult(context, true);
    }

    /**
     * Only reports the refusal. The stored flag is left unchanged, so consent given earlier is
     * still acted on by umemgSdkInit.
     */
    public static void denialUmengPrivacyPolicy(Context context) {
        UMConfigure.submitPolicyGrantResult(context, false);
    }
}
