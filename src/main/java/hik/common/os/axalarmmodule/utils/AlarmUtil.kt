/*
 * Collects helpers for the alarm module: converting images to Base64 or JPEG files, mapping
 * platform and package data to numbers, splitting a coordinate into degree, minute and second
 * parts, checking connectivity, hashing strings and ordering device lists. Capture task ids and
 * device order are kept as JSON in the "AX_ALARM" preferences store. They are read and written
 * through AlarmSPUtils under per-user keys, with JsonUtils doing the parsing. The get and save
 * methods for capture tasks share one key and one 7-day expiry rule, so only entries still inside
 * that window are returned or kept. Platform properties are fetched from Koin on each access.
 */
package hik.common.os.axalarmmodule.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.util.Base64
import androidx.core.content.ContextCompat
import org.koin.core.component.KoinComponent
import com.google.gson.reflect.TypeToken
import hik.common.os.alarm.properties.AppType
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.axalarmmodule.cache.file.AlarmSPConstants
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.model.CaptureTaskCacheInfo
import hik.common.os.axalarmmodule.cache.model.DeviceSortInfo
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.req.OneKeyAlarmReq
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.resource.R
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.math.abs

object AlarmUtil : KoinComponent {
    /**
     * Turns each byte into two lowercase hex digits. The 0xFF mask stops negative bytes from being
     * sign-extended, and single digits are padded, so 0x0A becomes "0a" and -1 becomes "ff".
     */
    private fun bytesToHexString(src: ByteArray): String {
        val stringBuilder = StringBuilder()
        for (b in src) {
            val hv = Integer.toHexString(b.toInt() and 0xFF)
            if (hv.length == 1) {
                stringBuilder.append('0')
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }

    // 从根作用域中获取平台属性
    private val platformProperties: PlatformProperties
        get() = getKoin().get<PlatformProperties>()

    /**
     * Returns null only when the resource has no drawable. The drawable must be a BitmapDrawable
     * or the cast throws. The bitmap is written as PNG and Base64-encoded with NO_WRAP, so the
     * result has no line breaks.
     */
    fun convertDrawableToBase64(context: Context, drawableId: Int): String? {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        val bitmap = (drawable as BitmapDrawable).bitmap
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.PNG,
            100,
            byteArrayOutputStream
        )
        byteArrayOutputStream.flush()
        byteArrayOutputStream.close()
        return Base64.encodeToString(
            byteArrayOutputStream.toByteArray(),
            Base64.NO_WRAP
        )
    }

    /**
     * Maps the Koin-provided app type to a number: HPP gives 2, HC_T gives 3, and every other type
     * gives 1.
     */
    fun getAppType(): Int {
        return when(platformProperties.appType) {
            AppType.HPP -> 2
            AppType.HC_T -> 3
            else -> 1
        }
    }

    /**
     * Reads versionCode of the app's own package. If the package cannot be found, the stack trace
     * is printed and 1 is returned.
     */
    fun getAppVersion(context: Context): Int {
        return try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            pi.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            1
        }
    }

    fun getCaptureTaskId(
        context: Context,
        userName: String,
        deviceId: String,
        subSerial: String
    ): String? {
        val spUtils = AlarmSPUtils.getInstance("AX_ALARM")
        val infoJson = spUtils?.getString(
            AlarmSPConstants.getUserSPKey(
                userName,
                "KEY_CAPTURE_TASK"
            )
        )
        // A missing or empty stored string means there is no cached task, so null is returned
        // without parsing.
        if (infoJson.isNullOrEmpty()) {
            return null
        }
        val captureTaskInfoList =
            JsonUtils.fromJson<List<CaptureTaskCacheInfo>>(
                infoJson,
                object : TypeToken<List<CaptureTaskCacheInfo>>() {}.type
            )
        // Ages are measured on SystemClock.elapsedRealtime(); 7 * 24 * 3600_000L is 604,800,000
        // ms. A null time counts as 0, so its age equals the full elapsed time; a negative age
        // (saved before a reboot) does not count. Both deviceId and subSerial must match.
        return captureTaskInfoList.find {
            // 过期时间为7天
            (SystemClock.elapsedRealtime() - (it.time ?: 0)) in 0L until 7 * 24 * 3600_000L
                    && it.deviceId == deviceId && it.subSerial == subSerial
        }?.taskId
    }

