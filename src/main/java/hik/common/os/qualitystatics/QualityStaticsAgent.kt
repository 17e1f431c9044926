/*
 * Records quality measurements from the app and its media code as Firebase Analytics events. These
 * cover start-up time, network requests, crashes, P2P and direct connections, stream pulls, seeks,
 * downloads and resource usage. Each public reporting method turns its arguments into a Bundle of
 * string parameters, usually with an "a_common_key" that joins every field with "_", and passes it
 * to the private logEvent. logEvent adds a timestamp and a device code, trims values to 99
 * characters and names to 39, checks the upload switch and prints the event through L. Nothing is
 * sent until initQualityStatistics has obtained the FirebaseAnalytics instance and stored the
 * context; before that every method has no effect.
 */
package hik.common.os.qualitystatics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import hik.common.os.qualitystatics.constants.FirebaseKeyConstants
import hik.common.os.qualitystatics.type.DeviceType
import hik.common.os.qualitystatics.type.DownloadType
import hik.common.os.qualitystatics.type.ModuleType
import hik.common.os.qualitystatics.type.PlayDurationType
import hik.common.os.qualitystatics.type.PlayType
import hik.common.os.qualitystatics.type.PlaybackType
import hik.common.os.qualitystatics.type.StreamType
import hik.common.os.qualitystatics.type.UrlType
import hik.common.os.qualitystatics.util.DeviceUtils
import hik.common.os.qualitystatics.util.JudgeIpAddress
import hik.common.os.qualitystatics.util.L

object QualityStaticsAgent {

    /**
     * Tag passed to L.d when logEvent prints each event it sends.
     */
    private val TAG = "QualityStaticsAgent"
    /**
     * Stays null until initQualityStatistics obtains it. Every reporting method except
     * crashLongAnalytics checks it first and returns when it is null.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Set only inside the first-run block of initQualityStatistics. logEvent drops the event while
     * this is null and passes it to DeviceUtils to read the device code.
     */
    private var mContext: Context? = null
    /**
     * Read on every logEvent call, so switchUploadEvent affects only events logged after it.
     * pageNameAnalytics never reads it.
     */
    private var mIsUploadEvent: Boolean = true
    /**
     * Makes the setup block in initQualityStatistics run once; stopQualityStatistics clears it so
     * the block can run again.
     */
    private var mIsInit = false
    /**
     * Appended to the a_current_time parameter when non-empty; stays empty until initialization.
     */
    private var mAppVersionName: String = ""
    /**
     * Built once per initialization from the device id, "_" and the init time in milliseconds.
     * Only takeStreamOblatixAnalytics sends it, as a_uuid.
     */
    private var mUuid: String = ""

