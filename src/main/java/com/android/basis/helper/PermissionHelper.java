/*
 * Checks runtime permissions and fans results out to registered PermissionListener objects.
 * requestPermissions shows a non-cancelable explanation dialog whose confirm button goes to
 * DownloadActionHandler.onConfirm, which notifies listeners when the permissions are held and
 * otherwise opens settings, and whose cancel button goes to the supplied callback.
 * onPermissionResult turns a grant map into one granted or one denied notification. A shared
 * instance is reached through InstanceHolder or Holder.
 */
package com.android.basis.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.basis.alert.MsgAlertDialog;

import logging.Logger;
import permission.PermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PermissionHelper {
    /**
     * A copy-on-write set ignores duplicate registrations and lets listeners add or remove
     * themselves during notifyListeners without a ConcurrentModificationException.
     */
    public final CopyOnWriteArraySet<PermissionListener> listeners;

    public PermissionHelper() {
        listeners = new CopyOnWriteArraySet<>();
    }

    /** 1. 当前应用是否有权限列表里的全部权限 */
    public static boolean hasPermissions(@NonNull Context context, @NonNull List<String> permissions) {
        // Before Android M permissions are granted at install, so every check passes; an empty
        // list also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 1. 当前应用是否有变长权限列表里的全部权限 */
    public static boolean hasPermissionsVarargs(@NonNull Context context, @NonNull String... permissions) {
        return hasPermissions(context, Arrays.asList(permissions));
    }

    /** 2. 处理当前应用的权限申请结果 */
    public void onPermissionResult(@NonNull Map<String, Boolean> permissionMap) {
        List<String> goodList = new ArrayList<>(); // 允许的权限
        List<String> badList = new ArrayList<>(); // 拒绝的权限
        for (Map.Entry<String, Boolean> entry : permissionMap.entrySet()) {
            if (entry.getValue()) {
                goodList.add(entry.getKey());
            } else {
                badList.add(entry.getKey());
            }
        }
        // 在这里可以进行回调
        if (permissionMap.size() == goodList.size()) {
            notifyListeners(goodList, true);
        } else { // 存在被拒绝的权限
            notifyListeners(badList, false);
        }
    }

    /**
     * true calls onGranted on each listener and ignores the list; false passes the list to
     * onDenied.
     */
    public void notifyListeners(final List<String> permissions, final boolean callbackType) {
        for (PermissionListener listener : listeners) {
            if (callbackType) {
                listener.onGranted();
            } else {
                listener.onDenied(permissions);
            }
        }
    }

    public void addListener(Object host) {
        if (host instanceof PermissionListener) {
            listeners.add((PermissionListener) host);
        }
    }

    /** 3. 申请当前应用的权限 */
    public void requestPermissions(final @NonNull FragmentActivity activity, final @Nullable String message, final List<String> permissions, final PermissionCallback callBack) {
        MsgAlertDialog.Builder builder = new MsgAlertDialog.Builder(activity.getSupportFragmentManager());
        builder.setTitle("授权申请");
        builder.setContent(message);
        builder.cancelable = false;
        // The wrapper hands the dialog to callBack on cancel, leaving dismissal to it when
        // callBack is non-null.
        builder.setCancel(AppUtils.getContext().getString(android.R.string.cancel),
                new ConfirmCallbackWrapper(callBack));
        builder.setConfirm(AppUtils.getContext().getString(android.R.string.ok),
                new DownloadActionHandler(this, activity, permissions));
        builder.show();
    }

    public void removeListener(Object host) {
        if (host instanceof PermissionListener) {
            listeners.remove(host);
        }
        // Logs the class name of each listener still registered.
        for (PermissionListener listener : listeners) {
            Logger.debug(listener.getClass().getSimpleName());
        }
    }

    public interface PermissionListener {
        void onGranted();

        void onDenied(@NonNull List<String> permissions);
    }

    /** InstanceHolder under the name some callers use. */
    public static final class Holder {
        public static final PermissionHelper INSTANCE = InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first accessed; Holder.INSTANCE refers to this same
         * object.
         */
        public static final PermissionHelper INSTANCE = new PermissionHelper();
    }

}
