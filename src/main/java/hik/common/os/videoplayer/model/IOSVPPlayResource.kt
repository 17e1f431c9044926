/*
 * Defines what a playable resource gives the video player: its identity, online and local state,
 * playback time range, and requests for preview, playback, record and event data that report
 * failure through an ErrorEntity. Nearly every member has a default that returns null, false, an
 * empty value or a fixed number. An implementer must still supply the members declared here
 * without a body: the identity, time and search-mode members and the ability, permission and
 * PTZ-ability checks. Ordering between resources comes from each implementation's compareTo.
 * Settings are read and written through getProperty and saveProperty, which replace the deprecated
 * default-type members.
 */
package hik.common.os.videoplayer.model

import android.content.Context

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.videoplayer.callback.IOSVPAiEventRecordSearch
import hik.common.os.videoplayer.callback.IOSVPRecordDelegate
import hik.common.os.videoplayer.callback.RecordEventParam
import hik.common.os.videoplayer.callback.RecordFileParam
import hik.common.os.videoplayer.callback.VcaSearchParam
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.state.OSVPMediaData
import hik.common.os.videoplayer.widget.windowgroup.IPlayResource

import java.util.Calendar

/**
 * 播放资源接口, 提供播放控件所需的资源信息
 */
interface IOSVPPlayResource : IPlayResource, IPlayResourceHC, Comparable<IOSVPPlayResource> {
    val name: String

    val id: String

    var playbackStartTime: Calendar

    /**
     * Nullable, unlike playbackStartTime, so a resource can hold a playback range whose end is not
     * set.
     */
    var playbackEndTime: Calendar?

    var syncSearchRecord: Boolean

    fun isBatchesRequest(): Boolean

    val isLocal: Boolean

    val isOnline: Boolean

    /**
     * The default ignores checkSum and yields no key.
     */
    fun getSecretKey(checkSum:String? = null): String? {
        return null
    }

    /**
     * 资源所属的设备序列号
     * @return String
     */
    val deviceSerial: String
        get() = ""

    /**
     * 流拉取方式
     * @return Int
     */
    fun getStreamLimitType(): Int? {
        // The return type is nullable, so there is a third state besides a value, and the default
        // gives that null state.
        return null
    }

    /**
     * 是否为 IPC 设备
     * @return Boolean
     */
    fun isIPC(): Boolean? {
        // Nullable Boolean, so the default null is distinct from an explicit false.
        return null
    }

    /**
     * 是否需要将设备唤醒
     * @return Boolean
     */
    fun needWakeUp(): Boolean = true

    /**
     * 将设备唤醒
     * @param error ErrorEntity
     * @return Boolean, true 唤醒成功, 否则失败
     */
    fun wakeUp(error: ErrorEntity): Boolean = true

    /**
     * 解析设备时区信息
     * @param error ErrorEntity
     * @return IOSVPTimeZone?
     */
    fun getTimeZone(error: ErrorEntity): IOSVPTimeZone? {
        // The default leaves error untouched and returns null.
        return null
    }

    /**
     * 请求资源详情信息
     * @param error ErrorEntity
     * @return Boolean
     */
    fun requestResourceDetail(error: ErrorEntity): Boolean = true

    /**
     * Both request defaults return null without writing to error; the streamType and storageType
     * arguments go unread.
     */
    fun requestPreviewInfo(streamType: Int, error: ErrorEntity): IOSVPPreviewInfo? = null

    fun requestPlaybackInfo(storageType: Int, error: ErrorEntity): IOSVPPlaybackInfo? = null

    fun isInCurrentMode(): Boolean = true

    /**
     * 通道号
     * @return Int
     */
    val channelNo: Int
        get() = -1

    fun getDevIndex(): String? {
        return null
    }

    // 是否为 NVR 设备类型
    fun isNVR(): Boolean = false

    // 是否为 DVR 或者 NVR 设备类型
    val isDVRorNVR: Boolean
        get() = false

    // 是否为 NVS 设备类型
    val isNVS: Boolean
        get() = false

    fun getVqaVisibility(): Boolean {
        return false
    }

    fun getEnumModel(): String = ""

    fun gotoAlumb(): Boolean {
        return false
    }

     /**
      * The default returns 0 for any streamFetchType, including the default argument -1.
      */
     fun getPlayLimitTime(streamFetchType:Int = -1): Long = 0

    fun isShared(): Boolean = false

    fun isDalriMex(): Boolean = false

    /**
     * 用于获取下载最长时间展示
     */
    fun getDownloadMaxTime(): Int? = null

    fun isSdCardUnInitialized(): Boolean = false

    val isDetailChannel: Boolean
        get() = false

    fun isVehicleChannel(): Boolean = false

    fun getBattery(): Int {
        return 0
    }

