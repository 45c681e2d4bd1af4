/*
 * Wraps starting, stopping, binding and unbinding Android services through the application context
 * from ApplicationWrapper, and reports whether a service class is among those the ActivityManager
 * lists as running. Each String overload resolves the class with Class.forName and hands off to
 * the Class overload. Start and stop first consult isServiceRunning, so that running check decides
 * whether anything is sent to the system. Most methods catch every exception, log it through
 * Logger.d and then return nothing or false rather than rethrow; getAllRunningServices and the
 * Class form of isServiceRunning have no such catch.
 */
package com.android.basis.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import com.android.basis.logger.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>类名称：ServiceCompatHelper</p>
 * <p>类描述：服务兼容工具类</p>
 **/
public final class ServiceCompatHelper {

    /**
     * 启动服务
     *
     * @param className 服务名
     */
    public static void startService(final String className) {
        // A name that cannot be loaded throws ClassNotFoundException here; it is only logged, so
        // the caller gets no signal that nothing was started.
        try {
            startService(Class.forName(className));
        } catch (Exception e) {
            Logger.d("启动" + className + "服务异常：" + e.getMessage());
        }
    }

    /**
     * 启动服务
     *
     * @param tClass 对应服务类
     */
    public static void startService(final Class<?> tClass) {
        try {
            // An already running service is not started again, so its onStartCommand is not
            // delivered a second time through this helper.
            if (!isServiceRunning(tClass)) {
                Context context = ApplicationWrapper.getAppContext();
                Intent intent = new Intent(context, tClass);
                // setFlags replaces any flags the Intent already had with
                // FLAG_INCLUDE_STOPPED_PACKAGES alone.
                intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                // The foreground start is chosen only when both hold: API 26 or newer and the
                // FOREGROUND_SERVICE permission granted. On API 25, or on API 26 or newer without
                // that permission, the plain startService call is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && PermissionHelper.hasPermissionsVarargs(context, Manifest.permission.FOREGROUND_SERVICE)) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } else {
                Logger.d(tClass.getSimpleName() + "正在运行中...");
            }
        } catch (Exception e) {
            Logger.d("启动" + tClass.getSimpleName() + "服务失异常：" + e.getMessage());
        }
    }

    /**
     * 暂停服务
     *
     * @param className 服务名
     * @return true\false
     */
    public static boolean stopService(final String className) {
        try {
            // The boolean from the Class overload passes straight through; an unloadable name
            // yields false after logging.
            return stopService(Class.forName(className));
        } catch (Exception e) {
            Logger.d("暂停" + className + "服务异常：" + e.getMessage());
            return false;
        }
    }

    /**
     * 暂停服务
     *
     * @param tClass 对应服务类
     * @return true\false
     */
    public static boolean stopService(final Class<?> tClass) {
        try {
            // Returns false without contacting the system when the service is not in the running
            // list; otherwise the result is whatever Context.stopService reports.
            if (isServiceRunning(tClass)) {
                Intent localIntent = new Intent(ApplicationWrapper.getAppContext(), tClass);
                return ApplicationWrapper.getAppContext().stopService(localIntent);
            } else {
                Logger.d("暂停" + tClass.getSimpleName() + "服务失败!");
                return false;
            }
        } catch (Exception e) {
            Logger.d("暂停" + tClass.getSimpleName() + "服务异常：" + e.getMessage());
            return false;
        }
    }

    /**
     * 绑定服务
     *
     * @param className         服务名
     * @param serviceConnection 服务连接
     * @param flag              绑定标记
     */
    public static void bindService(final String className,
                                   final ServiceConnection serviceConnection, final int flag) {
        try {
            bindService(Class.forName(className), serviceConnection, flag);
        } catch (Exception e) {
            Logger.d("绑定" + className + "服务异常：" + e.getMessage());
        }
    }

    /**
     * 绑定服务
     *
     * @param tClass            对应服务类
     * @param serviceConnection 服务连接
     * @param flag              绑定标记
     */
    public static void bindService(final Class<?> tClass,
                                   final ServiceConnection serviceConnection, final int flag) {
        try {
            // Unlike start and stop, binding skips the running check, so the binding flags (for
            // example BIND_AUTO_CREATE) decide whether the service gets created.
            Intent intent = new Intent(ApplicationWrapper.getAppContext(), tClass);
            ApplicationWrapper.getAppContext().bindService(intent, serviceConnection, flag);
        } catch (Exception e) {
            Logger.d("绑定" + tClass.getSimpleName() + "服务异常：" + e.getMessage());
        }
    }

    /**
     * 解绑服务
     *
     * @param serviceConnection 需要解绑的服务连接
     */
    public static void unbindService(final ServiceConnection serviceConnection) {
        try {
            Context context = ApplicationWrapper.getAppContext();
            // Unbinding a connection that was never bound throws IllegalArgumentException, which
            // the catch turns into a log line.
            context.unbindService(serviceConnection);
        } catch (Exception e) {
            Logger.d("解绑" + serviceConnection + "对应的服务异常：" + e.getMessage());
        }
    }

    /**
     * 服务是否正在运行中
     *
     * @param tClass 对应服务类
     * @return 结果
     */
    public static boolean isServiceRunning(final Class<?> tClass) {
        // getName gives the fully qualified binary name, which is the form compared against each
        // running entry's class name below.
        return isServiceRunning(tClass.getName());
    }

    /**
     * 服务是否正在运行中
     *
     * @param className 服务名
     * @return 结果
     */
    public static boolean isServiceRunning(final String className) {
        try {
            ActivityManager activityManager = (ActivityManager) ApplicationWrapper.getAppContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            @SuppressLint("MissingPermission")
            List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
            if (serviceList == null || serviceList.size() == 0) return false;
            for (ActivityManager.RunningServiceInfo info : serviceList) {
                // Matching is by class name only, not by package, so a same-named class from
                // another package would also count as running.
                if (className.equals(info.service.getClassName())) return true;
            }
            return false;
        } catch (Exception e) {
            // Any failure, such as a missing system service, is reported as not running.
            return false;
        }
    }

    /**
     * 获取所有正在运行服务
     *
     * @return 结果
     */
    public static Set<String> getAllRunningServices() {
        ActivityManager activityManager = (ActivityManager) ApplicationWrapper.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressLint("MissingPermission")
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        Set<String> set = new HashSet<>();
        // An empty or null list yields null rather than the empty set, so callers must null-check
        // before iterating.
        if (serviceList == null || serviceList.size() == 0) return null;
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            set.add(info.service.getClassName());
        }
        return set;
    }

}
