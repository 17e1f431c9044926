/*
 * Measures player timing and reports it: how long the page stays open, the time from a user click
 * to the first stream start or page show, and the setup time for each resource's stream. Start
 * times are stored as Long milliseconds in PlayParam.extra and read back by the matching later
 * call. So onStartPlayerSDK must come before onFinishPlayerSDK, and onPageStart before
 * onPageFinish. Page events go to VideoAnalytics and the rest to eventStatisticDelegate, which
 * reports nothing when it is null.
 */
package hik.common.os.videoplayer.analytics

import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.LogUtils

object OSVPStreamTimeUtils {
    const val DEBUG = false

    /**
     * 视频播放器准备开始, 把数据存入map中，如果同一时刻多次调用，需要进行存储区分
     */
    fun onStartPlayerSDK(playParam: PlayParam, playResource: IOSVPPlayResource? = null) {
        // The key's middle part is 1 when OSVPWindowState.playMode is 256 and 2 otherwise.
        // onFinishPlayerSDK rebuilds the same key, so playMode must not change between the two
        // calls.
        val isLive = OSVPWindowState.playMode == 256
        // A null resource gives the suffix null, as in start_playsdk_1_null, so every start
        // without a resource in one mode writes to the same key.
        val key = "start_playsdk_${if (isLive) 1 else 2}_${playResource?.id}"
        // The start time is stored in every mode; only the click-to-stream report below is limited
        // to live, non-local resources.
        playParam.extra[key] = System.currentTimeMillis()

        if (!isLive) { // 不是预览不用打点
            return
        }
        if (playResource?.isLocal == true) { // 本地预览不用打点
            return
        }
        // The total number of resources, not this resource's position, is reported as the channel
        // count.
        previewOnStartPlayerSDK(playParam.playResources.size, playParam)
    }

    /**
     * 页面开始
     */
    fun onPageStart(playParam: PlayParam) {
        // 记录自身的打开时间
        playParam.extra[playParam.id] = System.currentTimeMillis()

        VideoAnalytics.logEvent(
            "preview_page_start",
            mapOf("playMode" to playParam.playMode.toString())
        )
    }

    /**
     * 视频播放 页面Finish
     */
    fun onPageFinish(playParam: PlayParam?) {
        if (playParam == null) return

        // A missing or non-Long entry returns from the whole function without logging, and the
        // start time is left in extra.
        val pageStartTime: Long = playParam.extra[playParam.id].let {
            if (it !is Long) {
                return
            }
            return@let it
        }

        val duration = System.currentTimeMillis() - pageStartTime
        VideoAnalytics.logEvent(
            "preview_page_finish", mapOf(
                "duration" to duration.toString()
            )
        )
    }

    /**
     * 视频播放 页面可见
     */
    fun onPageShow(currentChannelCount: Int, playParam: PlayParam) {
        // The click time is read without being cleared, so each call reports again while
        // user_click holds a nonzero Long.
        val userClickTime: Long = playParam.extra["user_click"].let {
            if (it !is Long) {
                return
            }
            return@let it
        }
        // previewOnStartPlayerSDK leaves zero here after it reports, so page show is skipped once
        // the stream start has been reported.
        if (userClickTime == 0L) {
            return
        }
        val now = System.currentTimeMillis()
        // Example: a click stored at 1000 with now at 1450 gives t = 450 ms.
        val t = now - userClickTime

        playParam.eventStatisticDelegate?.recordEvent(
            "pageStartTime",
            mapOf(
                "pm" to OSVPWindowState.playMode.toString(),
                "t" to t.toString(),
                "wc" to OSVPWindowState.splitMode.windowCount.toString(),
                "cc" to currentChannelCount.toString()
            )
        )
    }

    /**
     * 视频播放器准备结束, 计算耗时
     */
    fun onFinishPlayerSDK(playParam: PlayParam, playResource: IOSVPPlayResource? = null) {
        // The end time is taken on entry, before the key lookup.
        val startTime = System.currentTimeMillis()

        val isLive = if (OSVPWindowState.playMode == 256) 1 else 2
        val key = "start_playsdk_${isLive}_${playResource?.id}"
        // as? Long yields null for a missing entry, so a finish with no matching start records
        // nothing.
        val preTime = playParam.extra[key] as? Long
        playParam.eventStatisticDelegate?.let { delegate ->
            preTime?.let {
                // Example: a start stored at 5000 and a finish at 5320 give a duration of 320,
                // reported with type 1 in live mode.
                val duration = startTime - preTime
                val params = mutableMapOf(
                    "videoplayer_streaming_time" to duration.toString(),
                    "videoplayer_streaming_type" to isLive.toString(),
                )
                delegate.recordEvent(
                    "videoplayer_streaming_time",
                    params
                )
                // The entry is removed only after reporting, so a second finish for the same key
                // finds nothing; when there is no delegate, the entry stays in extra.
                playParam.extra.remove(key)
                if (isLive == 1) {
                    LogUtils.d(
                        "previewLogEvent",
                        "AppBtnEvent(取流耗时) >>>> $params"
                    )
                }
            }
        }
    }

    /**
     * 预览启动，计算从用户点击开始的耗时并上报
     */
    fun previewOnStartPlayerSDK(channelCount: Int, playParam: PlayParam) {
        val userClickTime: Long = playParam.extra["user_click"].let {
            if (it !is Long) {
                return
            }
            return@let it
        }
        if (userClickTime == 0L) {
            return
        }
        // Zeroing the click makes this report fire once per click, because later calls stop at the
        // zero check above.
        playParam.extra["user_click"] = 0L

        val now = System.currentTimeMillis()

        val t = now - userClickTime

        // pm is fixed to 1 here, while onPageShow sends the actual playMode.
        playParam.eventStatisticDelegate?.recordEvent(
            "preview_streaming_start_time",
            mapOf(
                "pm" to "1",
                "t" to t.toString(),
                "wc" to OSVPWindowState.splitMode.windowCount.toString(),
                "cc" to channelCount.toString()
            )
        )
    }
}
