/*
 * Performs one of several mapping jobs in an Rx map step, chosen by the type given at
 * construction; target and input change role with the type. Type 0 runs
 * BaseTaskObservable.convert. Types 1, 4 and 5 update account or download tables through a DAO
 * passed as input. Type 2 sends an IWXAPI request, type 3 fills a DeviceInfo and returns its JSON,
 * and any other type requests a payment order through a PayTask. Branches cast target and input
 * without checks, so a wrong pairing fails with ClassCastException inside the stream.
 */
package app.resource;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.android.basis.helper.AppUtils;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.DeviceUtils;
import com.android.basis.helper.FileUtils;
import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.PermissionHelper;
import com.android.basis.helper.SettingsStore;
import com.module.platform.data.model.Account;
import com.module.platform.work.download.GameDownloadHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xt3011.gameapp.payment.PaymentHelper;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.data.dao.AccountDao;
import app.data.dao.GameDownloadDao;
import app.download.GameDownloadEntity;
import app.error.ApiException;
import logging.Logger;
import app.model2.DeviceInfo;

public final class ResultMapper implements Function<Object, Object> {
    public final int type;
    public final Object target;

    public ResultMapper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) throws ApiException {
        switch (type) {
            case 0:
                BaseTaskObservable raw = (BaseTaskObservable) target;
                // An ApiException thrown by convert propagates out of apply and reaches the error
                // consumer, ResultConsumer type 1.
                return raw.convert(input);
            case 1:
                // Type 1 expects the Account as target and the AccountDao as the stream value.
                Account account = (Account) target;
                AccountDao dao = (AccountDao) input;
                // Clearing before inserting leaves the given account as the only stored row.
                dao.clear();
                dao.insert(account);
                return account;
            case 2:
                IWXAPI raw1 = (IWXAPI) target;
                SendMessageToWX.Req req = (SendMessageToWX.Req) input;
                // Returns whatever sendReq returns, so the stream carries its result instead of
                // the request.
                return raw1.sendReq(req);
            case 3:
                Context context = (Context) target;
                DeviceInfo result = (DeviceInfo) input;
                String v;
                result.setImei(DeviceUtils.getImei(context));
                Logger.error("开始获取设备RAM信息");
                // Below API 23, or without READ_PHONE_STATE, RAM is recorded as an empty string.
                // Otherwise it holds available and total memory, each formatted by
                // Formatter.formatFileSize.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionHelper helper = PermissionHelper.Holder.INSTANCE;
                    boolean hasPermissions = helper.hasPermissionsVarargs(context, Manifest.permission.READ_PHONE_STATE);
                    if (hasPermissions) {
                        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                        mActivityManager.getMemoryInfo(mi);
                        v = "可用/总共：" + Formatter.formatFileSize(context, mi.availMem) + '/' + Formatter.formatFileSize(context, mi.totalMem);
                    } else {
                        v = "";
                    }
                } else {
                    v = "";
                }
                result.setRam(v);
                String s;
                Logger.error("开始获取设备序列号");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionHelper helper = PermissionHelper.Holder.INSTANCE;
                    boolean hasPermissions = helper.hasPermissionsVarargs(context, Manifest.permission.READ_PHONE_STATE);
                    if (hasPermissions) {
                        try {
                            // getSerial is used from API 26 and the SERIAL field before that. An
                            // UNKNOWN value, or any exception while reading it, is stored as an
                            // empty string.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                s = Build.getSerial();
                            } else {
                                s = Build.SERIAL;
                            }
                            s = s.equals(Build.UNKNOWN) ? "" : s;
                        } catch (Exception e) {
                            s = "";
                        }
                    } else {
                        s = "";
                    }
                } else {
                    s = "";
                }
                result.setHardwareSerialNumber(s);
                // Both the IMEI and the androidId fields are filled from DeviceUtils.getImei.
                result.setAndroidId(DeviceUtils.getImei(context));
                result.setPhoneModel(Build.MODEL);
                result.setManufacturer(Build.MANUFACTURER);
                Logger.error("开始获取设备系统版本名");
                String systemVer;
                // The release name is guarded by the same API 23 and READ_PHONE_STATE checks as
                // the serial, and UNKNOWN becomes empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionHelper helper = PermissionHelper.Holder.INSTANCE;
                    boolean hasPermissions = helper.hasPermissionsVarargs(context, Manifest.permission.READ_PHONE_STATE);
                    if (hasPermissions) {
                        try {
                            systemVer = Build.VERSION.RELEASE;
                            systemVer = systemVer.equals(Build.UNKNOWN) ? "" : systemVer;
                        } catch (Exception e) {
                            systemVer = "";
                        }
                    } else {
                        systemVer = "";
                    }
                } else {
                    systemVer = "";
                }
                result.setAndroidEdition(systemVer);
                String imsi;
                Logger.error("开始获取设备IMSI信息");
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // getSubscriberId runs only when READ_PHONE_STATE is granted; a null result or
                    // any exception also becomes an empty string.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        imsi = telephonyManager.getSubscriberId();
                    } else {
                        imsi = "";
                    }
                    if (imsi == null) {
                        imsi = "";
                    }
                } catch (Exception e) {
                    imsi = "";
                }
                result.setImsi(imsi);
                result.setMac(DeviceUtils.getMacAddress(context));
                result.setVersionName(DeviceUtils.getVersionName(context));
                String oaid = "";
                SettingsStore store = SettingsStore.getInstance();
                try {
                    // The OAID is read only when the store already holds the device_oaid key;
                    // otherwise, or on failure, it stays empty.
                    if (store.getStorage().contains("device_oaid")) {
                        oaid = store.getStorage().decodeString("device_oaid", "");
                    }
                } catch (Exception e) {
                    // oaid stays empty when it cannot be read
                }
                result.setOaid(oaid);
                result.setIp(DeviceUtils.getIpAddress(context));
                // Screen size is stored as width*height, for example 1080*2340.
                result.setFenian(DensityUtil.getScreenWidth() + "*" + DensityUtil.getScreenHeight());
                result.markAsDevice();
                // The branch returns JSON text, not the DeviceInfo itself.
                return JSONHelper.toJson(result);
            case 4:
                GameDownloadHelper tar = (GameDownloadHelper) target;
                // Type 4 reads the tasks from the helper target and uses the DAO input only to
                // write state changes.
                GameDownloadDao downloadDao = (GameDownloadDao) input;
                List<GameDownloadEntity> tasks = tar.getAllTasks();
                for (GameDownloadEntity ps : tasks) {
                    // A task in state 7 whose package DeviceUtils reports as not installed becomes
                    // 6, a task in state 2 becomes 4, and every other state is left alone. For
                    // example, tasks in states 7, 2 and 3 with nothing installed end as 6, 4 and
                    // 3.
                    if (ps.getState() == 7 && !DeviceUtils.isAppInstalled(AppUtils.getContext(), ps.getFilePackageName())) {
                        onlyUpdate(downloadDao, ps.getGameId(), 6);
                    } else if (ps.getState() == 2) {
                        onlyUpdate(downloadDao, ps.getGameId(), 4);
                    }
                }
                // Returns the DAO itself so later stream steps can keep using it.
                return downloadDao;
            // Type 5 attempts file deletion once and logs what deletePath reports, then deletes the row
            // until getById finds none. It returns the remaining tasks and never returns null.
            case 5:
                GameDownloadEntity bursaries = (GameDownloadEntity) target;
                GameDownloadDao office = (GameDownloadDao) input;
                boolean delFile = false;
                while (!delFile) {
                    boolean endInclude = FileUtils.deletePath(bursaries.getFilePath());
                    Log.e("删除游戏下载的apk文件", "删除状态" + endInclude);
                    delFile = true;
                }
                while (office.getById(bursaries.getGameId()) != null) {
                    office.deleteById(bursaries.getGameId());
                }
                ArrayList<GameDownloadEntity> allTasks = office.getAll();
                return allTasks == null ? new ArrayList<>() : allTasks;
            default:
                // Any type above 5, or a negative one, lands here and treats target as the order
                // string and input as the PayTask.
                String orderInfo = (String) target;
                PayTask alipay = (PayTask) input;
                return PaymentHelper.requestAliPayOrder(orderInfo, alipay);
        }
    }

    /**
     * Updates the stored state by game id; only type 4 uses it.
     */
    private static void onlyUpdate(GameDownloadDao downloadDao, int gameId, int state) {
        downloadDao.updateState(gameId, state);
    }
}
