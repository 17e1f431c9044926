/*
 * Times downloads for quality statistics. A start call stores the current elapsed realtime under a
 * key built from the download type plus an eTag or resource suffix. A matching end call measures
 * the time since that entry and reports it through QualityStaticsAgent with a module and URL type.
 * Start and end must be called in that order and must build the same key, so the type-to-key
 * mapping in both methods has to stay in step. The first two methods print and swallow their
 * failures.
 */
package hik.common.os.commondownload.utils

import android.os.SystemClock

import hik.common.os.commondownload.DownloadOption
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.ktx.getAddress
import hik.common.os.qualitystatics.QualityStaticsAgent
import hik.common.os.qualitystatics.type.ModuleType
import hik.common.os.qualitystatics.type.UrlType

import kotlin.jvm.JvmStatic

object EventStatisticsUtils {
    private const val WEB_EVENT_KEY = "remote_config_resource"
    private const val EVENT_STATICS_KEY = "event_statics_key"
    private const val LANGUAGE_EVENT_KEY = "language_event_key"
    private const val FLUTTER_UPDATE_KEY = "flutter_update_key"
    private const val ERROR_CODE_UPDATE_KEY = "error_update_key"
    private const val CLOUD_IMAGE_EVENT_KEY = "cloud_image_event_key"
    private const val AXIOM_SOUND_KEY = "axiom_sound_key"

    private const val NVR = "NVR"
    private const val AXHYBRIDPRO = "AXHybridPRO"
    private const val ACCESSCONTROL = "AccessControl"
    private const val IPC = "IPC"
    private const val FLUTTERWEBUPDATE = "cloudStorage"

    const val NETWORK_ERROR = "http-1000"//网络异常错误
    const val NETWORK_CONNECT_ERROR = "http-1001"//网络连接错误(通用)
    const val NETWORK_TIMEOUT_ERROR = "http-1002"//网络连接超时
    const val NETWORK_UNKNOWN_HOST_ERROR = "http-1004"//网络解析异常
    const val NETWORK_SSL_ERROR = "http-1005"//ssl证书异常
    const val FILE_STREAM_COPY_ERROR = "filestream-1006"//资源复制过程中出现异常
    const val UNKNOWN_ERROR = "unknownException-1005"//未知异常
    const val FLUTTER_WEB_GET_TOKEN = "FLUTTER_WEB_GET_TOKEN"//Flutter获取Token
    const val FLUTTER_WEB_CHECK_UPDATE_API = "FLUTTER_WEB_CHECK_UPDATE_API"//Flutter检测更新接口
    const val FLUTTER_WEB_CHECK_UPDATE = "FLUTTER_WEB_CHECK_UPDATE"//Flutter下载资源更新接口
    const val FLUTTER_WEB_DOWNLOAD = "FLUTTER_WEB_DOWNLOAD"//Flutter下载资源
    const val common_resource_check_update = "common_resource_check_update"
    const val common_resource_check_download = "common_resource_check_download"
    const val CURRENTTAG_NO_EQUALS_ERROR = "md5-1003" //上一步骤的获取md5不相同
    const val UNZIP_FAIL_ERROR = "113"


