/*
 * Each override wraps its event in a lambda and passes it through dispatchPlay to the base
 * wrapper's dispatch, so one event becomes one call per registered listener; the status and limit
 * events come from the base class unchanged. Off the main thread the outer calls are posted, so
 * they may run after the override has returned.
 */
package com.cydalin.stream.listener

import android.graphics.RectF
import com.cydalin.param.model.AutoDefinitionDetectParam
import com.cydalin.param.model.PlayDisplayInfo

/**
 * The listeners of a play core: forwards every [PlayListener] event to the listeners that are
 * play listeners, inner ones at once, outer ones on the main thread.
 */
open class PlayListenerWrapper : StreamListenerWrapper(), PlayListener {

    private fun dispatchPlay(event: (PlayListener) -> Unit) {
        // The safe cast skips listeners added as plain StreamListeners, so one list can hold
        // listeners of several kinds without any of them getting an event it lacks.
        dispatch { (it as? PlayListener)?.let(event) }
    }

    override fun onVideoDisplay(streamId: Int, allDisplay: Boolean) {
        dispatchPlay { it.onVideoDisplay(streamId, allDisplay) }
    }

    override fun onStreamStateChange(stream0: Boolean, stream1: Boolean, stream2: Boolean) {
        dispatchPlay { it.onStreamStateChange(stream0, stream1, stream2) }
    }

    /**
     * The same array goes to every listener, and outer ones may read it after a post to the main
     * thread, so its contents must hold until they have run.
     */
    override fun onPlayDisplay(data: ByteArray, width: Int, height: Int) {
        dispatchPlay { it.onPlayDisplay(data, width, height) }
    }

    override fun onPlayDisplay(displayInfo: PlayDisplayInfo) {
        dispatchPlay { it.onPlayDisplay(displayInfo) }
    }

    override fun onVideoSizeChange(streamId: Int, width: Int, height: Int) {
        dispatchPlay { it.onVideoSizeChange(streamId, width, height) }
    }

    override fun onCaptureOnStop(streamId: Int, filePath: String) {
        dispatchPlay { it.onCaptureOnStop(streamId, filePath) }
    }

    override fun onSeekStop(result: Int) {
        dispatchPlay { it.onSeekStop(result) }
    }

    override fun onSeekPlaying() {
        dispatchPlay { it.onSeekPlaying() }
    }

    override fun onSeekStart(seekTime: Long) {
        dispatchPlay { it.onSeekStart(seekTime) }
    }

    override fun onPlayDelay(delayTime: Float) {
        dispatchPlay { it.onPlayDelay(delayTime) }
    }

    override fun onPlayInfo(playInfo: String) {
        dispatchPlay { it.onPlayInfo(playInfo) }
    }

    override fun onCloudIFrameChange() {
        dispatchPlay { it.onCloudIFrameChange() }
    }

    override fun onStreamFetchTypeChange(streamFetchType: Int) {
        dispatchPlay { it.onStreamFetchTypeChange(streamFetchType) }
    }

    override fun onZoomScale(playId: Int, scale: Float) {
        dispatchPlay { it.onZoomScale(playId, scale) }
    }

    /**
     * As with the byte array, the same RectF object reaches all listeners, inner ones before outer
     * ones, so a change made by one is seen by those after it.
     */
    override fun onZoomRect(playId: Int, rect: RectF) {
        dispatchPlay { it.onZoomRect(playId, rect) }
    }

    override fun onPlayAdditionalInfo(streamId: Int, info: PlayAdditionalInfo) {
        dispatchPlay { it.onPlayAdditionalInfo(streamId, info) }
    }

    override fun onAutoDefinitionDetect(autoDefinitionValue: Int, param: AutoDefinitionDetectParam?) {
        dispatchPlay { it.onAutoDefinitionDetect(autoDefinitionValue, param) }
    }
}
