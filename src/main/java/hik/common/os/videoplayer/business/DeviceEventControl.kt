/*
 * Declares the contract for device playback that is driven by event search. Starting local
 * playback also requests events and reports results through a search callback, a PlaybackListener
 * and a DeviceEventControlListener. requestDeviceEventBatches suspends while it delivers events
 * for the given record files, with a Boolean alongside each non-null list. The playback search
 * callback may instead receive null.
 */
package hik.common.os.videoplayer.business

import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent
import java.util.concurrent.CountDownLatch

interface DeviceEventControl {


    /**
     * 启动视频回放，包括了事件请求
     *
     * @param[eventRequestParams] 内部使用的事件请求参数
     * @param[deviceEventSearchCallback] 设备事件搜索的回调
     * @param[listener] 设备播放的回调
     */
    fun startLocalVideoPlayback(
        countDownLatch: CountDownLatch? = null,
        eventRequestParams: EventRequestParams,
        deviceEventSearchCallback: (List<OSVPRecordEvent>?, Boolean) -> Unit,
        listener: PlaybackListener,
        eventListener: DeviceEventControlListener
    )

    /**
     * 停止业务
     */
    fun stop()

    /**
     * 事件请求
     *
     * @param[params] 内部使用的事件请求参数
     * @param[deviceEventSearchCallback] 事件到达时的回调
     */
    suspend fun requestDeviceEventBatches(
        params: EventRequestParams,
        targetRecordList: List<RecordFile>,
        deviceEventSearchCallback: (List<OSVPRecordEvent>, Boolean) -> Unit
    )

}
