/*
 * Gathers device, app, network, carrier, battery, memory and storage facts into a string map for
 * log submission, and derives a device UUID. collectInfo2Log is the public entry point: it calls
 * the private helpers in turn and stores each result under a fixed Chinese label key.
 * getDeviceUuid hashes the Android ID into a name-based UUID and falls back to a random one when
 * no usable ID is read.
 */
package hik.common.os.usersubmitlog.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import java.nio.charset.Charset
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object DeviceUtils {

    /**
     * A fixed ID value that getAndroidId treats the same as an empty one, so it is never hashed
     * into a UUID.
     */
    private const val MAGIC_ANDROID_ID = "9774d56d682e549c"

    /**
     * 获取设备唯一ID
     */
    fun getDeviceUuid(context: Context): String {
        // Null here means the ID was empty, equal to MAGIC_ANDROID_ID, or the lookup threw.
        val androidId = getAndroidId(context)
        return if (androidId != null) {
            // A name-based UUID: the same Android ID yields the same string on every call, so the
            // value stays stable for a device.
            UUID.nameUUIDFromBytes(androidId.toByteArray(Charset.forName("UTF-8"))).toString()
        } else {
            // A fresh random UUID on each call, so callers get no stable ID in this case.
            UUID.randomUUID().toString()
        }
    }

    /**
     * 获取手机型号
     */
    val deviceModel: String
        get() = Build.MODEL

    /**
     * 获取手机系统版本号
     */
    val systemVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * 获得ANDROID_ID
     */
    private fun getAndroidId(context: Context): String? {
        try {
            val androidId =
                Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Empty input and the fixed magic value both collapse to null, so the caller picks a
            // random UUID instead.
            return if (!TextUtils.isEmpty(androidId) && MAGIC_ANDROID_ID != androidId) {
                androidId
            } else {
                null
            }
        } catch (e: Throwable) {
            // Any throwable from the settings lookup is swallowed and reported as no ID.
            return null
        }
    }

    //获取网络类型
    private fun getNetworkState(context: Context): String {
        val connManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mNetworkInfo = connManager.activeNetworkInfo
        val telManage = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Stays NETWORK_NON only when there is no active network; every other path overwrites it.
        var netText = "NETWORK_NON"
        if (mNetworkInfo != null) {
            // 判断类型
            val type = mNetworkInfo.type
            val subType = mNetworkInfo.subtype
            // Wi-Fi is checked first; only a mobile connection of UMTS subtype reaches the roaming
            // check, and all other types fall through to the last branch.
            if (type == ConnectivityManager.TYPE_WIFI) {
                // WIFI
                netText = "NETWORK_WIFI"
            } else if (type == ConnectivityManager.TYPE_MOBILE && subType == TelephonyManager.NETWORK_TYPE_UMTS) {
                // 判断是3G (NETWORK_TYPE_UMTS)
                val isRoaming = telManage.isNetworkRoaming
                // 判断是否在漫游
                if (!isRoaming) {
                    netText = "NETWORK_GPRS"
                } else {
                    netText = "NETWORK_WIFI"
                }
            } else {
                // wifi
                netText = "NETWORK_WIFI"
            }
        }
        return netText
    }

    /**
     * Returns the manifest-requested permissions that are currently granted, in manifest order.
     * Returns an empty list if none are requested or if the package lookup throws.
     */
    private fun getPermissions(context: Context): List<String> {
        val permissionList: MutableList<String> = ArrayList()
        try {
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS
            )
            // requestedPermissions is null when the app declares none, so the loop is skipped.
            if (info.requestedPermissions != null) {
                for (p in info.requestedPermissions) {
                    //只保留已授予的权限
                    if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                            context,
                            p
                        )
                    ) {
                        permissionList.add(p)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return permissionList
    }

    //获取运营商名称
    private fun getProvidersName(context: Context): String {
        // This initial label is returned only if reading the operator code throws; a code that
        // holds none of the listed substrings gives an empty string.
        var ProvidersName = "IMSI"
        try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val IMSI: String = telephonyManager.getSimOperator()
            // Matching uses contains on the operator code, so a code that holds a listed substring
            // selects that name, and the first matching branch wins.
            if (IMSI.contains("46000") || IMSI.contains("46002")) {
                ProvidersName = "中国移动"
            } else if (IMSI.contains("46001")) {
                ProvidersName = "中国联通"
            } else if (IMSI.contains("46003")) {
                ProvidersName = "中国电信"
            } else {
                ProvidersName = ""
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ProvidersName
    }

    //获取手机内存
    private fun getSystemTotalMemorySize(context: Context): String {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        //返回非字节单位 是MB
        return java.lang.Double.toString(memoryInfo.totalMem * 1.0 / (1024 * 1024)) + "M"
    }

    //获取电池
    @SuppressLint("WrongConstant")
    private fun powerPercentAge(context: Context): String {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        //电量百分比
        val percentAge = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // The capacity property is the remaining charge as an integer percent, e.g. 87 becomes
        // 87%.
        return "$percentAge%"
    }

    /**
     * 日志内容采集，包括apk下载渠道包，app版本，手机型号，操作系统版本，手机内存，手机存储大小，网络类型，电量
     */
    fun collectInfo2Log(context: Context, apkChannel: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // Set before the try so the channel appears in the result even if every later step throws.
        map["apk下载渠道包"] = apkChannel
        try {

            //app
            val packageManager = context.packageManager
            if (packageManager != null) {
                // Any exception from here on, such as NameNotFoundException, is caught below and
                // skips all remaining puts, because those run only after every value has been
                // computed.
                val packageInfo = packageManager.getPackageInfo(context.packageName, 1)
                if (packageInfo != null) {
                    val appName = AppUtils.getAppName(context)
                    val packageName: String = packageInfo.packageName
                    val appVersion = AppUtils.getAppVersion(context)
                    val appVersionCode: String = packageInfo.versionCode.toString()

                    //设备型号
                    val brand = android.os.Build.MANUFACTURER
                    val model = Build.MODEL
                    // Joined with a hyphen in the form MANUFACTURER-MODEL.
                    val phoneName = "$brand-$model"

                    //操作系统版本
                    val sdkVersion = android.os.Build.VERSION.RELEASE

                    //网络类型
                    val netType: String = getNetworkState(context)

                    //运营商名称
                    val providersName = getProvidersName(context)
                    //剩余电量
                    val power = powerPercentAge(context)

                    //语言
                    val language = Locale.getDefault().language
                    //时区
                    val timeZonesIds =
                        TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
                    // The time zone is the short standard-time name of the default zone (daylight
                    // false), so the same label is reported all year.
                    val permissionList = getPermissions(context)

                    //手机内存大小
                    val memorySize = getSystemTotalMemorySize(context)

                    //存储空间
                    val statFs = StatFs(Environment.getExternalStorageDirectory().path)
                    //存储总字节数
                    val blockCount = statFs.totalBytes

                    // All map writes happen here, after every value above was read, so a failure
                    // in any read leaves only the channel entry.
                    map["app名称"] = appName
                    map["app版本"] = appVersion
                    map["机型"] = phoneName
                    map["操作系统版本"] = sdkVersion
                    map["手机内存大小"] = memorySize
                    // Total bytes divided by 1024^3, e.g. 68719476736 bytes gives 64.0G.
                    map["手机存储大小"] = (blockCount * 1.0 / (1024 * 1024 * 1024)).toString() + "G"
                    map["网络类型"] = netType
                    map["运营商"] = providersName
                    map["电量"] = power
                    map["语言"] = language
                    map["时区"] = timeZonesIds
                    // List.toString gives the bracketed, comma-separated form, e.g. [a, b].
                    map["权限"] = permissionList.toString()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }
}
