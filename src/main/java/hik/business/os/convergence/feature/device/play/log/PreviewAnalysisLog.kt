/*
 * Records analytics timings and results for video preview. onCreate starts the usage and preview
 * timers. ezStartPlay starts the SDK timer and, while the preview timer is still counting, stamps
 * mDevPreviewStartBeginTimeOnce. ezPlaySuccess reads each timer's begin time through
 * AppCallbacks.applyEventFilter, measures it against SystemClock.elapsedRealtime, logs the
 * durations split by stream fetch type and video quality, then submits the timers. onDestroy
 * submits the usage timer and schedules the in-app review prompt. The calls must come in the order
 * onCreate, ezStartPlay, ezPlaySuccess, because each step reads timers or the stamp set by the
 * step before.
 */
package hik.business.os.convergence.feature.device.play.log

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import app.torvarex.AppHelper
import app.log.Logger2
import app.feedback.ReviewPrompt
import app.misc2.AppCallbacks
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.utils.HiPlayerUtils
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.videoplayer.view.OSVPVideoActivity

/**
 * 视频预览相关的 flurry 打点上报
 */
object PreviewAnalysisLog {
    /**
     * 应用内评价
     */
    private fun reviewInApp() {
        // 当前页面为播放页时延时执行
        var delay: Long = 0
        // The delay is 500 ms only when the player itself is in the foreground, which gives it
        // time to close before the posted check runs. Otherwise the delay is 0, but the task is
        // still posted to the main looper rather than run inline.
        if (AppHelper.getInstance().getCurrentActivity() is OSVPVideoActivity) {
            delay = 500
        }
        Handler(Looper.getMainLooper()).postDelayed({
            // The current activity is read again inside the task, not captured earlier, so the
            // check sees whatever is in the foreground after the delay.
            var activity: Activity? = AppHelper.getInstance().getCurrentActivity()
            // 播放页仍在前台时不弹出评价
            if (activity is OSVPVideoActivity) {
                return@postDelayed
            }
            // With no current activity the prompt is skipped.
            if (activity != null) {
                ReviewPrompt.showReviewPrompt(activity)
            }
        }, delay)
    }

    /**
     * DDNS 通道播放成功
     */
    fun ddnsPlaySuccess() {
        // DDNS 取流时长
        val beginTime: Long = AppCallbacks.applyEventFilter(
                FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_DDNS_DURATION.key, null).beginTime()
        // A begin time of 0 or less is treated as the DDNS timer not running, so nothing is
        // logged. For example, a begin time of 10000 at a current time of 10800 logs 800 ms under
        // the DDNS key, and then that timer is ended.
        if (beginTime > 0) {
            FlurryReporter.logDuration(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                    FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_DDNS_DURATION.key,
                    SystemClock.elapsedRealtime() - beginTime)
            FlurryReporter.endTimer(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_DDNS_DURATION)
        }
    }

    /**
     * 预览播放失败上报
     * @param errorCode 预览失败的errCode
     */
    fun didPlayFail(errorCode: String) {
        val map: MutableMap<String, String> = HashMap()
        // An empty error code is replaced with the generic failed key, so the result-info entry
        // always carries a value.
        if (TextUtils.isEmpty(errorCode)) {
            map[FlurryAnalysisEnum.REMOTE_PREVIEW_RESULT_INFORMATION.key] =
                    FlurryAnalysisEnum.REMOTE_PREVIEW_FAILED.key
        } else {
            map[FlurryAnalysisEnum.REMOTE_PREVIEW_RESULT_INFORMATION.key] = errorCode
        }
        FlurryReporter.logEventChecked(FlurryAnalysisEnum.REMOTE_PREVIEW_RESULT.key, map)
    }

    /**
     * 播放失败上报
     */
    fun ezPlayFailed(errorCode: String) {
        // 暂无需处理
    }

