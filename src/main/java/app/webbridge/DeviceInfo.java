/*
 * Collects device details: a device id, the first non-loopback IPv4 address, a MAC address and a
 * memory summary. getMacAddress first asks getLocalIpAddress for an address and looks up the
 * interface that owns it. If that yields nothing, it scans every interface and formats the
 * hardware address through formatMacAddress. All methods are static and keep no state. The id,
 * address and MAC lookups catch their failures and return a fallback value instead of throwing.
 */
package app.webbridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.basis.helper.PermissionHelper;
import com.android.basis.helper.TextHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

/**
 * 获取设备信息
 */
public final class DeviceInfo {

    /**
     * 获取设备id，缺少电话状态权限时返回随机UUID；系统版本>=9.0，使用ANDROID_ID
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId(Activity activity) {
        Context context = activity.getApplication();
        TelephonyManager telephonyManager;
        // A fresh random UUID is the default, so each call that cannot read a hardware id returns
        // a different value.
        String deviceId = UUID.randomUUID().toString();
        String tmDevice;
        int sdkVersion = Build.VERSION.SDK_INT;
        // From API 23 READ_PHONE_STATE must be granted. Missing it returns the UUID without asking
        // TelephonyManager.
        if (sdkVersion >= Build.VERSION_CODES.M) {
            if (!PermissionHelper.InstanceHolder.INSTANCE.hasPermissionsVarargs(context, Manifest.permission.READ_PHONE_STATE)) {
                return deviceId;
            }
        }

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // API 28+ reads ANDROID_ID, 26 to 27 the IMEI, older getDeviceId. Any exception or a
            // null result keeps the UUID.
            if (sdkVersion >= Build.VERSION_CODES.P) {
                tmDevice = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else if (sdkVersion >= Build.VERSION_CODES.O) {
                tmDevice = telephonyManager.getImei();
            } else {
                tmDevice = telephonyManager.getDeviceId();
            }
            if (tmDevice != null) {
                deviceId = tmDevice;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * 调用NetWorkInterface.getNetworkInterfaces函数可用于获得设备的网络接口相关信息
     * getNetworkInterfaces函数会返回NetworkInterface的一个集合
     * 每一个NetworkInterface包含一个IP地址的集合，每个IP地址对应于设备的一个网络接口
     * 这里过滤掉回环地址和ipv6，只获取ipv4的
     */
    public static InetAddress getLocalIpAddress() {
        InetAddress inetAddress = null;
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();   //返回此系统上的软件接口，即NIC集合
            // The outer loop walks the interfaces and the inner loop walks their addresses.
            // inetAddress is non-null after an inner loop only when that loop broke on a match.
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();   //一个NetworkInterface实例用nextElement()方法返回 ，其包含一个IP地址集合
                Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    inetAddress = enumIpAddr.nextElement();
                    // Loopback entries are cleared so they cannot trigger the outer break.
                    if (inetAddress.isLoopbackAddress()) {
                        inetAddress = null;
                        continue;
                    }
                    String addr = inetAddress.getHostAddress();
                    if (!addr.contains(":")) {
                        break;
                    }
                    inetAddress = null;
                }
                // The search stops at the first interface with a match, so interface order decides
                // which address wins.
                if (inetAddress != null) { break; }
            }

        } catch (NullPointerException | SocketException ex) {
            // The exception is logged and the current inetAddress is returned, which is null when
            // nothing has matched yet.
            ex.printStackTrace();
        }
        return inetAddress;
    }

    /**
     * 获取设备mac
     */
    public static String getMacAddress() {
        // Two attempts are made: first the hardware address of the interface that owns
        // getLocalIpAddress's address, then the first interface that reports any hardware address.
        String macAddress = "";
        try {
            // 获取 IP
            InetAddress ip = getLocalIpAddress();
            // 获取 MAC 地址字节数组
            byte[] mac = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
            // 使用 StringBuilder 拼接 MAC 地址
            StringBuilder sb = new StringBuilder();
            // ':' goes only between bytes, so a six-byte address gives 17 characters.
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                // 转换 byte 为无符号的 16 进制字符串
                String str = Integer.toHexString(mac[i] & 0xFF);
                // Adding 0 to a string prepends the digit '0', so byte 0x0A gives "a" and then
                // "0a". A byte of -1 gives "ff" through the 0xFF mask, and the result is
                // uppercased below.
                sb.append(str.length() == 1 ? 0 + str : str);
            }
            // 返回拼接好的 MAC 地址
            macAddress = sb.toString().toUpperCase();
        } catch (NullPointerException | SocketException e) {}

        // A null address or a null hardware address raises NullPointerException, which is
        // swallowed and leaves macAddress empty, so this fallback runs.
        if (!TextHelper.isNotBlank(macAddress)) {
            // 如果未取到 MAC, 就遍历 NetworkInterface 获取其中的 MAC
            String found = "";
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                String candidate = null;
                while (interfaces.hasMoreElements()) {
                    // 迭代每一项 NetworkInterface
                    NetworkInterface networkInterface = interfaces.nextElement();
                    // formatMacAddress returns null for a missing or empty hardware address, so
                    // interfaces without one are passed over.
                    candidate = formatMacAddress(networkInterface.getHardwareAddress());
                    if (candidate != null) {
                        break;
                    }
                }
                // If no interface reports an address, candidate is still null and the method
                // returns null. An exception thrown earlier instead leaves found as an empty
                // string.
                found = candidate;
            } catch (NullPointerException | SocketException e) {
                e.printStackTrace();
            }
            macAddress = found;
        }
        return macAddress;
    }

    /**
     * 格式化 mac 地址
     * @param mac mac地址
     * @return 处理后的 mac 地址
     */
    public static String formatMacAddress(byte[] mac) {
        // Null or empty input returns null, which getMacAddress reads as a signal to try the next
        // interface.
        if (mac == null || mac.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : mac) {
            // 使用 String.format() 格式化为 16 进制大写字符串
            sb.append(String.format("%02X:", b));
        }
        // 去除末尾多余的 `:`
        if (sb.length() > 0) {
            // Each byte adds a trailing ':'. For example, {0x00, 0x1A, -1} builds "00:1A:FF:", and
            // this trims it to "00:1A:FF". %02X prints a negative byte as its unsigned value.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 获取可用内存与总内存
     * @param activity 上下文
     * @return 可用/总量
     */
    public static String getMemoryUsage(Activity activity) {
        Context context = activity.getApplication();
        String strMemoryUsage;
        ActivityManager systemService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills outInfo in place, and availMem and totalMem are byte counts.
        systemService.getMemoryInfo(outInfo);
        // 使用 formatFileSize 格式化文件大小
        long availMem = outInfo.availMem;
        long totalMem = outInfo.totalMem;
        String availMemStr = android.text.format.Formatter.formatFileSize(context, availMem);
        String totalMemStr = android.text.format.Formatter.formatFileSize(context, totalMem);
        // formatFileSize turns the byte counts into readable sizes. The label is followed by the
        // available size, a slash, then the total.
        strMemoryUsage = "可用/总共：" + availMemStr + "/" + totalMemStr;

        return strMemoryUsage;
    }
}