    init {
        try {
            mContext?.let { mFirebaseAnalytics = FirebaseAnalytics.getInstance(it) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 应用打点统计上传接口
     * duration App启动至Activity resume的耗时时间
     *
     */
    @JvmStatic
    fun appStartAnalytics(duration: Long) {
        // Like the other reporting methods, this does nothing before initialization. The duration
        // is sent as its decimal text, so 850 becomes "850".
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        bundle.putString("a_duration", duration.toString())
        // "osqs_app_start" is well under 40 characters, so substring39 in logEvent sends the name
        // unchanged; the same holds for every event name in this object.
        logEvent("osqs_app_start", bundle)
    }

    /**
     * 通用网络请求上传接口，除特殊网络请求获取统计的接口外，其余网络请求均使用同一接口上传
     *
     * beginTime 网络请求开始时间，结束时间均为后台线程执行的时间
     * endTime 网络请求结束时间
     * url 当前网络请求的url地址
     * requestSize 发起请求的包大小，byte为单位。
     * responseSize 返回的包大小，byte为单位。
     */
    @JvmStatic
    @Deprecated("please use ")
    fun commonNetworkRequestAnalytics(beginTime: Long, endTime: Long, url: String, requestSize: Long,
                                      responseSize: Long, result: Boolean, errorCode: String? = "") {
        // Deprecated form: unlike the adapter below, it sends no a_common_key and no type
        // parameter.
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        // The url passes through IPDesensitization before it is stored, and logEvent then keeps at
        // most its first 99 characters.
        bundle.putString("a_url", JudgeIpAddress.IPDesensitization(url))
        bundle.putString("a_begin_time", beginTime.toString())
        bundle.putString("a_end_time", endTime.toString())
        bundle.putString("result", result.toString())
        // errorCode is nullable, and toString on a null String? yields the text "null", so a null
        // code is sent as "null" rather than left out.
        bundle.putString("error", errorCode.toString())
        logEvent("osqs_request_common", bundle)
    }

    /**
     * Takes the same inputs as the deprecated method plus httpType, and also sends the request and
     * response sizes inside a_common_key. It shares the event name osqs_request_common, so both
     * forms end up in one event stream.
     */
    @JvmStatic
    fun commonNetworkRequestAnalyticsAdapter(beginTime: Long, endTime: Long, url: String, requestSize: Long,
                                              responseSize: Long, result: Boolean, httpType: String, errorCode: String? = "") {
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        bundle.putString("a_url", JudgeIpAddress.IPDesensitization(url))
        bundle.putString("a_begin_time", beginTime.toString())
        bundle.putString("a_end_time", endTime.toString())
        bundle.putString("result", result.toString())
        bundle.putString("error", errorCode.toString())
        bundle.putString("type", httpType)

        // Joins the sizes and the type with "_": requestSize 120, responseSize 4096 and httpType
        // "GET" give "120_4096_GET".
        val stringBuilder = StringBuilder()
        stringBuilder.append(requestSize)
        stringBuilder.append("_")
        stringBuilder.append(responseSize)
        stringBuilder.append("_")
        stringBuilder.append(httpType)

        bundle.putString("a_common_key", stringBuilder.toString())
        logEvent("osqs_request_common", bundle)
    }

    /**
     * 应用崩溃事件统计上传接口
     * crashType 崩溃发生的类型
     * cause1 导致崩溃发生的第一个原因
     * cause2 导致崩溃发生的第二个原因
     * cause3 导致崩溃发生的第三个原因
     */
    @JvmStatic
    fun crashLongAnalytics(crashType: String, cause1: String? = "", cause2: String? = "", cause3: String? = "",
                           cause4: String? = "", cause5: String? = "", cause6: String? = "", cause7: String? = "",
                           cause8: String? = "", cause9: String? = "", cause10: String? = "", cause11: String? = "",
                           cause12: String? = "", cause13: String? = "") {
        // Unlike the other reporting methods, this does not check mFirebaseAnalytics. The mContext
        // check in logEvent still drops the event before initialization.
        val bundle = Bundle()
        bundle.putString("type", crashType)
        // The thirteen causes are stored under generic parameter names that other events also use:
        // cause1 goes to a_uuid, cause4 to a_common_key, and so on. crashAnalytics uses the same
        // mapping for its first four causes.
        bundle.putString("a_uuid", cause1)
        bundle.putString("value", cause2)
        bundle.putString("info", cause3)
        bundle.putString("a_common_key", cause4)
        bundle.putString("click", cause5)
        bundle.putString("click_value", cause6)
        bundle.putString("home_type", cause7)
        bundle.putString("entry", cause8)
        bundle.putString("param", cause9)
        bundle.putString("a_duration", cause10)
        bundle.putString("duration", cause11)
        bundle.putString("error", cause12)
        // A null cause is stored as a null value. logEvent skips trimming for it and writes "null"
        // for it in the debug log.
        bundle.putString("result", cause13)
        logEvent("osqs_crash_info", bundle)
    }


    /**
     * 获取设备缓存事件统计上传接口
     * playType packageInfo or serverInfo
     * channelNo 通道号
     * isHit true 命中缓存 false 未命中缓存
     */
    @JvmStatic
    fun deviceInfoCacheAnalytics(playType: PlayType, channelNo: Int, deviceSerial: String, isHit: Boolean) {
        if (mFirebaseAnalytics == null) return

        // A cache hit is encoded as "1" or "0" rather than "true"/"false", both in the key and in
        // the click parameter.
        val hitCacheStr = if (isHit) "1" else "0"

        val bundle = Bundle()
        // Example: channelNo 2, deviceSerial "S1" and a cache hit give the play type's text
        // followed by "_2_S1_1".
        val stringBuilder = StringBuilder()
        stringBuilder.append(playType.type)
        stringBuilder.append("_")
        stringBuilder.append(channelNo)
        stringBuilder.append("_")
        stringBuilder.append(deviceSerial)
        stringBuilder.append("_")
        stringBuilder.append(hitCacheStr)

        bundle.putString("a_common_key", stringBuilder.toString())
        bundle.putString("type", playType.type)
        bundle.putString("entry", channelNo.toString())
        bundle.putString("param", deviceSerial)
        bundle.putString("click", hitCacheStr)
        logEvent("osqs_device_info_cache", bundle)
    }


    /**
     * 直连预连接事件统计上传接口
     * duration 直连耗时
     * errorCode 错误码
     * isTrusteeship true 托管特权用户 false 未托管特权用户
     * deviceSerial 设备序列号
     */
    @JvmStatic
    fun directPreConnect(duration: Long, deviceSerial: String, directType: Long, result: Boolean, errorCode: String = "",
                         isTrusteeship: Boolean = false) {
        if (mFirebaseAnalytics == null) return

        // The trusteeship flag is written as 1/0, while result below is appended as true/false, so
        // the key mixes both styles.
        val isTrusteeshipStr = if (isTrusteeship) "1" else "0"

        val bundle = Bundle()
        // Example: duration 300, serial "S1", directType 2, success, the default empty errorCode
        // and no trusteeship give "300_S1_2_true__0". The empty error code leaves two underscores
        // side by side.
        val stringBuilder = StringBuilder()
        stringBuilder.append(duration)
        stringBuilder.append("_")
        stringBuilder.append(deviceSerial)
        stringBuilder.append("_")
        stringBuilder.append(directType)
        stringBuilder.append("_")
        stringBuilder.append(result)
        stringBuilder.append("_")
        stringBuilder.append(errorCode)
        stringBuilder.append("_")
        stringBuilder.append(isTrusteeshipStr)

        bundle.putString("a_common_key", stringBuilder.toString())
        bundle.putString("a_duration", duration.toString())
        bundle.putString("param", deviceSerial)
        bundle.putString("type", directType.toString())
        bundle.putString("result", result.toString())
        bundle.putString("error", errorCode)
        bundle.putString("value", isTrusteeshipStr)
        logEvent("osqs_video_direct_pre", bundle)
    }

    /**
     * 录像下载事件统计上传接口
     * downloadType 下载类型
     * downloadDuration 下载耗时
     * channelNo 通道号
     * deviceSerial 设备序列号
     * downloadResult 下载结果 true 成功 false 失败
     * downloadErrorCode 下载错误码
     *
     *
     * transcodingDuration 转码耗时 (可选) 默认： 0
     * transcodingResult 转码结果 true 成功 false 失败 (可选) 默认： null
     * transcodingErrorCode 转码错误码(可选) 默认： ""
     */
    @JvmStatic
    fun downloadRecordFileAnalytics(downloadType: DownloadType, downloadDuration: Long, fragmentDuration: Long,
                                    channelNo: Int, deviceSerial: String, downloadResult: Boolean,
                                    downloadErrorCode: String = "", transcodingDuration: Long = 0, transcodingResult: Boolean? = null,
                                    transcodingErrorCode: String = "") {
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        // A null transcodingResult, which is the default, becomes an empty field in a_common_key.
        val transcodingResultStr = transcodingResult?.toString() ?: ""

        // With the default transcoding arguments and an empty downloadErrorCode, a successful
        // download's key ends in "true__0__".
        val stringBuilder = StringBuilder()
        stringBuilder.append(downloadType.type)
        stringBuilder.append("_")
        stringBuilder.append(downloadDuration)
        stringBuilder.append("_")
        stringBuilder.append(fragmentDuration)
        stringBuilder.append("_")
        stringBuilder.append(channelNo)
        stringBuilder.append("_")
        stringBuilder.append(deviceSerial)
        stringBuilder.append("_")
        stringBuilder.append(downloadResult)
        stringBuilder.append("_")
        stringBuilder.append(downloadErrorCode)
        stringBuilder.append("_")
        stringBuilder.append(transcodingDuration)
        stringBuilder.append("_")
        stringBuilder.append(transcodingResultStr)
        stringBuilder.append("_")
        stringBuilder.append(transcodingErrorCode)


        bundle.putString("a_common_key", stringBuilder.toString())
        bundle.putString("type", downloadType.type)
        bundle.putString("a_duration", downloadDuration.toString())
        // fragmentDuration goes under "duration" and downloadDuration under "a_duration", the same
        // pair of names that takeStreamIPDomainAnalytics uses for its two timings.
        bundle.putString("duration", fragmentDuration.toString())
        bundle.putString("entry", channelNo.toString())
        bundle.putString("param", deviceSerial)
        bundle.putString("result", downloadResult.toString())
        bundle.putString("error", downloadErrorCode)
        bundle.putString("value", transcodingDuration.toString())
        // This converts transcodingResult directly, so a null result is sent here as the text
        // "null", while the key above holds an empty field.
        bundle.putString("click", transcodingResult.toString())
        bundle.putString("click_value", transcodingErrorCode)
        logEvent("osqs_download_record_file", bundle)
    }


    /**
     * SDK质检统计初始化
     * context Application的实例 不能传入Activity等
     * appVersionName App的版本号,格式为:"1.2.3"
     * log true 打开debug日志输出 false 关闭debug日志输出
     */
    @JvmStatic
    fun initQualityStatistics(context: Context, appVersionName: String, log: Boolean = false) {
        // Asks for the FirebaseAnalytics instance only while none is held, so repeated calls reuse
        // the first one obtained.
        if (mFirebaseAnalytics == null) {
            try {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            } catch (e: Throwable) {
                // A failure is printed and ignored, and the field stays null.
                e.printStackTrace()
            }
        }
        // If no instance could be obtained, nothing is stored and every reporting method stays
        // disabled; a later call tries again.
        if (mFirebaseAnalytics == null) return

        // Only the first successful call, or the first one after stopQualityStatistics, stores the
        // context, version, debug flag and uuid. Later calls with a different version or context
        // are ignored.
        if (!mIsInit) {
            mIsInit = true
            mContext = context
            mAppVersionName = appVersionName
            L.DEBUG = log
            // Example: device id "D" and an init time of 1000 ms give the uuid "D_1000".
            mUuid = DeviceUtils.getUniqueDeviceId(mContext) + '_' + System.currentTimeMillis()
            // QualityStaticsManager.init runs only under this guard, so it runs once per init/stop
            // cycle.
            QualityStaticsManager.init(context)
        }
    }

    /**
     * 加载框耗时打点统计上传接口
     */
    @JvmStatic
    fun loadingDialogTimeAnalytics(beginTime: Long, endTime: Long, loadingName: String = "") {
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        bundle.putString("a_begin_time", beginTime.toString())
        bundle.putString("a_end_time", endTime.toString())
        // loadingName goes under the generic "value" parameter and is empty when not given.
        bundle.putString("value", loadingName)
        logEvent("osqs_time_loading_dialog", bundle)
    }

    /**
     * The single sending path for every reporting method except pageNameAnalytics. It changes the
     * caller's bundle in place by adding shared parameters and trimming values and names, then
     * logs the event under its possibly shortened name.
     */
    private fun logEvent(eventName: String, bundle: Bundle) {
        // Any Exception thrown while enriching or sending is printed and ignored, so a reporting
        // call never throws to its caller.
        try {
            if (mIsUploadEvent) {
                // mContext is set only by initQualityStatistics, so events built before
                // initialization stop here. This is also the only check that holds back
                // crashLongAnalytics.
                if (mContext == null) return
                val currentTime = System.currentTimeMillis().toString()
                val builder = StringBuilder()
                // Example: time 1000 and version "1.2.3" give "1000_1.2.3"; without a version the
                // value is just "1000".
                bundle.putString("a_current_time", if (mAppVersionName.isNotEmpty()) "${currentTime}_$mAppVersionName" else currentTime)
                bundle.putString("a_device_code", DeviceUtils.getUniqueDeviceId(mContext))
                // Loops over every parameter, including the two just added.
                for (key in bundle.keySet()) {
                    var value = bundle.getString(key)
                    // A value longer than 99 characters keeps only its first 99, so a
                    // 120-character a_common_key loses its last 21 characters, which are its
                    // trailing fields.
                    if (value != null && value.length > 99) {
                        value = value.substring(0, 99)
                        bundle.putString(key, value)
                    }
                    // A name longer than 39 characters is removed and added again under
                    // substring39(key) with the already trimmed value.
                    if (key.length > 39) {
                        bundle.remove(key)
                        bundle.putString(substring39(key), value)
                    }
                    // The builder only collects "key = value" lines for the debug output below; it
                    // does not affect what is sent.
                    builder.append(key).append(" = ").append(value).append(" \n")
                }
                // The event name is shortened the same way as parameter names, but the debug line
                // prints the name as passed in.
                mFirebaseAnalytics?.logEvent(substring39(eventName), bundle)
                L.d(TAG, "{\nevent_name = $eventName \n$builder}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 中间件汇报接口
     * playType packageInfo or serverInfo
     * takeStreamType 拉流方式
     * definition 码流类型
     * duration 耗时，单位ms
     * channelNo 通道号
     * deviceSerial 设备序列号
     * result true 成功 false 失败
     * errorCode 错误码
     */
    @JvmStatic
    fun middlewareReportAnalytics(playType: PlayType, takeStreamType: String, definition: Int,
                                  duration: Long, channelNo: Int, deviceSerial: String,
                                  result: Boolean, errorCode: String = "", isTrusteeship: Boolean = false) {
        if (mFirebaseAnalytics == null) return

        val isTrusteeshipStr = if (isTrusteeship) "1" else "0"

        val bundle = Bundle()
        // Example: takeStreamType "T", definition 1, duration 500, channel 1, serial "S1",
        // failure, errorCode "E1" and no trusteeship give the play type's text followed by
        // "_T_1_500_1_S1_false_E1_0".
        val stringBuilder = StringBuilder()
        stringBuilder.append(playType.type)
                .append("_")
                .append(takeStreamType)
                .append("_")
                .append(definition)
                .append("_")
                .append(duration)
                .append("_")
                .append(channelNo)
                .append("_")
                .append(deviceSerial)
                .append("_")
                .append(result)
                .append("_")
                .append(errorCode)
                .append("_")
                .append(isTrusteeshipStr)
        bundle.putString("a_common_key", stringBuilder.toString())
        bundle.putString("type", playType.type)
        // takeStreamType is sent as home_type and definition as info, the same names
        // middlewareReportAnalyticsEx and takeStreamOblatixAnalytics use.
        bundle.putString("home_type", takeStreamType)
        bundle.putString("info", definition.toString())
        bundle.putString("a_duration", duration.toString())
        bundle.putString("entry", channelNo.toString())
        bundle.putString("param", deviceSerial)
        bundle.putString("result", result.toString())
        bundle.putString("error", errorCode)
        bundle.putString("value", isTrusteeshipStr)
        logEvent("osqs_middleware_report", bundle)
    }

    /**
     * 中间件扩展汇报接口
     * playType packageInfo or serverInfo
     * takeStreamType 拉流方式，origin:USE_OBLATIX_STREAM,stdLive:USE_STDLIVE_STREAM,middleware:USE_MIDDLEWARE_STREAM 等
     * definition 码流类型  video_level 0：流畅 1：均衡 2:高清 3:超高清
     * duration 申请码流耗时
     * channelNo 通道号
     * deviceSerial 设备序列号
     * result true 成功 false 失败
     * errorCode 错误码
     * @param extras srToken : 回源失败时的提示码  currentVersion : 当前版本  sdkVerno :  sdk版本, isP2pDevice : 是否P2P设备, middlewareVer :  中间件版本等
     */
    @SuppressLint("StaticFieldLeak")
    @JvmStatic
    fun middlewareReportAnalyticsEx(playType: PlayType, takeStreamType: String, definition: Int,
                                    duration: Long, channelNo: Int, deviceSerial: String,
                                    result: Boolean, uuid: String, extras: Map<String, Any> = HashMap(),
                                    errorCode: String = "", isTrusteeship: Boolean = false) {
        if (mFirebaseAnalytics == null) return

        val isTrusteeshipStr = if (isTrusteeship) "1" else "0"

        // The first event repeats the middlewareReportAnalytics fields plus the caller's uuid. The
        // second carries the extras. Both carry the same a_uuid, so the two records can be
        // matched.
        val bundle1 = Bundle()
        val stringBuilder = StringBuilder()
        stringBuilder.append(playType.type)
        stringBuilder.append("_")
        stringBuilder.append(takeStreamType)
        stringBuilder.append("_")
        stringBuilder.append(definition)
        stringBuilder.append("_")
        stringBuilder.append(duration)
        stringBuilder.append("_")
        stringBuilder.append(channelNo)
        stringBuilder.append("_")
        stringBuilder.append(deviceSerial)
        stringBuilder.append("_")
        stringBuilder.append(result)
        stringBuilder.append("_")
        stringBuilder.append(errorCode)
        stringBuilder.append("_")
        stringBuilder.append(isTrusteeshipStr)
        stringBuilder.append("_")
        stringBuilder.append(uuid)

        bundle1.putString("a_common_key", stringBuilder.toString())
        bundle1.putString("type", playType.type)
        bundle1.putString("home_type", takeStreamType)
        bundle1.putString("info", definition.toString())
        bundle1.putString("a_duration", duration.toString())
        bundle1.putString("entry", channelNo.toString())
        bundle1.putString("param", deviceSerial)
        bundle1.putString("result", result.toString())
        bundle1.putString("error", errorCode)
        bundle1.putString("value", isTrusteeshipStr)
        bundle1.putString("a_uuid", uuid)

        // Sent before the extras event. Each one goes through logEvent on its own, so trimming
        // applies to each separately and the upload switch governs both.
        logEvent("osqs_middleware_report1", bundle1)

        val bundle2 = Bundle()
        val stringBuilder2 = StringBuilder()
        // Each extras name is turned into a parameter name through MID_WARE_REPORT2_KEY_MAP, and
        // its value through toString. The common key lists the values in the map's iteration
        // order, each followed by "_".
        for (item in extras.entries) {
            bundle2.putString(FirebaseKeyConstants.MID_WARE_REPORT2_KEY_MAP[item.key], item.value.toString())
            stringBuilder2.append(item.value)
            stringBuilder2.append("_")
        }

        // Example: extras whose values come out as 1 and "v2", in that order, with uuid "U" give
        // "1_v2_U"; empty extras give just "U".
        stringBuilder2.append(uuid)
        bundle2.putString("a_common_key", stringBuilder2.toString())
        bundle2.putString("a_uuid", uuid)
        logEvent("osqs_middleware_report2", bundle2)
    }

    /**
     * P2P连接事件统计上传接口
     * playType packageInfo or serverInfo
     * duration 设备连接耗时
     * channelNo 通道号
     * deviceSerial 设备序列号
     * result true 成功 false 失败
     * errorCode 错误码
     * isTrusteeship true 托管特权用户 false 未托管特权用户
     */
    @JvmStatic
    fun p2pConnectAnalytics(playType: PlayType, duration: Long, channelNo: Int, deviceSerial: String,
                            result: Boolean, errorCode: String = "", isTrusteeship: Boolean = false) {

        if (mFirebaseAnalytics == null) return

        val isTrusteeshipStr = if (isTrusteeship) "1" else "0"

        val bundle = Bundle()
        // Example: duration 400, channel 1, serial "S1", success, no error and no trusteeship give
        // the play type's text followed by "_400_1_S1_true__0".
        val stringBuilder = StringBuilder()
        stringBuilder.append(playType.type)
        stringBuilder.append("_")
        stringBuilder.append(duration)
        stringBuilder.append("_")
        stringBuilder.append(channelNo)
        stringBuilder.append("_")
        stringBuilder.append(deviceSerial)
        stringBuilder.append("_")
        stringBuilder.append(result)
        stringBuilder.append("_")
        stringBuilder.append(errorCode)
        stringBuilder.append("_")
        stringBuilder.append(isTrusteeshipStr)

        bundle.putString("a_common_key", stringBuilder.toString())
        bundle.putString("type", playType.type)
        bundle.putString("a_duration", duration.toString())
        bundle.putString("entry", channelNo.toString())
        bundle.putString("param", deviceSerial)
        bundle.putString("result", result.toString())
        bundle.putString("error", errorCode)
        bundle.putString("value", isTrusteeshipStr)
        logEvent("osqs_p2p_connect", bundle)
    }

    /**
     * P2P预连接事件统计上传接口
     * duration 设备连接耗时
     * result true 成功 false 失败
     * errorCode 错误码
     * isTrusteeship true 托管特权用户 false 未托管特权用户
     * deviceSerial 设备序列号
     */
    @JvmStatic
    fun p2pPreConnect(duration: Long, deviceSerial: String, result: Boolean, errorCode: String = "",
                      isTrusteeship: Boolean = false) {
        if (mFirebaseAnalytics == null) return

        val isTrusteeshipStr = if (isTrusteeship) "1" else "0"

        val bundle = Bundle()
        val stringBuilder = StringBuilder()
        // The same layout as p2pConnectAnalytics without play type and channel: 250, "S1",
        // success, empty error and no trusteeship give "250_S1_true__0".
        stringBuilder.append(duration)
                .append("_")
                .append(deviceSerial)
                .append("_")
                .append(result)
                .append("_")
                .append(errorCode)
                .append("_")
                .append(isTrusteeshipStr)
        bundle.putString("a_common_key", stringBuilder.toString())
        bundle.putString("a_duration", duration.toString())
        bundle.putString("param", deviceSerial)
        bundle.putString("result", result.toString())
        bundle.putString("error", errorCode)
        bundle.putString("value", isTrusteeshipStr)
        logEvent("osqs_p2p_pre_connect", bundle)
    }

    /**
     * pm的p2p版本扩展汇报接口
     * duration 设备连接耗时
     * result true 成功 false 失败
     * errorCode 错误码
     * isTrusteeship true 托管特权用户 false 未托管特权用户
     * deviceSerial 设备序列号
     * @param extras  currentVersion : 当前版本  sdkVerno :  sdk版本, isP2pDevice : 是否P2P设备, isP2pProduct : 是否P2P产品
     * initRet  = { -1 p2p  0 直连  1 中转 }      ezAlbum:1  nogw:1 卡1  关闭传统航 2  p2p_nogw_verify: {0: p2p 1：no_gw} stunKeepalive.interval: 保活心跳,单位s  relayTips.timeOut : 中转提示
     */
    @JvmStatic
    fun p2pPreConnectEx(duration: Long, deviceSerial: String, result : Boolean, errorCode: String = "",
                        extras: Map<String, Any> = HashMap(), isTrusteeship: Boolean = false) {
        if (mFirebaseAnalytics == null) return

        val isTrusteeshipStr = if (isTrusteeship) "1" else "0"

        val bundle = Bundle()
        val stringBuilder = StringBuilder()
        // The chain ends with "_" so that each extras value can be appended with its own trailing
        // separator in the loop below.
        stringBuilder.append(duration)
                .append("_")
                .append(deviceSerial)
                .append("_")
                .append(result)
                .append("_")
                .append(errorCode)
                .append("_")
                .append(isTrusteeshipStr)
                .append("_")
        for (item in extras.entries) {
            // Parameter names come from P2P_PRE_CONNECT_KEY_MAP, a separate table from the one the
            // middleware extras use.
            bundle.putString(FirebaseKeyConstants.P2P_PRE_CONNECT_KEY_MAP[item.key], item.value.toString())
            stringBuilder.append(item.value)
            stringBuilder.append("_")
        }
        // Removes the final "_". With empty extras that is the separator after the trusteeship
        // flag, giving "250_S1_true__0"; with one extra value 5 the key is "250_S1_true__0_5".
        stringBuilder.deleteCharAt(stringBuilder.length - 1)

        bundle.putString("a_common_key", stringBuilder.toString())
        bundle.putString("a_duration", duration.toString())
        bundle.putString("param", deviceSerial)
        bundle.putString("result", result.toString())
        bundle.putString("error", errorCode)
        bundle.putString("value", isTrusteeshipStr)
        // The event name differs from p2pPreConnect's "osqs_p2p_pre_connect", so the two forms are
        // recorded as separate events.
        logEvent("osqs_p2p_pre_connect1", bundle)
    }

    /**
     * SDK内部请求cpu使用率上传接口
     */
    internal fun requestCpuUsage(maxValue: Double, mixValue: Double, averageValue: Double, mediaValue: Double) {
        // internal and not @JvmStatic, so it is visible only inside this module.
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        // Doubles use Kotlin's default text: 80.5, 3.0, 20.25 and 18.0 give "80.5_3.0_20.25_18.0".
        bundle.putString("a_common_key", "${maxValue}_${mixValue}_${averageValue}_${mediaValue}")
        bundle.putString("entry", "$maxValue")
        bundle.putString("param", "$mixValue")
        bundle.putString("value", "$averageValue")
        bundle.putString("result", "$mediaValue")
        logEvent("osqs_request_cpu_usage", bundle)
    }

    /**
     * SDK内部请求磁盘使用率上传接口
     */
    internal fun requestDiskUsage(value: Long) {
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        // The disk value is sent only inside a_common_key, with no separate parameter.
        bundle.putString("a_common_key", "$value")
        logEvent("osqs_request_disk_usage", bundle)
    }

    /**
     * SDK内部请求内存使用率上传接口
     */
    internal fun requestMemoryUsage(maxValue: Int, mixValue: Int, averageValue: Int, mediaValue: Int) {
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        // Same layout as requestCpuUsage, but with Int values, so a key such as "90_10_40_35" has
        // no decimals.
        bundle.putString("a_common_key", "${maxValue}_${mixValue}_${averageValue}_${mediaValue}")
        bundle.putString("entry", "$maxValue")
        bundle.putString("param", "$mixValue")
        bundle.putString("value", "$averageValue")
        bundle.putString("result", "$mediaValue")
        logEvent("osqs_request_memory_usage", bundle)
    }

    /**
     * 持久化缓存数量上传接口
     */
    @JvmStatic
    fun persistentCacheNumberAnalytics(deviceCacheNumber: Int) {
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        // The count on its own is the whole a_common_key.
        bundle.putString("a_common_key", deviceCacheNumber.toString())
        logEvent("osqs_persistent_cache_number", bundle)
    }

    /**
     * 播放时长统计上传接口
     * duration 累计播放时间
     * result true 播放 false 暂停
     * streamType 播放码流类型
     * playDurationType 播放类型
     */
    @JvmStatic
    fun playTimeAnalytics(duration: Long, result: Boolean, streamType: StreamType, playDurationType: PlayDurationType) {
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        bundle.putString("a_duration", duration.toString())
        bundle.putString("result", result.toString())
        // The stream type has its own a_stream_type parameter, and this event sends no
        // a_common_key.
        bundle.putString("a_stream_type", streamType.type)
        bundle.putString("type", playDurationType.type)
        logEvent("osqs_player_duration", bundle)
    }

    /**
     * 多图分段请求录像接口
     */
    @JvmStatic
    fun searchRecordFileAnalytics(downloadType: DownloadType, isSingleStatistic: Boolean, duration: Long) {
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        val stringBuilder = StringBuilder()
        // isSingleStatistic is appended as true/false: a single statistic taking 1200 gives the
        // download type's text followed by "_true_1200".
        stringBuilder.append(downloadType.type)
        stringBuilder.append("_")
        stringBuilder.append(isSingleStatistic)
        stringBuilder.append("_")
        stringBuilder.append(duration)

        bundle.putString("a_common_key", stringBuilder.toString())
        bundle.putString("type", downloadType.type)
        bundle.putString("click", isSingleStatistic.toString())
        bundle.putString("a_duration", duration.toString())
        logEvent("osqs_search_record_file", bundle)
    }

    /**
     * 时间条拖动回放跳帧接口事件统计上传接口
     * playbackType packageInfo or serverInfo
     * duration 跳帧耗时
     * channelNo 通道号
     * deviceSerial 设备序列号
     * result true 成功 false 失败
     * errorCode 错误码
     * isTrusteeship true 托管特权用户 false 未托管特权用户
     */
    @JvmStatic
    fun seekAnalytics(playbackType: PlaybackType, duration: Long, channelNo: Int, deviceSerial: String,
                      result: Boolean, errorCode: String = "", isTrusteeship: Boolean = false) {
        if (mFirebaseAnalytics == null) return

        val isTrusteeshipStr = if (isTrusteeship) "1" else "0"

        val bundle = Bundle()
        val stringBuilder = StringBuilder()
        // Same field order and parameter names as p2pConnectAnalytics, with PlaybackType in place
        // of PlayType.
        stringBuilder.append(playbackType.type)
        stringBuilder.append("_")
        stringBuilder.append(duration)
        stringBuilder.append("_")
        stringBuilder.append(channelNo)
        stringBuilder.append("_")
        stringBuilder.append(deviceSerial)
        stringBuilder.append("_")
        stringBuilder.append(result)
        stringBuilder.append("_")
        stringBuilder.append(errorCode)
        stringBuilder.append("_")
        stringBuilder.append(isTrusteeshipStr)

        bundle.putString("a_common_key", stringBuilder.toString())
        bundle.putString("type", playbackType.type)
        bundle.putString("a_duration", duration.toString())
        bundle.putString("entry", channelNo.toString())
        bundle.putString("param", deviceSerial)
        bundle.putString("result", result.toString())
        bundle.putString("error", errorCode)
        bundle.putString("value", isTrusteeshipStr)
        logEvent("osqs_seek", bundle)
    }

    /**
     * 停止SDK质检统计
     */
    @JvmStatic
    fun stopQualityStatistics() {
        // mIsInit is cleared here, so a later initQualityStatistics call runs
        // QualityStaticsManager.init again.
        QualityStaticsManager.destroy()
        // mFirebaseAnalytics and mContext stay set, so the reporting methods keep sending events
        // after this call; only switchUploadEvent(false) silences logEvent.
        mIsInit = false
    }

    /**
     * 超过39个字符时只保留末尾38个字符并追加"_"
     *
     */
    private fun substring39(key: String): String {
        // Any name of 40 or more characters becomes exactly 39: a 50-character name keeps its
        // characters from index 12 to 49 and gains a trailing "_".
        return if (key.length > 39) {
            key.substring(key.length - 38, key.length) + "_"
        } else {
            key
        }
    }

    /**
     * SDK内部事件上传开关
     * 设置为true则上传事件，设置为false则不上传事件，默认为true
     */
    @JvmStatic
    fun switchUploadEvent(isUploadEvent: Boolean) {
        // Takes effect at the next logEvent call. It does not affect pageNameAnalytics or
        // QualityStaticsManager.
        mIsUploadEvent = isUploadEvent
    }

    /**
     * 拉流上传接口
     * playType packageInfo or serverInfo
     * takeStreamType 拉流方式，origin:USE_OBLATIX_STREAM,stdLive:USE_STDLIVE_STREAM,middleware:USE_MIDDLEWARE_STREAM 等
     * definition 码流类型  video_level 0：流畅 1：均衡 2:高清 3:超高清
     * middlewareDuration 申请码流耗时
     * channelNo 通道号
     * deviceSerial 设备序列号
     * result true 成功 false 失败
     * errorCode 错误码
     * isTrusteeship true 托管特权用户 false 未托管特权用户
     * isFirstTakeStream true 首拉流 false 拉流切换
     */
    @JvmStatic
    fun takeStreamOblatixAnalytics(playType: PlayType, isFirstTakeStream: Boolean, takeStreamType: String,
                                 definition: Int, middlewareDuration: Long, playTotalDuration: Long,
                                 channelNo: Int ,deviceSerial: String, result: Boolean ,errorCode: String = "",
                                 p2pChangeDuration: Long = 0, isTrusteeship: Boolean = false) {
        if (mFirebaseAnalytics == null) return

        val isTrusteeshipStr = if (isTrusteeship) "1" else "0"

        val bundle = Bundle()
        val stringBuilder = StringBuilder()
        // The longest composite key in this object has twelve fields. With a long serial or error
        // code it can exceed 99 characters, and logEvent then cuts off p2pChangeDuration and the
        // trusteeship flag first.
        stringBuilder.append(playType.type)
                .append("_")
                .append(isFirstTakeStream)
                .append("_")
                .append(takeStreamType)
                .append("_")
                .append(definition)
                .append("_")
                .append(middlewareDuration)
                .append("_")
                .append(playTotalDuration)
                .append("_")
                .append(channelNo)
                .append("_")
                .append(deviceSerial)
                .append("_")
                .append(result)
                .append("_")
                .append(errorCode)
                .append("_")
                .append(p2pChangeDuration)
                .append("_")
                .append(isTrusteeshipStr)

        bundle.putString("a_common_key", stringBuilder.toString())
        // Sends the uuid built at initialization, not one passed in by the caller.
        bundle.putString("a_uuid", mUuid)
        bundle.putString("type", playType.type)
        bundle.putString("click", isFirstTakeStream.toString())
        bundle.putString("home_type", takeStreamType)
        bundle.putString("info", definition.toString())
        bundle.putString("a_duration", middlewareDuration.toString())
        bundle.putString("duration", playTotalDuration.toString())
        bundle.putString("entry", channelNo.toString())
        bundle.putString("param", deviceSerial)
        bundle.putString("result", result.toString())
        bundle.putString("error", errorCode)
        // p2pChangeDuration defaults to 0, so "0" is sent when the caller omits it.
        bundle.putString("click_value", p2pChangeDuration.toString())
        bundle.putString("value", isTrusteeshipStr)
        logEvent("osqs_take_stream_oblatix", bundle)
    }


    /**
     * 拉流使用IP连接设备事件统计上传接口
     * playType packageInfo or serverInfo
     * deviceSerial 设备序列号
     * playTotalDuration 播放从发起播放到返回码流的最终全部流程耗时
     * hiPlayerDuration hiPlayer模块耗时
     * result true 成功 false 失败
     * errorCode 错误码
     */
    @JvmStatic
    fun takeStreamIPDomainAnalytics(playType: PlayType, definition: Int, hiPlayerDuration: Long,
                                    playTotalDuration: Long, channelNo: Int, deviceSerial: String,
                                    result: Boolean, errorCode: String = "") {
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        val stringBuilder = StringBuilder()
        // Example: definition 2, hiPlayerDuration 150, playTotalDuration 900, channel 1, serial
        // "S1", success and an empty errorCode give the play type's text followed by
        // "_2_150_900_1_S1_true_".
        stringBuilder.append(playType.type)
                .append("_")
                .append(definition)
                .append("_")
                .append(hiPlayerDuration)
                .append("_")
                .append(playTotalDuration)
                .append("_")
                .append(channelNo)
                .append("_")
                .append(deviceSerial)
                .append("_")
                .append(result)
                .append("_")
                .append(errorCode)

        bundle.putString("a_common_key", stringBuilder.toString())
        bundle.putString("type", playType.type)
        bundle.putString("info", definition.toString())
        bundle.putString("a_duration", hiPlayerDuration.toString())
        bundle.putString("duration", playTotalDuration.toString())
        bundle.putString("entry", channelNo.toString())
        bundle.putString("param", deviceSerial)
        bundle.putString("result", result.toString())
        bundle.putString("error", errorCode)

        logEvent("osqs_take_stream_ipdomain", bundle)
    }

    /**
     * 获取WEB获取配置信息接口耗时打点统计上传接口
     *
     * beginTime 接口请求开始时间，均为后台线程执行的时间
     * endTime 接口请求结束时间
     * url 接口url地址
     * deviceType 设备类型
     * isCache true 使用缓存 false 未使用缓存
     * result true 成功 false 失败
     * errorCode 错误码
     */
    @JvmStatic
    fun webConfigNetworkRequestAnalytics(beginTime: Long, endTime: Long, url: String, deviceType: DeviceType,
                                         isCache: Boolean, result: Boolean, errorCode: String? = "") {
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        // Here both the cache flag and the result are encoded as 1/0.
        val isCacheStr = if (isCache) "1" else "0"
        val resultStr = if (result) "1" else "0"

        val stringBuilder = StringBuilder()
        // The url is desensitized before joining; IPDesensitization is called again below for
        // a_url.
        stringBuilder.append(JudgeIpAddress.IPDesensitization(url))
        stringBuilder.append("_")
        stringBuilder.append(deviceType.type)
        stringBuilder.append("_")
        stringBuilder.append(isCacheStr)
        stringBuilder.append("_")
        stringBuilder.append(resultStr)
        stringBuilder.append("_")
        // A null errorCode is appended as "null" in the key, while the "error" parameter below
        // stores a null value.
        stringBuilder.append(errorCode)

        bundle.putString("a_begin_time", beginTime.toString())
        bundle.putString("a_end_time", endTime.toString())
        bundle.putString("a_common_key", stringBuilder.toString())
        bundle.putString("a_url", JudgeIpAddress.IPDesensitization(url))
        bundle.putString("type", deviceType.type)
        bundle.putString("info", isCacheStr)
        bundle.putString("result", resultStr)
        bundle.putString("error", errorCode)
        logEvent("osqs_web_config_network", bundle)
    }

    /**
     * App下载模块库上传接口
     * moduleType 库类型
     * urlType 请求库的方式
     * url 当前网络请求的url地址
     * duration 模块库下载耗时，单位ms
     * result true 成功 false 失败
     * errorCode 错误码
     */
    fun downloadLibraryAnalytics(moduleType: ModuleType, urlType: UrlType, url: String, duration: Long,
                                 result: Boolean, errorCode: String = "") {
        // Not @JvmStatic, so Java callers reach it through INSTANCE.
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        val resultStr = if (result) "1" else "0"
        var url1 = url
        if (url.startsWith("https://")) {
            url1 = url.replace("https://", "")
        } else if (url.startsWith("http://")) {
            url1 = url.replace("http://", "")
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append(moduleType.type)
                .append("_")
                .append(urlType.type)
                .append("_")
                .append(url1)
                .append("_")
                .append(duration)
                .append("_")
                .append(resultStr)
                .append("_")
                .append(errorCode)

        bundle.putString("a_common_key", stringBuilder.toString())
        bundle.putString("type", moduleType.type)
        bundle.putString("home_type", urlType.type)
        bundle.putString("a_url", url1)
        bundle.putString("a_duration", duration.toString())
        bundle.putString("result", resultStr)
        bundle.putString("error", errorCode)
        logEvent("osqs_download_library", bundle)
    }

    /**
     * 设置用户当前所在页面
     * 此方法需要在合适的时机调用，即用于标记用户所在的页面，建议在activity的onCreate()方法中调用
     *
     * @param screenName  想要当前activity显示的名称。
     * @param classname   activity的名称。
     */
    fun pageNameAnalytics(screenName: String, classname: String) {
        // Does not go through logEvent: there is no upload switch or mContext check, no timestamp
        // or device code, and no trimming. It records Firebase's standard screen_view event with
        // the SCREEN_NAME and SCREEN_CLASS parameters.
        if (mFirebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, classname)
            mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
    }

    /**
     * 崩溃事件上传接口
     *
     * @param cause1    事件属性key1
     * @param cause2    事件属性key2
     * @param cause3    事件属性key3
     * @param cause4    事件属性key4
     */
    @Deprecated("this function is deprecated! Use #crashLongAnalytics")
    fun crashAnalytics(cause1: String, cause2: String, cause3: String, cause4: String) {
        // Sends under the same event name and the same first four parameter names as
        // crashLongAnalytics, without a type. Unlike crashLongAnalytics, it checks
        // mFirebaseAnalytics before building the bundle.
        if (mFirebaseAnalytics == null) return

        val bundle = Bundle()
        bundle.putString("a_uuid", cause1)
        bundle.putString("value", cause2)
        bundle.putString("info", cause3)
        bundle.putString("a_common_key", cause4)
        logEvent("osqs_crash_info", bundle)
    }
}