    /**
     * EZ SDK 预览播放成功
     * 播放成功：上报播放成功的数据
     * @param videoQuality 播放码流清晰度
     * @param streamFetchType 取流方式
     */
    fun ezPlaySuccess(videoQuality: Int, streamFetchType: Int, siteDeviceModel: SiteDeviceModel?) {
        // 总耗时
        var duration: Long = 0

        // 启动播放为起始时间的播放总耗时时间
        val previewBeginTime: Long = AppCallbacks.applyEventFilter(
                FlurryAnalysisEnum.REMOTE_PREVIEW_DURATION_TIME.key, null).beginTime()
        // This block depends on the preview timer started in onCreate. Without it, duration stays
        // 0, and that 0 is still used later to compute ddnsChannelOnly.
        if (previewBeginTime > 0) {
            duration = SystemClock.elapsedRealtime() - previewBeginTime
            // 托管设备埋点
            if (siteDeviceModel != null && siteDeviceModel.isHosted) {
                // 托管设备预览时长
                if (AppCallbacks.applyEventFilter(
                        FlurryAnalysisEnum.DEV_ALL_PREVIEW_DURATION_TRANSFER.key, null)
                                .calculateDifference(SystemClock.elapsedRealtime()) > 0) {
                    FlurryReporter.submitEvent(
                            FlurryAnalysisEnum.DEV_ALL_PREVIEW_DURATION_TRANSFER)
                }
            } else {
                // 设备预览时常
                if (AppCallbacks.applyEventFilter(
                        FlurryAnalysisEnum.DEV_ALL_PREVIEW_DURATION.key, null)
                                .calculateDifference(SystemClock.elapsedRealtime()) > 0) {
                    FlurryReporter.submitEvent(FlurryAnalysisEnum.DEV_ALL_PREVIEW_DURATION)
                }
            }

            // EZ 取流时长
            var playSuccess: String = ""
            // streamFetchType is matched against the CLIENT_TYPE constants. Any other value logs
            // no duration and leaves playSuccess empty in the debug line.
            if (streamFetchType == CLIENT_TYPE_P2P) {
                // P2P 取流
                FlurryReporter.logDuration(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                        FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_P2P_DURATION_FULL_DURATION.key,
                        duration)
                playSuccess =
                        FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_P2P_DURATION_FULL_DURATION.key
            } else if (streamFetchType == CLIENT_TYPE_PRIVATE_STREAM) {
                // 获取视频流 介质转发
                FlurryReporter.logDuration(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                        FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_MEDIA_DURATION_FULL_DURATION.key,
                        duration)
                playSuccess =
                        FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_MEDIA_DURATION_FULL_DURATION.key
            } else if (streamFetchType == CLIENT_TYPE_DIRECT_INNER) {
                // 内网ip取流
                FlurryReporter.logDuration(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                        FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_LAN_IP_DURATION_FULL_DURATION.key,
                        duration)
                playSuccess =
                        FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_LAN_IP_DURATION_FULL_DURATION.key
            } else if (streamFetchType == CLIENT_TYPE_DIRECT_OUTER) {
                // 外网ip取流
                FlurryReporter.logDuration(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                        FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_WAN_IP_DURATION_FULL_DURATION.key,
                        duration)
                playSuccess =
                        FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_WAN_IP_DURATION_FULL_DURATION.key
            }
            Logger2.debug("AnalysisLog", "取流方式：" + playSuccess + "，总耗时：" + duration)
        }

        // EZ 取流时长
        val sdkBeginTime: Long = AppCallbacks.applyEventFilter(
                FlurryAnalysisEnum.REMOTE_PREVIEW_OBLATIX_SDK_DURATION_TIME.key, null).beginTime()
        // The SDK begin time comes from the timer started in ezStartPlay. The elapsed time is
        // logged under the transfer-site key for hosted devices and under the site key otherwise.
        if (sdkBeginTime > 0) {
            val currTime = SystemClock.elapsedRealtime()

            // 远程预览播放耗时-多分类
            if (siteDeviceModel != null && siteDeviceModel.isHosted) {
                FlurryReporter.logDuration(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                        FlurryAnalysisEnum.DEV_REMOTE_PREVIEW_SDK_DURATION_TRU_SITE.key,
                        (currTime - sdkBeginTime)
                )
            } else {
                FlurryReporter.logDuration(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                        FlurryAnalysisEnum.DEV_REMOTE_PREVIEW_SDK_DURATION_SITE.key,
                        (currTime - sdkBeginTime)
                )
            }
        }
        // These three timers are submitted on every success, whether or not their begin times were
        // found above.
        FlurryReporter.submitEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_DURATION_TIME)
        FlurryReporter.submitEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_OBLATIX_SDK_DURATION_TIME)
        FlurryReporter.submitEvent(FlurryAnalysisEnum.DEV_REMOTE_PREVIEW_OBLATIX_SDK_DURATION_TIME)
        // The stamp is copied and reset to 0 before use, so a later success without a new
        // ezStartPlay skips this whole block.
        if (mDevPreviewStartBeginTimeOnce > 0) {
            val startTime = mDevPreviewStartBeginTimeOnce
            mDevPreviewStartBeginTimeOnce = 0
            // 使用缓存的预览启动耗时
            val beginTime: Long = AppCallbacks.applyEventFilter(
                    FlurryAnalysisEnum.DEV_PREVIEW_START_DURATION_USE_CACHE.key, null).beginTime()
            // This logs the time from the cached-start timer's begin to the stamp. For example, a
            // begin time of 1000 and a stamp of 1600 log 600.
            if (beginTime > 0) {
                FlurryReporter.logDuration(
                        FlurryAnalysisEnum.DEV_PREVIEW_START_DURATION_USE_CACHE.key,
                        FlurryAnalysisEnum.DURATION.getKey(), (startTime - beginTime))
                FlurryReporter.endTimer(FlurryAnalysisEnum.DEV_PREVIEW_START_DURATION_USE_CACHE)
            }
            val cache = FlurryReporter.eventCache
            val map: Map<String, Long>? =
                    cache[FlurryAnalysisEnum.DEV_PREVIEW_START_DURATION_USE_CACHE.getKey()] as Map<String, Long>?
            if (map != null) {
                // Each cached entry logs the stamp minus its recorded time. A null entry falls
                // back to the stamp itself and logs 0.
                for (key in map.keys) {
                    val time: Long? = map[key]
                    FlurryReporter.logDuration(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                            key, (startTime - (time ?: startTime)))
                    cache.clear()
                }
            }
            // Measures from the ezStartPlay stamp to now. For example, a stamp of 1600 and a
            // current time of 2300 give 700.
            val previewEzSDKOnly = SystemClock.elapsedRealtime() - startTime

            // 视频清晰度
            var fluentLevel = ""
            // Negative qualities are skipped, and unmatched values log nothing and leave
            // fluentLevel empty. HD and super HD share the high key, while balanced and SD share
            // the standard key.
            if (videoQuality >= 0) {
                if (videoQuality == HiPlayerUtils.VIDEO_QUALITY.VIDEO_QUALITY_FLUENT.ezvalue) {
                    fluentLevel =
                            FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_FLUENT_DURATION.key
                    FlurryReporter.logDuration(
                            FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                            FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_FLUENT_DURATION.key,
                            previewEzSDKOnly)
                } else if ((videoQuality ==
                                HiPlayerUtils.VIDEO_QUALITY.VIDEO_QUALITY_SUPER_HD.ezvalue) ||
                        (videoQuality ==
                                HiPlayerUtils.VIDEO_QUALITY.VIDEO_QUALITY_HD.ezvalue)) {
                    fluentLevel = FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_HIGH_DURATION.key
                    FlurryReporter.logDuration(
                            FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                            FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_HIGH_DURATION.key,
                            previewEzSDKOnly)
                } else if ((videoQuality ==
                                HiPlayerUtils.VIDEO_QUALITY.VIDEO_QUALITY_BALANCED.ezvalue) ||
                        (videoQuality ==
                                HiPlayerUtils.VIDEO_QUALITY.VIDEO_QUALITY_SD.ezvalue)) {
                    fluentLevel =
                            FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_STANDARD_DURATION.key
                    FlurryReporter.logDuration(
                            FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                            FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_STANDARD_DURATION.key,
                            previewEzSDKOnly)
                }
            }

            // 播放通道拆分
            var position: String = ""
            // Same channel split as above, but it logs the time since the SDK stamp instead of the
            // total preview time.
            if (streamFetchType == CLIENT_TYPE_P2P) {
                position = FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_P2P_DURATION.key
                FlurryReporter.logDuration(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                        FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_P2P_DURATION.key,
                        previewEzSDKOnly)
            } else if (streamFetchType == CLIENT_TYPE_PRIVATE_STREAM) {
                position = FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_MEDIA_DURATION.key
                FlurryReporter.logDuration(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                        FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_MEDIA_DURATION.key,
                        previewEzSDKOnly)
            } else if (streamFetchType == CLIENT_TYPE_DIRECT_INNER) {
                position = FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_LAN_IP_DURATION.key
                FlurryReporter.logDuration(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                        FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_LAN_IP_DURATION.key,
                        previewEzSDKOnly)
            } else if (streamFetchType == CLIENT_TYPE_DIRECT_OUTER) {
                position = FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_WAN_IP_DURATION.key
                FlurryReporter.logDuration(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME.key,
                        FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_WAN_IP_DURATION.key,
                        previewEzSDKOnly)
            }
            // 通道+业务耗时
            val ddnsChannelOnly = duration - previewEzSDKOnly
            // ddnsChannelOnly is the total minus the SDK part; for example, 2000 minus 700 gives
            // 1300. If the preview timer had no begin time, the total is 0 and the logged value is
            // negative.
            Logger2.debug("AnalysisLog",
                    "取流方式：" + position + "，总耗时：" + duration + "，通道+业务耗时：" + ddnsChannelOnly + "，取流耗时：" +
                            previewEzSDKOnly + ",清晰度：" + fluentLevel)
        }
    }

    /**
     *  开始调用EZ  SDK接口打点
     *  @param isEzPlay 是否是Ezplay
     */
    fun ezStartPlay(isEzPlay: Boolean) {
        // A non-EZ call starts no timer and leaves the stamp unchanged.
        if (!isEzPlay) {
            return
        }
        // 开始预览的打点上报 - EZ SDK
        FlurryReporter.startTimer(FlurryAnalysisEnum.REMOTE_PREVIEW_OBLATIX_SDK_DURATION_TIME)

        // 远程预览播放耗时-多分类
        if (AppCallbacks.applyEventFilter(FlurryAnalysisEnum.REMOTE_PREVIEW_DURATION_TIME.key, null)
                        .calculateDifference(SystemClock.elapsedRealtime()) != 0L) {
            // A nonzero difference is taken to mean the preview timer is running, so the stamp is
            // set and the device SDK timer is started. Otherwise the stamp is cleared and that
            // timer is ended, so ezPlaySuccess skips its stamped block.
            mDevPreviewStartBeginTimeOnce = SystemClock.elapsedRealtime()
            // 设备埋点
            FlurryReporter.startTimer(
                    FlurryAnalysisEnum.DEV_REMOTE_PREVIEW_OBLATIX_SDK_DURATION_TIME)
        } else {
            mDevPreviewStartBeginTimeOnce = 0
            // 取消之前的计时
            FlurryReporter.endTimer(
                    FlurryAnalysisEnum.DEV_REMOTE_PREVIEW_OBLATIX_SDK_DURATION_TIME)
        }
    }

    /**
     * 预览进入界面时的染色——预览的打点上报
     * @param isEzPlay 是否是EZ播放
     * @param isDDNSPlay 是否是DDNS
     */
    fun onCreate(isEzPlay: Boolean, isDDNSPlay: Boolean) {
        // EZ preview starts four timers, plus the DDNS timer when flagged. Other previews start
        // only the LAN usage timer, which onDestroy submits when it gets the same flag.
        if (isEzPlay) {
            FlurryReporter.startTimer(FlurryAnalysisEnum.DEV_ALL_PREVIEW_DURATION_TRANSFER)
            FlurryReporter.startTimer(FlurryAnalysisEnum.DEV_ALL_PREVIEW_DURATION)
            FlurryReporter.startTimer(FlurryAnalysisEnum.REMOTE_PREVIEW_USAGE_TIME)
            FlurryReporter.startTimer(FlurryAnalysisEnum.REMOTE_PREVIEW_DURATION_TIME)
            if (isDDNSPlay) {
                FlurryReporter.startTimer(
                        FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_DDNS_DURATION)
            }
        } else {
            FlurryReporter.startTimer(FlurryAnalysisEnum.LAN_PREVIEW_USAGE_TIME)
        }
    }

    /**
     * 退出播放界面时的触发埋点数据上报
     * @param isEzPlay 是否是EZ播放
     */
    fun onDestroy(isEzPlay: Boolean) {
        // The flag must match the one given to onCreate, or the submitted usage timer is one that
        // was never started.
        if (isEzPlay) {
            FlurryReporter.submitEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_USAGE_TIME)
        } else {
            FlurryReporter.submitEvent(FlurryAnalysisEnum.LAN_PREVIEW_USAGE_TIME)
        }

        // 应用内评价
        reviewInApp()
    }

    /**
     * EZ SDK 开始取流的时间，仅使用一次
     */
    @Volatile
    private var mDevPreviewStartBeginTimeOnce: Long = 0

    /**
     * 播放类型
     * 0：介质转发
     * 1：P2P
     * 2：内网取流
     * 3：外网取流
     */
    private val CLIENT_TYPE_P2P = 1
    /**
     * These values are compared with streamFetchType in ezPlaySuccess; a value outside 0 to 3
     * matches none of them.
     */
    private val CLIENT_TYPE_PRIVATE_STREAM = 0
    private val CLIENT_TYPE_DIRECT_INNER = 2
    private val CLIENT_TYPE_DIRECT_OUTER = 3
}
