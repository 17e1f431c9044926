/*
 * Sends video-player analytics events to one replaceable delegate and does nothing else with them.
 * While the delegate is null, every event is dropped. The generic forwarders map one-to-one onto
 * delegate methods. The named helpers either build a String-to-String map under a fixed EventId
 * and key set from VideoEventConstants, or pass a literal numeric id with a play resource to the
 * step-logging overload. Duration events come as begin/end helper pairs, and each pair sends the
 * same id, so any matching of the two depends on that id alone.
 */
package hik.common.os.videoplayer.analytics

import hik.common.os.videoplayer.callback.IOSVPEventRecordDelegate
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.TrackEvent
import hik.common.os.videoplayer.utils.LogUtils
import kotlin.jvm.JvmStatic

object VideoAnalytics {

    /**
     * While null, every forwarder drops its event through the safe call, and only trackEvent
     * writes a log line about it.
     */
    var delegate: IOSVPEventRecordDelegate? = null

    /**
     * 埋点封装方法
     */
    fun logEvent(eventId: String, params: Map<String, String>? = null) {
        // This overload is chosen whenever the second argument is a Map or is left out. A bare
        // null literal there matches both logEvent overloads and does not compile.
        delegate?.recordEvent(eventId, params)
    }

    /**
     * 埋点开始封装方法
     */
    fun logEventBegin(eventId: String, params: Map<String, String>? = null) {
        // Begin and end calls share nothing but eventId; the params given here and at the end call
        // are separate maps.
        delegate?.recordEventBegin(eventId, params)
    }

    /**
     * 埋点结束封装方法
     */
    fun logEventEnd(eventId: String, params: Map<String, String>? = null, isSuccess: Boolean? = null) {
        // isSuccess stays null unless passed, so the delegate can receive true, false or null.
        delegate?.recordEventEnd(eventId, params, isSuccess)
    }

    /**
     * 埋点分步记录封装方法
     */
    fun logEvent(eventId: String?, resource: IOSVPPlayResource?) {
        // Both arguments may be null and are passed through unchanged. The numeric-id helpers
        // below reach this overload because their second argument is typed IOSVPPlayResource?.
        delegate?.addLogEvent(eventId, resource)
    }

    /**
     * 业务埋点
     */
    fun logInfoEventForHc(eventId: String, params: String) {
        // params is a single String rather than a map and goes to recordInfoEventForHc as is.
        delegate?.recordInfoEventForHc(eventId, params)
    }

    /**
     * 5分钟播放时长限制触发(fivemin_limit)
     * @param mode 媒体类型
     */
    @JvmStatic
    fun Stream5MinLimit(mode: Int) {
        val params = mutableMapOf<String, String>()
        // The Int mode is sent as decimal text; for example, mode 2 becomes "2" under the TYPE
        // key.
        params[VideoEventConstants.EventParamKey.TYPE] = mode.toString()
        logEvent(VideoEventConstants.EventId.STREAM_5MIN_LIMIT, params)
    }

    /**
     * 视频分屏埋点(preview_page_split_window)
     * @param type 通道基础信息
     * @param direction 屏幕方向
     */
    @JvmStatic
    fun previewPageSplitWindow(type: String, direction: String) {
        val params = mutableMapOf<String, String>()
        // type and direction sit under separate keys, so the event carries two entries.
        params[VideoEventConstants.EventParamKey.TYPE] = type
        params[VideoEventConstants.EventParamKey.DIRECTION] = direction
        logEvent(VideoEventConstants.EventId.PREVIEW_PAGE_SPLIT_WINDOW, params)
    }

    /**
     * 视频生产埋点,delegate为空时只打日志
     */
    @JvmStatic
    fun trackEvent(key: TrackEvent, params: MutableMap<String, String>?) {
        // The delegate is copied to a local so the null check and the call use one reference. A
        // smart cast on the mutable property is not allowed, and a reassignment in between cannot
        // reach the call.
        val currentDelegate = delegate
        if (currentDelegate != null) {
            currentDelegate.trackEvent(key, params)
            return
        }
        // Reached only when no delegate is set, because the branch above returns. Unlike the other
        // forwarders, the dropped event is logged here.
        LogUtils.d("VideoAnalytics", "delegate is null")
    }

    /**
     *  回放-功能点埋点
     */
    fun playbackFunctionClick(value: String) {
        // Not @JvmStatic, so Java code calls it through INSTANCE, as it does playbackDirection and
        // binocularPlayClick.
        val params = mutableMapOf<String, String>()
        params[VideoEventConstants.EventParamKey.TYPE] = value
        logEvent(VideoEventConstants.EventId.PLAYBACK_FUNCTION_CLICK, params)
    }


