package hik.common.os.videoplayer.business

import app.core.SimpleCallback
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.videoplayer.OSVPGlobalPlayCallback
import hik.common.os.videoplayer.analytics.AnalyticsManager
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.playview.IOSVPPlayWindow
import java.util.concurrent.CountDownLatch

// This file is an excerpt holding the last part of OSVPPlaybackControl: the nested task that starts
// playback on a background thread and then applies the result to the play window.
// Members of the class used here and declared elsewhere in it:
//   private val TAG: String
//   private fun cancelAiEventRecordSearch()
//   fun isCurrentAiTask(): Boolean
//   private fun isHcPersonalBatchesRequest(): Boolean
//   private fun startPlayBack(resource: IOSVPPlayResource, playbackParam: OSVPPlaybackState, streamType: Int, verifCode: String?, error: ErrorEntity, countDownLatch: CountDownLatch?)
open class OSVPPlaybackControl(playWindow: IOSVPPlayWindow, windowIndex: Int, private val windowSize: Int) :
    OSVPBasePlayControl(playWindow, windowIndex),
    IOSVPPlaybackControl, PlaybackListener, DeviceEventControl {

    companion object

    /**
     * Starts playback off the main thread, then applies the outcome to the window in onSuccess.
     */
    inner class StartPlaybackTask(
        private val secretKey: String?,
        private val latch: CountDownLatch,
        private val useAiEventSearch: Boolean,
    ) : SimpleCallback<ErrorEntity>() {
        override fun doInBackground(): ErrorEntity {
            AnalyticsManager.trackInfoMap["start_t"] = System.currentTimeMillis().toString()
            val playResource = windowState.playResource
            // Starts as code "0" with no attachment; startPlayBack fills it in, and onSuccess
            // ignores it if it comes back unchanged.
            val entity = ErrorEntity("0", null)
            OSVPGlobalPlayCallback.callbackInterceptor { interceptor ->
                interceptor.onStartPlay(playResource)
            }

            LogUtils.d(TAG, "startPlayback==>开始播放")
            // The latch is passed only for batched requests, so only then does anything count it
            // down for the await below.
            startPlayBack(
                playResource, windowState.playbackState, 1, secretKey, entity,
                if (isHcPersonalBatchesRequest()) latch else null
            )
            // Batched requests finish asynchronously; wait for every branch to report back
            if (isHcPersonalBatchesRequest()) {
                LogUtils.d(TAG, "startPlayback==>等待结果")
                latch.await()
            }

            LogUtils.d(TAG, "startPlayback==>返回结果")
            return entity
        }


        override fun onSuccess(result: ErrorEntity) {
            // Drops the result if this AI search is no longer the current task, so a stale start
            // cannot overwrite the window.
            if (useAiEventSearch && !isCurrentAiTask()) {
                return
            }
            // Any error or attachment ends the AI event record search.
            if (useAiEventSearch && ("0" != result.code || result.attachment != null)) {
                cancelAiEventRecordSearch()
            }
            val attachment = result.attachment
            // An attachment takes precedence over the error code; both branches set the same state
            // 5.
            if (attachment != null) {
                if (windowState.isNeedSecretKey) {
                    windowState.isNeedSecretKey = false
                }
                val playState = attachment["Playback"] as String?
                windowState.playState = 5
                playWindow.setPlayState(windowState.playState, playState)
                dispatchPlayState(windowState.playState, result)
                updateStartProgress(true)
            } else {
                val errorCode = result.code
                // Code "0" with no attachment leaves the window state untouched.
                if ("0" != errorCode) {
                    if (windowState.isNeedSecretKey) {
                        windowState.isNeedSecretKey = false
                    }
                    val errorString = ErrorManager.getInstance().getErrorString(errorCode)
                    windowState.playState = 5
                    playWindow.setPlayState(windowState.playState, errorString)
                    dispatchPlayState(windowState.playState, result)
                    updateStartProgress(true)
                }
            }
        }
    }

}