    fun getPlayInfoExt(): Map<String, String> = emptyMap()

    /**
     * The default returns null for any year and month and does not touch error.
     */
    fun requestMonthlyRecords(streamType: Int, year: Int, month: Int, error: ErrorEntity): BooleanArray? = null

    /**
     * 获取监听段对应扬声器序列号
     */
    fun getRelationSpeakerSerial(deviceSerial: String, channelNo: Int): String? = null

    /**
     * 判断监听段对应扬声器是否在线
     */
    fun relationSpeakerOnline(speakerSerial: String): Boolean = false

    fun getRelatedPlayResource(): IOSVPPlayResource? = null

    /**
     * 取消或关闭成功后，需要在数据层更新状态
     * @param filePath 文件唯一标识
     * @param isSuccess 是否成功
     * @return 是否更改状态成功
     */
    fun updateRecordOrDownloadFinish(filePath: String, isSuccess: Boolean):Boolean = false

    /**
     * This and the three save methods below all default to false, which reports that nothing was
     * stored.
     */
    fun saveRecordInfo(
        cameraId: String,
        deviceSer: String,
        channelNo: String,
        filePath: String,
        thumbnailFilePath: String
    ): Boolean = false

    fun savePictureInfo(
        cameraId: String,
        deviceSer: String,
        filePath: String,
        thumbnailFilePath: String
    ): Boolean = false

    fun saveLocalDownLoadInfo(
        cameraId: String,
        deviceSer: String,
        channelNo: Int,
        filePath: String,
        videoStartTime: Long,
        videoStopTime: Long,
        thumbnailFilePath: String
    ): Boolean = false

    fun saveCloudDownLoadInfo(
        cameraId: String,
        deviceSer: String,
        channelNo: Int,
        filePath: String,
        videoStartTime: Long,
        videoStopTime: Long,
        thumbnailFilePath: String
    ): Boolean = false

    /**
     * The default returns an empty list and leaves error unset, so an empty search and an
     * unsupported one look the same to the caller.
     */
    fun startSmartSearch(param: VcaSearchParam, error: ErrorEntity): List<RecordFile> = emptyList()

    /**
     * The default returns at once without calling onComplete or resourceSearchCallback.
     */
    suspend fun getEventBatches(
        param: RecordEventParam,
        eventRequestParams: EventRequestParams,
        onComplete: () -> Unit,
        resourceSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit
    ) = Unit

    val supportWalkieType: Int
        get() = -1

    val recordDelegate: IOSVPRecordDelegate?
        get() = null

    fun createAiEventRecordSearch(): IOSVPAiEventRecordSearch? = null

    fun getPlayCameraInfo(playType: Int): Any? {
        return null
    }

    fun getPlayDeviceInfo(playType: Int): Any? {
        return null
    }

    fun getSrcInputPort(): String? {
        return null
    }

    /**
     * 事件回放-搜索所有事件
     */
    fun getEvent(param: RecordEventParam): List<OSVPRecordEvent> {
        return emptyList()
    }

    fun isEncrypted(): Boolean {
        return false
    }

    /**
     * Like getEventBatches, the default returns at once and calls neither onComplete nor
     * resourceSearchCallback.
     */
    suspend fun getRecordFileBatches(
        param: RecordFileParam,
        eventRequestParams: EventRequestParams,
        onComplete: () -> Unit,
        resourceSearchCallback: (List<RecordFile>, Boolean) -> Unit
    ) = Unit

    fun getMediaFliePath(deviceSerial: String, cameraID: String): OSVPMediaData? {
        return null
    }

    /**
     * The default returns -1 without attempting a login.
     */
    fun loginByNetSDK(): Int {
        return -1
    }

    fun getDeviceId(): String? {
        return null
    }

    val deviceName: String
        get() = ""

    fun isSolarCamera(): Boolean {
        return false
    }

    fun isSupportFishEye(): Boolean {
        return false
    }

    fun isSupportIsapiRequest(): Boolean {
        return true
    }

    fun getDeviceModel(): String {
        return ""
    }

    // 最大主码流窗口数量
    fun maxMainStreamWindowCount(): Int {
        // By default only one window may use the main stream.
        return 1
    }

    fun isModeB(): Boolean {
        return false
    }

    fun isSupportAiSearch(): Boolean {
        return false
    }

    fun isASyncSearch(playMode: Int): Boolean = false

    /**
     * The default calls callback(true) synchronously on the calling thread, whatever permission
     * and isSkipCheck are.
     */
    fun checkRuntimePermission(permission: Int, isSkipCheck: Boolean? = true, callback: (ok: Boolean) -> Unit) {
        callback(true)
    }

    /**
     * 是否为多通道设备
     */
    val isMultiChannelDevice: Boolean
        get() = false