    /**
     * Key examples: WebType with resourceType "NVR" and eTag false stores
     * "remote_config_resource_NVR". With eTag true it stores "remote_config_resource_eTag",
     * whatever resourceType is. With the default empty resourceType, the key ends in a bare
     * underscore.
     */
    @JvmStatic
    fun downloadResourceStartTimeStatistics(eTag: Boolean, downloadType: DownloadType, resourceType: String = "") {
        try {
            // Types that match no branch fall back to the web key. FlutterUpdateType and
            // FlutterWebUpdateType both use the flutter key, so their timings share entries.
            var key: String = WEB_EVENT_KEY
            if (downloadType is DownloadType.FlutterUpdateType) {
                key = FLUTTER_UPDATE_KEY
            } else if (downloadType is DownloadType.WebType) {
                key = WEB_EVENT_KEY
            } else if (downloadType is DownloadType.EventStaticsType) {
                key = EVENT_STATICS_KEY
            } else if (downloadType is DownloadType.AxiomSoundType) {
                key = AXIOM_SOUND_KEY
            } else if (downloadType is DownloadType.LanguageType) {
                key = LANGUAGE_EVENT_KEY
            } else if (downloadType is DownloadType.CloudImageType) {
                key = CLOUD_IMAGE_EVENT_KEY
            } else if (downloadType is DownloadType.ErrorCodeType) {
                key = ERROR_CODE_UPDATE_KEY
            } else if (downloadType is DownloadType.FlutterWebUpdateType) {
                key = FLUTTER_UPDATE_KEY
            }

            if (eTag) {
                // elapsedRealtime counts from boot and is unaffected by wall-clock changes, so the
                // later difference stays valid.
                StatisticsTimeUtils.getInstance().addEntry("${key}_eTag", SystemClock.elapsedRealtime())
            } else {

                StatisticsTimeUtils.getInstance().addEntry("${key}_$resourceType", SystemClock.elapsedRealtime())

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Call this after the matching downloadResourceStartTimeStatistics. resourceType and eTag must
     * match that call so the same timing key is read.
     */
    @JvmStatic
    fun downloadResourceEndTimeStatistics(
        resourceType: String,
        eTag: Boolean,
        downloadResult: Boolean,
        configOption: DownloadOption,
        errorCode: String = "",
    ) {
        try {

            // The address from getAddress is what gets reported as the event's URL; it is not the
            // timing key.
            val key = getAddress(configOption, resourceType, eTag)
            // Defaults are the sound module and URL type. AxiomSoundType, CloudImageType,
            // ErrorCodeType and FlutterWebUpdateType only change eventKey, so they keep these
            // defaults.
            var eventType = ModuleType.SOUND
            var eventKey = AXIOM_SOUND_KEY
            var urlType: UrlType = UrlType.SOUND
            val configType = configOption.configType
            if (configType is DownloadType.WebType) {
                eventType = ModuleType.WEB_CONFIG
                eventKey = WEB_EVENT_KEY
                // Only web downloads pick the URL type from resourceType. Any name other than the
                // four listed reports as IPC.
                urlType = when (resourceType) {
                    NVR -> UrlType.NVR
                    AXHYBRIDPRO -> UrlType.AXPRO
                    ACCESSCONTROL -> UrlType.ACCESS_CONTROL
                    FLUTTERWEBUPDATE -> UrlType.FLUTTER_WEB_UPDATE
                    else -> UrlType.IPC
                }
            } else if (configType is DownloadType.FlutterUpdateType) {
                eventType = ModuleType.FLUTTER_WEB_UPDATE
                eventKey = FLUTTER_UPDATE_KEY
                urlType = UrlType.FLUTTER_WEB_UPDATE
            } else if (configType is DownloadType.EventStaticsType) {
                eventType = ModuleType.EVENT_STATICS
                eventKey = EVENT_STATICS_KEY
                urlType = UrlType.EVENT_STATICS
            } else if (configType is DownloadType.LanguageType) {
                eventType = ModuleType.LANGUAGE_UPDATE
                eventKey = LANGUAGE_EVENT_KEY
                urlType = UrlType.UPDATE
            } else if (configType is DownloadType.AxiomSoundType) {
                eventKey = AXIOM_SOUND_KEY
            } else if (configType is DownloadType.CloudImageType) {
                eventKey = CLOUD_IMAGE_EVENT_KEY
            } else if (configType is DownloadType.ErrorCodeType) {
                eventKey = ERROR_CODE_UPDATE_KEY
            } else if (configType is DownloadType.FlutterWebUpdateType) {
                eventKey = FLUTTER_UPDATE_KEY
            }
            // The lambda form means the string is built only when a logger is installed.
            LogUtils.d { "ssssss==${key}==${errorCode}" }
            // The eTag branch reports UrlType.ETAG and reads the "_eTag" entry. Otherwise it reads
            // the entry suffixed with resourceType, which must equal the one passed to the start
            // call.
            if (eTag) {
                QualityStaticsAgent.downloadLibraryAnalytics(
                    eventType, UrlType.ETAG,
                    key,
                    StatisticsTimeUtils.getInstance().calculateDifference(
                        "${eventKey}_eTag",
                        SystemClock.elapsedRealtime()
                    ), downloadResult, errorCode
                )


            } else {
                QualityStaticsAgent.downloadLibraryAnalytics(
                    eventType, urlType,
                    key,
                    StatisticsTimeUtils.getInstance().calculateDifference(
                        "${eventKey}_$resourceType",
                        SystemClock.elapsedRealtime()
                    ), downloadResult, errorCode
                )

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ends the timing started with a Flutter type and a resourceType equal to moduleName; for
     * example, module "home" reads "flutter_update_key_home". Unlike the other end method it has
     * no try/catch, so exceptions reach the caller.
     */
    @JvmStatic
    fun downloadFlutterWebEndTimeStatistics(
        moduleName: String,
        downloadResult: Boolean,
        url: String,
        errorCode: String = "",
    ) {
        QualityStaticsAgent.downloadLibraryAnalytics(
            ModuleType.FLUTTER_WEB_UPDATE, UrlType.FLUTTER_WEB_UPDATE,
            url,
            StatisticsTimeUtils.getInstance().calculateDifference(
                "${FLUTTER_UPDATE_KEY}_$moduleName",
                SystemClock.elapsedRealtime()
            ), downloadResult, errorCode
        )
    }
}