    /**
     * Splits the absolute value of the input into whole degrees, whole minutes and seconds rounded
     * to six decimals, so the sign is dropped. For example, 30.5125 gives 30 degrees; 0.5125 × 60
     * = 30.75 gives 30 minutes; 0.75 × 60 = 45.000000 seconds. Any exception is printed and yields
     * null.
     */
    fun getLocationDegree(radian: Double): OneKeyAlarmReq.LongLatiDTO? {
        try {
            var num: Double = Math.abs(radian)
            val intDegree: Int = num.toInt()
            num = (num - intDegree) * 60
            val intMinute: Int = num.toInt()
            var format = String.format(Locale.ENGLISH, "%.6f", (num - intMinute) * 60)
            val longLatiDTO = OneKeyAlarmReq.LongLatiDTO()
            longLatiDTO.degree = intDegree
            longLatiDTO.minute = intMinute
            longLatiDTO.sec = format.toDouble()
            return longLatiDTO
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Eight default pictures, chosen by getSubSystemDefaultBackground.
     */
    private val defaultBackground = arrayListOf(
        R.drawable.image_default_picture_subsystem_01,
        hik.common.os.axalarmmodule.R.drawable.image_default_picture_subsystem_02,
        hik.common.os.axalarmmodule.R.drawable.image_default_picture_subsystem_03,
        hik.common.os.axalarmmodule.R.drawable.image_default_picture_subsystem_04,
        hik.common.os.axalarmmodule.R.drawable.image_default_picture_subsystem_05,
        hik.common.os.axalarmmodule.R.drawable.image_default_picture_subsystem_06,
        hik.common.os.axalarmmodule.R.drawable.image_default_picture_subsystem_07,
        hik.common.os.axalarmmodule.R.drawable.image_default_picture_subsystem_08
    )

    /**
     * Picks from the eight defaults with abs(id - 1) % 8. Ids 1 to 8 map to entries 0 to 7 and
     * then repeat: id 9 gives 0, id 0 gives 1, id -3 gives 4.
     */
    fun getSubSystemDefaultBackground(id: Int): Int {
        return defaultBackground[(abs(id - 1)) % 8]
    }

    /**
     * 判断2个List之间是否有元素是相同的
     */
    fun hasIntersection(subSystems: List<Int>?, info: List<Int>?): Boolean {
        // A null or empty list on either side counts as having no shared element.
        if (subSystems.isNullOrEmpty() || info.isNullOrEmpty()) {
            return false
        }
        return subSystems.intersect(info.toSet()).isNotEmpty()
    }


    /**
     * True only when there is an active network whose info reports both isConnected and state
     * CONNECTED; with no active network the result is false.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nc: NetworkInfo? = cm.activeNetworkInfo
        return nc != null && nc.isConnected && nc.state == NetworkInfo.State.CONNECTED
    }

    /**
     * 计算数据的MD5值
     * @param source 需要计算的值
     * @return 十六进制的MD5值
     */
    fun md5(source: String): String? {
        // Hashes the UTF-8 bytes of the source and returns 32 lowercase hex characters. If MD5 is
        // unavailable, the decimal hashCode of the source is returned instead, so callers cannot
        // assume a fixed length or format.
        return try {
            val instance = MessageDigest.getInstance("MD5")
            instance.update(source.toByteArray())
            val digest = instance.digest()
            bytesToHexString(digest)
        } catch (e: NoSuchAlgorithmException) {
            source.hashCode().toString()
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 in memory and replaces any existing file at the
     * path. The bytes are then copied into the file in 1024-byte chunks. IOExceptions during the
     * copy are printed, not thrown.
     */
    fun saveBitmap(bitmap: Bitmap, path: String) {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        val ins: InputStream = ByteArrayInputStream(out.toByteArray())

        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()

        try {
            FileOutputStream(path).use { fos ->
                BufferedInputStream(ins).use { bis ->
                    val buffer = ByteArray(1024)
                    var len = -1
                    while (bis.read(buffer).also { len = it } != -1) {
                        fos.write(buffer, 0, len)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the user's cached list and drops expired entries. If an entry matches both deviceId
     * and subSerial, it gets the new taskId and the current elapsedRealtime; otherwise a new entry
     * is appended. The whole list is written back as JSON under the same key that getCaptureTaskId
     * reads.
     */
    fun saveCaptureTaskId(
        context: Context,
        userName: String,
        deviceId: String,
        taskId: String,
        subSerial: String
    ) {
        val spUtils = AlarmSPUtils.getInstance("AX_ALARM")
        val infoJson = spUtils?.getString(
            AlarmSPConstants.getUserSPKey(
                userName,
                "KEY_CAPTURE_TASK"
            )
        )
        // Entries older than 7 days by elapsedRealtime, or with a negative age (saved before a
        // reboot), are dropped before saving, so the stored list only holds entries still within
        // that period.
        val captureTaskInfoList = if (!infoJson.isNullOrEmpty()) {
            val list: List<CaptureTaskCacheInfo> =
                JsonUtils.fromJson(infoJson, object : TypeToken<List<CaptureTaskCacheInfo>>() {}.type)
            // 过期时间为7天
            list.filter { (SystemClock.elapsedRealtime() - (it.time ?: 0)) in 0L until 7 * 24 * 3600_000L }
                .toMutableList()
        } else {
            mutableListOf()
        }
        // Refreshing time on update restarts the 7-day window for that device and subSerial pair.
        captureTaskInfoList.find { it.deviceId == deviceId && it.subSerial == subSerial }?.apply {
            this.taskId = taskId
            this.time = SystemClock.elapsedRealtime()
        } ?: run {
            captureTaskInfoList.add(CaptureTaskCacheInfo(taskId, deviceId, subSerial, SystemClock.elapsedRealtime()))
        }
        val spUtils_ = AlarmSPUtils.getInstance("AX_ALARM")
        spUtils_?.put(
            AlarmSPConstants.getUserSPKey(
                userName,
                "KEY_CAPTURE_TASK"
            ),
            JsonUtils.toJson(captureTaskInfoList)
        )
    }

    /**
     * 根据缓存 对 设备列表进行升序
     * 返回是否有新设备插入
     */
    fun sortDeviceList(deviceId: String, userName: String, deviceList: MutableList<ExtDeviceInfo>): Boolean {
        // Reorders deviceList in place and returns whether any device lacks a cached position. For
        // example, with cached {A:0, B:1} and input [B, C, A], A and B are sorted by cached id to
        // [A, B]. The uncached C goes in front, giving [C, A, B] with sequenceId 0, 1, 2 and a
        // result of true. The new ids are only set on the objects; this method does not store
        // them.
        val target: ArrayList<ExtDeviceInfo> = ArrayList()
        var existNew:Boolean = false
        val spUtils = AlarmSPUtils.getInstance("AX_ALARM")
        val sortedListJson =
            spUtils?.getString(
                AlarmSPConstants.getAlarmSPKey(
                    deviceId,
                    userName,
                    "KEY_DEVICE_SORT_LIST"
                )
            )
        // Without a cached order, devices are only sorted newest createTime first, and nothing
        // counts as new, so false is returned.
        if (sortedListJson.isNullOrEmpty()) {
            deviceList.run {
                if (this.size > 1) {
                    this.sortByDescending{it.createTime}
                }
            }
            return false
        }
        val sortedDeviceList =
            JsonUtils.fromJsonToList(sortedListJson, DeviceSortInfo::class.java)
        // 1.读取缓存中各设备的序号
        val sortedDeviceMap = HashMap<String?, Int>()
        // If a serial appears more than once in the cache, the later entry's sequenceId wins.
        sortedDeviceList!!.forEach() {
            sortedDeviceMap[it.serial] = it.sequenceId
        }
        // 2.当前在线设备列表 从在线索引中确定id
        val sortedDeviceList_ = ArrayList<ExtDeviceInfo>()
        val unsortedDeviceList_ = ArrayList<ExtDeviceInfo>()
        deviceList.forEach{
            if (sortedDeviceMap.keys.contains(it.serialNumber)) {
                it.sequenceId = sortedDeviceMap[it.serialNumber]
                sortedDeviceList_.add(it)
            }else{
                unsortedDeviceList_.add(it)
            }
        }
        if (sortedDeviceList_.size > 1) {
            sortedDeviceList_.run {
                // A null sequenceId sorts as 0.
                this.sortBy { it.sequenceId ?: 0 }
            }
        }
        if (unsortedDeviceList_.size > 1) {
            unsortedDeviceList_.run {
                this.sortByDescending{it.createTime}
            }
        }
        // 3.有新设备的排在前面
        // 3.1.没有id的设备为新设备
        if (unsortedDeviceList_.isNotEmpty()) {
            existNew = true
        }
        target.apply {
            clear()
            addAll(unsortedDeviceList_)
            addAll(sortedDeviceList_)
        }
        // 4. reset
        target.forEachIndexed { index, deviceInfo ->
            deviceInfo.sequenceId = index + 0
        }
        // set ret
        deviceList.clear()
        deviceList.addAll(target)
        return existNew
    }
}