    /**
     *  回放-横竖屏
     */
    fun playbackDirection(value: String) {
        val params = mutableMapOf<String, String>()
        params[VideoEventConstants.EventParamKey.DIRECTION] = value
        logEvent(VideoEventConstants.EventId.PLAYBACK_DIRECTION, params)
    }

    /**
     *  预览-横竖屏
     */
    @JvmStatic
    fun previewDirection(value: String) {
        val params = mutableMapOf<String, String>()
        params[VideoEventConstants.EventParamKey.DIRECTION] = value
        logEvent(VideoEventConstants.EventId.PREVIEW_DIRECTION, params)
    }

    /**
     *  预览-切换清晰度功能点埋点
     */
    @JvmStatic
    fun previewVerticalFunctionClick(value: String) {
        val params = mutableMapOf<String, String>()
        params[VideoEventConstants.EventParamKey.TYPE] = value
        logEvent(VideoEventConstants.EventId.PREVIEW_VERTICAL_FUNCTION_CLICK, params)
    }

    /**
     * 预览-告警日志-功能点埋点
     */
    @JvmStatic
    fun previewAlarmLogFunctionClick(value: String) {
        val params = mutableMapOf<String, String>()
        // put has the same effect as the index assignment used by the sibling helpers.
        params.put(VideoEventConstants.EventParamKey.TYPE, value)
        logEvent(VideoEventConstants.EventId.PREVIEW_ALARMLOG_FUNCTION_CLICK, params)
    }


    /**
     *  1011
     * 预览-播放失败埋点(entrance, preview)
     */
    @JvmStatic
    fun previewStreamChangeFailLog(resource: IOSVPPlayResource?) {
        // The id is a string literal, not an EventId constant. The resource, even when null, goes
        // unchanged to addLogEvent.
        logEvent("1011", resource)
    }

    /**
     * 0082
     * 预览-回看-抓图埋点
     */
    @JvmStatic
    fun playbackCaptureClickLog(resource: IOSVPPlayResource?) {
        logEvent("0082", resource)
    }

    /**
     * 0115
     * 预览-录制-生成录像文件
     */
    @JvmStatic
    fun playbackRecordDownloadStartLog(resource: IOSVPPlayResource?) {
        logEvent("0115", resource)
    }

    /**
     * 1239
     * 预览-录制-录像文件生成失败
     */
    @JvmStatic
    fun playbackRecordDownloadFailLog(resource: IOSVPPlayResource?) {
        logEvent("1239", resource)
    }

    /**
     * 0057
     * 回看-缩放
     */
    @JvmStatic
    fun playbackZoomClickLog(resource: IOSVPPlayResource?) {
        logEvent("0057", resource)
    }

    /**
     * 0055
     * 预览-切换清晰度
     */
    @JvmStatic
    fun previewStreamChangeClickLog(resource: IOSVPPlayResource?) {
        logEvent("0055", resource)
    }

    /**
     * 1009
     * 对讲：音频链接未成功发起
     */
    @JvmStatic
    fun previewWalkieFailLog(resource: IOSVPPlayResource?) {
        logEvent("1009", resource)
    }

    /**
     * 0053
     * 对讲：音频链接成功发起
     */
    @JvmStatic
    fun previewWalkieClickLog(resource: IOSVPPlayResource?) {
        logEvent("0053", resource)
    }

    /**
     * 0056
     * 预览-缩放
     */
    @JvmStatic
    fun previewZoomClickLog(resource: IOSVPPlayResource?) {
        logEvent("0056", resource)
    }

    /**
     * 0044
     * 预览-抓图
     */
    @JvmStatic
    fun previewCaptureClickLog(resource: IOSVPPlayResource?) {
        logEvent("0044", resource)
    }

    /**
     * 预览-视频显示时长埋点(preview_video_show_duration)
     */
    @JvmStatic
    fun previewVideoShowBeginTime() {
        // No params are sent on begin; any data for this duration goes with the end call.
        logEventBegin(VideoEventConstants.EventId.PREVIEW_VIDEO_SHOW_DURATION)
    }

    @JvmStatic
    fun previewVideoShowEndTime(params: MutableMap<String, String>? = null, isSuccess: Boolean?=null) {
        // Kotlin callers may omit both arguments. Java callers must pass both, since there is no
        // @JvmOverloads.
        logEventEnd(VideoEventConstants.EventId.PREVIEW_VIDEO_SHOW_DURATION, params, isSuccess)
    }