    fun getSupportStreamType(playMode: Int): Int = -1

    /**
     * 是否支持画质切换
     */
    fun isSupportQuality(): Boolean = true

    /**
     * Deprecated; the default 1 is superseded by reading the stream-type key through getProperty.
     */
    @Deprecated(message = "DO NOT USE ANYMORE", replaceWith = ReplaceWith("getProperty(OSVPConstant.PROPERTY_STREAM_TYPE)"))
    val defaultStreamType: Int
        get() = 1

    fun isSupportGL(): Boolean = false

    /**
     * The default reports the value VideoLevel.HD carries in evzVideoLevel.
     */
    fun currVideoLevel():Int {
        return VideoLevel.HD.evzVideoLevel
    }

    val minVideoLevel: Int?
        get() = null

    fun getStreamLimitByService(isStream: Int, playMode: Int): Boolean {
        return false
    }

    /**
     * Deprecated together with updateDefaultStorageType below; the storage type is now read and
     * written through getProperty and saveProperty.
     */
    @Deprecated(message = "DO NOT USE ANYMORE", replaceWith = ReplaceWith("getProperty(OSVPConstant.PROPERTY_STORAGE)"))
    val defaultStorageType: Int
        get() = 2

    /**
     * The default is a no-op, so calling it leaves defaultStorageType at 2.
     */
    @Deprecated(message = "DO NOT USE ANYMORE", replaceWith = ReplaceWith("saveProperty(OSVPConstant.PROPERTY_STORAGE, YOUR_TYPE)"))
    fun updateDefaultStorageType(type: Int) {}

    /**
     * Fixed at 3 by default, independent of defaultStorageType.
     */
    val supportStorageType: Int
        get() = 3

    // 是否支持对讲
    fun isSupportTalk(): Boolean = false

    fun isSupportTextSearch(): Boolean = false

    /**
     * 是否为B2C分享
     */
    fun isB2CShare(): Boolean = false

    /**
     * 是否为双目相机
     */
    fun isBinocularCamera(): Boolean = false

    /**
     * Abstract, like getPermission and getPTZAbility below: each takes an Int code, and every
     * implementer must answer it.
     */
    fun getAbility(ability: Int): Boolean

    fun isPanoramaChannel(): Boolean = false

    fun isNetworkAmplifier(deviceSerial: String): Boolean = false

    fun getPermission(permission: Int): Boolean

    fun getPTZAbility(ability: Int): Boolean

    /**
     * The default returns null for every key, and saveProperty below does nothing by default, so a
     * saved value reads back as null unless both are overridden.
     */
    fun getProperty(@OSVPConstant.PROPERTY_KEY key: String): Any? = null

    /**
     * 保存本地属性
     * @param key String OSVPConstant.PROPERTY_KEY
     */
    fun saveProperty(@OSVPConstant.PROPERTY_KEY key: String, value: Any?) {}

    fun saveDevWorkMode(devWorkModeOpt: List<String>?) {}

    fun getSnapUrl(playMode: Int): String = ""

    fun getCaptureFilePathOnStop(playMode: Int): String? = null

    fun isKeepPlaybackStream(): Boolean = false

    /**
     * The default ignores context, errorCode and needToEscapedErrorCode, and returns
     * defaultErrorMsg unchanged.
     */
    fun escapeErrorCode(
        context: Context,
        errorCode: String?,
        defaultErrorMsg: String,
        needToEscapedErrorCode: List<String>
    ): String {
        return defaultErrorMsg
    }

    @Deprecated(
        message = "\u529f\u80fd\u903b\u8f91\u8fc1\u79fb\u5230\u63a7\u5236\u5668\u4e2d",
        replaceWith = ReplaceWith("IOSVPPlayControl")
    )
    /**
     * Deprecated with IOSVPPlayControl named as the replacement; the default does nothing with
     * result.
     */
    fun onRefreshPrivacyMaskStatus(result :Boolean) {}

    /**
     * 是否静音前x秒
     */
    fun isSupportSilenceFirstSeconds(): Boolean = false

    /**
     * 是否支持开锁
     */
    fun isSupportUnlock(): Boolean = false

    /**
     * 是否支持图片搜索
     * @return Boolean
     */
    fun isSupportPictureSearch(): Boolean = false

    /**
     * 是否支持搜索图片 本地
     * @return Boolean
     */
    fun isSupportPictureSearchByLocal(): Boolean = false

    /**
     * 是否支持告警输出
     * @return Boolean
     */
    fun isSupportAlarmOutput(): Boolean = false

    /**
     * 是否支持告警灯
     * @return Boolean
     */
    fun isSupportAlarmLight(): Boolean = false

    /**
     * 是否支持告警铃
     * @return Boolean
     */
    fun isSupportAlarmBell(): Boolean = false

}
