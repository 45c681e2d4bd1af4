/*
 * Runs startup setup for the app's third-party SDKs and the game download service through the
 * static initialize method. It registers a package add, remove and replace receiver once, guarded
 * by an atomic flag on GameDownloadHelper. It binds GameDownloadService and keeps a weak reference
 * to the connection on that helper. It starts Umeng analytics only when READ_PHONE_STATE is
 * granted, and it marks Tencent's permission as granted. Finally it configures the X5 (TBS) web
 * core: settings are applied before initX5Environment, whose callback may start a core download.
 */
package app.startup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.download.DownloadServiceConnection;

import com.android.basis.helper.AppUtils;
import com.android.basis.helper.PermissionHelper;
import com.android.basis.helper.SettingsStore;
import com.module.platform.work.download.GameDownloadHelper;
import com.module.platform.work.download.GameDownloadService;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 初始化基础SDK
 */
public final class SdkInitializer {
    public static volatile SdkInitializer instance;
    // 渠道号
    public static String channel = "Umeng";


    /**
     * Only the receiver registration is guarded. Calling this again binds the service a second
     * time and replaces the stored connection reference.
     */
    public static void initialize() {
        Context context = AppUtils.getContext();

        GameDownloadHelper helper = GameDownloadHelper.getInstance();
        // 监听应用安装、卸载、替换广播，只注册一次
        if (helper.receiverRegistered.compareAndSet(false, true)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_REMOVED");
            filter.addAction("android.intent.action.PACKAGE_REPLACED");
            // Package broadcasts carry a package: data URI, so the filter must declare this scheme
            // or it matches none of the three actions.
            filter.addDataScheme("package");
            context.registerReceiver(helper.downloadReceiver, filter);
        }

        // 绑定游戏后台下载服务
        DownloadServiceConnection downloadServiceConnection = new DownloadServiceConnection();
        try{
            Intent intent = new Intent(AppUtils.getContext(), GameDownloadService.class);
            AppUtils.getContext().bindService(intent, downloadServiceConnection, Context.BIND_AUTO_CREATE);
        }catch (Exception e){
            Logger.debug("绑定GameDownloadService服务异常："+e.getMessage());
        }
        // The helper's weak reference does not keep the connection from being collected.
        helper.serviceConnectionRef = new WeakReference<>(downloadServiceConnection);

        // 标记友盟SDK已初始化
        SettingsStore.getInstance().getStorage().encode("um_initializer_state", true);
        if (PermissionHelper.hasPermissionsVarargs(context, new String[]{
                Manifest.permission.READ_PHONE_STATE
        })) {
            UMConfigure.submitPolicyGrantResult(context, true);
            // 友盟SDK初始化
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.setProcessEvent(true);

            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            // 获取 OAID/AAID
            UMConfigure.getOaid(context, new androidx.constraintlayout.core.state.SharedStatelessCallback(21));
        }
        // 腾讯SDK权限授权
        Tencent.setIsPermissionGranted(true, Build.MODEL);

        //x5内核初始化
        // 允许非WiFi环境下载X5内核
        QbSdk.setDownloadWithoutWifi(true);
        // X5内核设置
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The settings map is applied before initX5Environment so the core starts with these
        // options.
        QbSdk.initTbsSettings(map);

        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
                Logger.error("X5SDK内核初始化完成");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // isX5表示是否使用X5内核
                Logger.error("是否使用X5SDK内核：" + isX5);
                // 是否应该下载X5内核资源
                boolean result = TbsDownloader.needDownload(context, false);
                Logger.error("是否需要下载X5SDK内核：" + result);
                // 未使用X5内核并且需要下载X5内核资源时，开始下载。
                if (result && !isX5) {
                    Logger.error("去下载X5TBS");
                    QbSdk.reset(context);
                    TbsDownloader.startDownload(context);
                }
            }
        });

        // X5内核下载、安装回调监听
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Logger.error("X5SDK内核下载结束：" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Logger.error("X5SDK内核安装结束：" + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Logger.error("X5SDK内核下载进度：" + i);
            }
        });
    }
}