    /**
     * 障碍-预览-视频显示时长埋点(access_preview_video_show_duration)
     */
    @JvmStatic
    fun accessPreviewVideoShowBeginTime() {
        logEventBegin(VideoEventConstants.EventId.ACCESS_PREVIEW_VIDEO_SHOW_DURATION)
    }

    @JvmStatic
    fun accessPreviewVideoShowEndTime(params: MutableMap<String, String>? = null, isSuccess: Boolean?=null) {
        // Pairs with accessPreviewVideoShowBeginTime through the same id, kept apart from the
        // plain preview duration.
        logEventEnd(VideoEventConstants.EventId.ACCESS_PREVIEW_VIDEO_SHOW_DURATION, params, isSuccess)
    }

    /**
     * 视图库-回看-视频显示时长埋点(playback_video_show_duration)
     */
    @JvmStatic
    fun playbackVideoShowBeginTime() {
        logEventBegin(VideoEventConstants.EventId.PLAYBACK_VIDEO_SHOW_DURATION)
    }

    @JvmStatic
    fun playbackVideoShowEndTime() {
        // This end helper takes no arguments, so the delegate always gets null params and null
        // isSuccess for this id.
        logEventEnd(VideoEventConstants.EventId.PLAYBACK_VIDEO_SHOW_DURATION)
    }

    /**
     * 回放-视频下载失败埋点(playback_video_download_failed)
     */
    @JvmStatic
    fun playbackVideoDownloadFailed(deviceSerial: String?, type: String, time: String, errCode: String) {
        val params = mutableMapOf<String, String>()
        // Map values must be non-null Strings, so a null serial is sent as an empty string and the
        // key stays present.
        params[VideoEventConstants.EventParamKey.PLAYBACK_VIDEO_DEVICE_SERIAL] = if (deviceSerial == null) "" else deviceSerial
        params[VideoEventConstants.EventParamKey.PLAYBACK_VIDEO_TYPE] = type
        params[VideoEventConstants.EventParamKey.PLAYBACK_VIDEO_TIME] = time
        params[VideoEventConstants.EventParamKey.PLAYBACK_VIDEO_ERROR_CODE] = errCode
        // Failure events carry the error code; the success helper sends size and duration in its
        // place.
        logEvent(VideoEventConstants.EventId.PLAYBACK_VIDEO_DOWNLOAD_FAILED, params)
    }

    /**
     * 回放-视频下载成功埋点(playback_video_download_success)
     */
    @JvmStatic
    fun playbackVideoDownloadSuccess(deviceSerial: String?, type: String, time: String, size: String, duration: String) {
        val params = mutableMapOf<String, String>()
        params[VideoEventConstants.EventParamKey.PLAYBACK_VIDEO_DEVICE_SERIAL] = if (deviceSerial == null) "" else deviceSerial
        params[VideoEventConstants.EventParamKey.PLAYBACK_VIDEO_TYPE] = type
        params[VideoEventConstants.EventParamKey.PLAYBACK_VIDEO_TIME] = time
        params[VideoEventConstants.EventParamKey.PLAYBACK_VIDEO_SIZE] = size
        params[VideoEventConstants.EventParamKey.PLAYBACK_VIDEO_DURATION] = duration
        logEvent(VideoEventConstants.EventId.PLAYBACK_VIDEO_DOWNLOAD_SUCCESS, params)
    }

    /**
     * 双目播放埋点(binocular_play_click)
     */
    fun binocularPlayClick(param: MutableMap<String, String>) {
        // The caller's map is forwarded without being copied here, so its keys are whatever the
        // caller put in.
        logEvent(VideoEventConstants.EventId.BINOCULAR_PLAY_CLICK, param)
    }

    /**
     * 视频墙预览-视频显示时长埋点(video_wall_preview_video_show_duration)
     */
    @JvmStatic
    fun videoWallPreviewVideoShowBeginTime() {
        logEventBegin(VideoEventConstants.EventId.VIDEO_WALL_PREVIEW_VIDEO_SHOW_DURATION)
    }

    @JvmStatic
    fun videoWallPreviewVideoShowEndTime(params: MutableMap<String, String>? = null, isSuccess: Boolean? = null) {
        // Same begin/end pairing as the preview helpers, under its own id, so video-wall durations
        // are reported separately.
        logEventEnd(VideoEventConstants.EventId.VIDEO_WALL_PREVIEW_VIDEO_SHOW_DURATION, params, isSuccess)
    }
}
