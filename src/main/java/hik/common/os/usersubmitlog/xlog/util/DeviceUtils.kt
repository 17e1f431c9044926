/*
 * Gathers app and device details into a string map to attach to submitted logs. The public collect
 * method seeds the map with the download channel, then reads package info and fills labelled
 * entries. Private helpers supply network type, carrier, battery, granted permissions and total
 * RAM, and the method adds build, locale, time zone and external storage size itself. Each helper
 * turns its reading into a display string. Every value is computed before any entry is stored, so
 * a failure in package lookup or any step is caught and printed, leaving only the channel entry.
 */
package hik.common.os.usersubmitlog.xlog.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

object DeviceUtils {

    private fun getNetworkState(context: Context): String {
        //获取当前网络状态
        val mConnectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetInfo = mConnectivityManager.activeNetworkInfo
        val xmipt = context
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var netType = "NETWORK_NON"
        // With an active network, Wi-Fi and every other type report NETWORK_WIFI, except a
        // non-roaming mobile connection of subtype 3, which reports NETWORK_GPRS; subtype 3 while
        // roaming also gives NETWORK_WIFI.
        if (activeNetInfo != null) {
            if (activeNetInfo.type == ConnectivityManager.TYPE_WIFI) {
                netType = "NETWORK_WIFI"
            } else if (activeNetInfo.type == ConnectivityManager.TYPE_MOBILE
                && activeNetInfo.subtype == 3 &&
                !xmipt.isNetworkRoaming
            ) {
                netType = "NETWORK_GPRS"
            } else {
                // 其余已连接的网络均按 WIFI 上报
                netType = "NETWORK_WIFI"
            }
        }
        return netType
    }

    private fun getPermissions(context: Context): List<String> {
        val permissions = ArrayList<String>()
        var info: PackageInfo? = null
        try {
            // GET_PERMISSIONS fills requestedPermissions; each one is kept only if the runtime
            // check says it is granted, so declared but denied permissions are left out.
            info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)

            val pm = info?.requestedPermissions
            if (pm != null) {
                for (permission in pm) {
                    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                        permissions.add(permission)
                    }
                }
            }
        } catch (e: Exception) {
            // On failure the list collected so far is returned, possibly empty.
            e.printStackTrace()
        }
        return permissions
    }

    /**
     * 获取运营商
     */
    private fun getProvidersName(context: Context): String {
        // Stays "IMSI" only if reading the operator throws; an operator code matching no prefix
        // yields an empty string.
        var ProvidersName = "IMSI"
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val line1 = telephonyManager.simOperator
            when {
                // Matching is by prefix of the SIM operator code, and 46000 and 46002 share one
                // label.
                line1.startsWith("46000") || line1.startsWith("46002") -> ProvidersName = "中国移动"
                line1.startsWith("46001") -> ProvidersName = "中国联通"
                line1.startsWith("46003") -> ProvidersName = "中国电信"
                else -> ProvidersName = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ProvidersName
    }

    /**
     * 获得系统手机总内存
     */
    private fun getSystemTotalMemorySize(context: Context): String {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val total = memoryInfo.totalMem
        // Converts bytes to megabytes as an unrounded double, e.g. 4294967296 bytes gives
        // "4096.0M".
        return "${total*1.0/(1024*1024)}M"
    }

    /**
     * 获取手机电量
     */
    private fun powerPercentAge(context: Context): String {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // Capacity is an integer percentage, e.g. 85 becomes "85%".
        return "$level%"
    }

    /**
     * 有关设备信息
     */
    fun collectInfo2Log(context: Context, apkChannel: String): Map<String, String> {
        val deviceInfoMap = mutableMapOf<String, String>()

        // The channel is stored before the try, so it is present even when the rest of the
        // gathering fails.
        deviceInfoMap["apk下载渠道包"] = apkChannel
        try {
            val pm = context.packageManager
            if (null != pm) {
                val packageName = context.packageName
                val pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                if (null != pi) {
                    val appName = pi.applicationInfo.loadLabel(pm).toString()
                    var versionName = pi.versionName
                    if (versionName.isEmpty()) {
                        versionName = "null"
                    }

                    val versionCode = pi.versionCode.toString()

                    val manufacturer = Build.MANUFACTURER// 获取生产商厂家

                    val model = Build.MODEL// 手机型号

                    val sdk = Build.VERSION.RELEASE// 系统版本

                    val net = getNetworkState(context)// 获取联网类型

                    val operators = getProvidersName(context)// 获取运营商

                    val physicalPower = powerPercentAge(context)//手机电量

                    val language = Locale.getDefault().language// 获取语言

                    val timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)// 获取当地时区

                    val permissions = getPermissions(context)//获取权限列表

                    val totalMemory = getSystemTotalMemorySize(context)//获取手机总内存

                    // Storage size is the total bytes of the external storage root's filesystem,
                    // divided by 1024^3 below to give gigabytes.
                    val path = Environment.getExternalStorageDirectory().path
                    val stat = StatFs(path)
                    val totalBlocks = stat.totalBytes//获取手机存储总大小

                    deviceInfoMap["app名称"] = appName
                    deviceInfoMap["app版本"] = versionName
                    deviceInfoMap["机型"] = manufacturer + "-" + model
                    deviceInfoMap["操作系统版本"] = sdk
                    deviceInfoMap["手机内存大小"] = totalMemory
                    // e.g. 68719476736 bytes gives "64.0G".
                    deviceInfoMap["手机存储大小"] = "${totalBlocks*1.0/(1024*1024*1024)}G"
                    deviceInfoMap["网络类型"] = net
                    deviceInfoMap["运营商"] = operators
                    deviceInfoMap["电量"] = physicalPower
                    deviceInfoMap["语言"] = language
                    deviceInfoMap["时区"] = timeZone
                    // The list is stored in its toString form, e.g. "[a, b]".
                    deviceInfoMap["权限"] = permissions.toString()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return deviceInfoMap
    }
}
