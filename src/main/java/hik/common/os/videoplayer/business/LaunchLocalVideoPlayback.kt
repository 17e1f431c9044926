package hik.common.os.videoplayer.business

import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent
import java.util.concurrent.CountDownLatch

//region 设备事件录像回放，查询录像执行的方法
suspend fun DeviceEventControlImpl.launchLocalVideoPlayback(
    eventRequestParams: EventRequestParams,
    deviceEventSearchCallback: (List<OSVPRecordEvent>?, Boolean) -> Unit,
    listener: PlaybackListener,
    eventListener: DeviceEventControlListener,
    countDownLatch: CountDownLatch
) {
    // Oblatix playback has its own flow, and every other source goes to open-platform playback. The
    // same callback, listeners and latch are handed unchanged to whichever path runs.
    if (eventRequestParams.isOblatixPlay) {
        startOblatixPlayback(
            eventRequestParams,
            deviceEventSearchCallback,
            listener,
            eventListener,
            countDownLatch
        )
    } else {
        startOpenPlatformPlayback(
            eventRequestParams,
            deviceEventSearchCallback,
            listener,
            eventListener,
            countDownLatch
        )
    }
}

//endregion
