/*
 * Gathers app and device facts into a string map for an upload request. collectInfo2Server reads
 * the package info and Build fields, and classifies the active network. It then calls getUUID for
 * a device id, getIP for the Wi-Fi address and isRoot for a su-file check. getUUID derives a
 * name-based UUID from ANDROID_ID or the telephony device id, so the same input yields the same id
 * on every call. Only a null context gives null. A failed package lookup gives an empty map.
 */
package com.altelor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.altelor.send.UploadServer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceUtils {


    /**
     * 设备信息（包含设备、用户信息）
     *
     * @param context    上下文
     * @param secretKey  安全码
     * @param isEncrypted 是否加密
     * @return 设备信息
     */
    public static Map<String, String> collectInfo2Server(Context context, String secretKey, boolean isEncrypted) {

        // The map is created before the null check. It comes back empty when the PackageManager is
        // null, the lookup throws NameNotFoundException, or it returns null.
        Map<String, String> infos = new HashMap<>();

        if (context == null) {

            return null;
        }

        PackageManager pm = context.getPackageManager();

        if (pm != null) {

            try {

                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

                if (pi != null) {

                    // 获取应用名
                    String appName = pi.applicationInfo.loadLabel(pm).toString();
                    // 获取应用包名
                    String appId = pi.packageName;
                    // 获取应用版本名字
                    String name = pi.versionName;
                    // A null versionName is sent as the literal string "null".
                    if (name == null) {
                        name = "null";
                    }

                    // 获取应用版本号
                    String code = String.valueOf(pi.versionCode);
                    // 设备厂商
                    String deviceManufacturer = Build.MANUFACTURER;
                    // 设备型号
                    String deviceModel = Build.MODEL;
                    // 系统版本号
                    String systemVersion = Build.VERSION.RELEASE;

                    // Codes: "1" for Wi-Fi, "2" for mobile UMTS while not roaming, and "0" for no
                    // active network or anything else, including other mobile subtypes.
                    String networkType = "0";

                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                    NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();

                    if (activeNetInfo != null) {

                        int netType = activeNetInfo.getType();
                        int netSubtype = activeNetInfo.getSubtype();
                        if (netType == ConnectivityManager.TYPE_WIFI) {

                            networkType = "1";

                        } else if (netType == ConnectivityManager.TYPE_MOBILE &&
                                netSubtype == TelephonyManager.NETWORK_TYPE_UMTS &&
                                !tm.isNetworkRoaming()) {

                            networkType = "2";
                        }
                    }

                    infos.put("appID", appId);

                    // The encrypted flag selects type "2" with encrypt "default", otherwise type
                    // "1" with an empty encrypt value.
                    if (isEncrypted) {

                        infos.put("type", "2");
                        infos.put("encrypt", "default");

                    } else {

                        infos.put("type", "1");
                        infos.put("encrypt", "");
                    }
                    infos.put("client_type", "1");
                    infos.put("device_id", getUUID(context));
                    infos.put("device_type", deviceManufacturer + " " + deviceModel);
                    infos.put("system_version", systemVersion);
                    infos.put("name", appName);
                    infos.put("version_name", name);
                    infos.put("version_code", code);
                    // 安全码
                    infos.put("secretkey", secretKey);
                    // 设备ip
                    infos.put("ip", getIP(context));
                    // 网络类型
                    infos.put("network_type", networkType);

                    // 是否root
                    if (isRoot()) {
                        // root is "1" when either su path exists, otherwise "0".
                        infos.put("root", "1");
                    } else {
                        infos.put("root", "0");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {

                e.printStackTrace();
            }
        }

        return infos;
    }


    /**
     * 获取Ip地址格式化后
     * @return ip
     */
    public static String getIP(Context context) {

        // One fixed fallback value is returned for a null context, a second when Wi-Fi is disabled
        // and a third when no connection info is available.
        String ip = "192.168.1.1";

        if (context == null) {
            return ip;
        }

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wm.isWifiEnabled()) {
            ip = "192.168.1.2";
            return ip;
        }
        WifiInfo wifiInfo = wm.getConnectionInfo();
        if (wifiInfo != null) {
            // getIpAddress packs the address with its first octet in the lowest byte, which
            // intToIp reads first.
            ip = intToIp(wifiInfo.getIpAddress());
        } else {
            ip = "192.168.1.3";
        }

        return ip;
    }


    /**
     * 获取设备唯一标识
     *
     * @param context 上下文
     * @return 设备唯一标识
     */
    public static String getUUID(android.content.Context context) {

        String uuid = "";

        // Calls are serialised on the UploadServer class monitor.
        synchronized (UploadServer.class) {

            final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                // A null ANDROID_ID, or one equal to the single excluded constant, falls through
                // to the telephony device id. A random UUID is used when that is null too, and it
                // differs on every call.
                if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                    uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                } else {
                    final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    uuid = (deviceId != null) ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform supports. The checked exception is
                // wrapped as unchecked.
                throw new RuntimeException(e);
            }
        }

        return uuid;
    }

    private static String intToIp(int i) {

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * The two locations checked for a su binary.
     */
    private static String PREFERENCES_FILE_FULL_PATH = "/system/bin/su";
    private static String PREFERENCES_FILE_FULL_PATH2 = "/system/xbin/su";

    /**
     * 检测设备上是否存在su文件
     *
     * @return {@code true} 有root权限<br>{@code false} 没有root权限
     */
    public static boolean isRoot() {

        // Any exception, such as a SecurityException from exists, is printed and counted as not
        // rooted.
        try {

            if ((new File(PREFERENCES_FILE_FULL_PATH)).exists()) {
                return true;
            }
            if ((new File(PREFERENCES_FILE_FULL_PATH2)).exists()) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
