/*
 * Base for streams: subclasses open and close the source, while chunks arriving through
 * receivedData add their size to traffic and go on to the one registered callback, as does
 * streamFinished.
 */
package hik.common.os.playersdk.stream.frame.stream

import hik.common.os.errorcode.management.ErrorEntity

abstract class Stream(val timeOutSec: Int, var secretKey: String?) {
    var traffic = 0L
        private set
    private var callback: IStreamCallback? = null
    var _isStarted = false
    val isStarted: Boolean
        get() = _isStarted
    abstract val type: Int
    abstract val streamQuality: Int

    abstract fun open(): Boolean
    fun receivedData(data: ByteArray?, dataType: Int) {
        // A null chunk counts as zero bytes but is still forwarded.
        traffic += data?.size ?: 0
        callback?.receivedData(this, data, dataType)
    }

    abstract fun close()
    fun setCallback(callback: IStreamCallback) {
        this.callback = callback
    }

    fun streamFinished(error: ErrorEntity?) {
        callback?.streamFinished(this, error)
    }


    companion object {
        const val STREAM_TYPE_VIDEO_LIVE = 0
        const val STREAM_TYPE_VIDEO_PLAYBACK = 1
        const val STREAM_TYPE_AUDIO = 2
    }
}
