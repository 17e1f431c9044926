/*
 * Runs live view for one LiveViewStream. The public start and stop calls only queue operation
 * codes, and a handler on the callback's thread runs them in order and reports results through a
 * soft-referenced ILiveViewCallback. Queuing a start or stop first removes conflicting pending
 * codes, so the latest request wins. isStarted gates the stop reports, so didFinishStop fires only
 * after a start. Failures reported by the control arrive in didFinishPlay and become a queued
 * exception operation.
 */
package hik.common.os.playersdk.stream.frame.session

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.stream.frame.control.SMControl
import hik.common.os.playersdk.stream.frame.stream.LiveViewStream
import hik.common.os.playersdk.stream.frame.stream.Stream

import java.lang.ref.SoftReference

class LiveViewSession(
    textureViewId: Int,
    val stream: LiveViewStream,
    hardDecodePriority: Boolean,
    renderPrivateDataState: Int,
    callback: ILiveViewCallback
) : AbsPlaySession(
    textureViewId,
    stream,
    hardDecodePriority,
    renderPrivateDataState
) {
    companion object {
        private const val LV_SESSION_OP_TYPE_SET_AUDIO = 2
        private const val LV_SESSION_OP_TYPE_EXCEPTION = 3

        private const val LV_SESSION_OP_TYPE_START = 0
        private const val LV_SESSION_OP_TYPE_STOP = 1
    }

    /**
     * didFinishStart receives the textureViewId given at construction and whatever ErrorManager
     * holds as the last error after _start.
     */
    private fun createOperateHandler(textureViewId: Int) = Handler(handlerThread.looper) { message ->
        when (message.what) {
            LV_SESSION_OP_TYPE_START -> {
                isStarted = true
                _start()
                // A stop queued in the meantime supersedes the start notification.
                if (hasOperate(LV_SESSION_OP_TYPE_STOP)) return@Handler true
                mCallback?.get()?.didFinishStart(
                    this@LiveViewSession,
                    textureViewId,
                    ErrorManager.getInstance().getLastError()
                )
            }
            LV_SESSION_OP_TYPE_STOP -> {
                _stop()
                if (isStarted) {
                    isStarted = false
                    mCallback?.get()?.didFinishStop(
                        this@LiveViewSession,
                        null,
                        message.obj == true
                    )
                }
            }
            LV_SESSION_OP_TYPE_EXCEPTION -> {
                _stop()
                if (isStarted) {
                    isStarted = false
                    mCallback?.get()?.didFinishStop(
                        this@LiveViewSession,
                        message.obj as? ErrorEntity?,
                        false
                    )
                }
            }
        }
        true
    }

    private val handlerThread: HandlerThread = callback.handlerThread
    /**
     * A soft reference can be cleared by the garbage collector, and setCallback can set it to
     * null, so every use goes through get() and is skipped when nothing is there.
     */
    private var mCallback: SoftReference<ILiveViewCallback>? = SoftReference(callback)
    /**
     * This is lazy because the Handler needs handlerThread, which must be assigned before the
     * first use.
     */
    override val operateHandler by lazy { createOperateHandler(textureViewId) }

    override val nextStream: Stream?
        get() = null

    fun setActionOnStop(actionOnStop: ((Int) -> Unit)?) {
        mSmControl.setActionOnStop(actionOnStop)
    }

    /**
     * An error is queued only when no start or stop is pending, so a failure from a session that
     * is being restarted or stopped is dropped. A null error is always queued and ends as
     * didFinishStop(null, false). Any exception already queued is replaced.
     */
    override fun didFinishPlay(control: SMControl, error: ErrorEntity?) {
        if ((error == null || (!hasOperate(LV_SESSION_OP_TYPE_START) && !hasOperate(LV_SESSION_OP_TYPE_STOP)))
        ) {
            removeOperate(LV_SESSION_OP_TYPE_EXCEPTION)
            addOperate(LV_SESSION_OP_TYPE_EXCEPTION, error)
        }
    }

    override fun getSurfaceTexture(windowId: Int): SurfaceTexture? {
        return mCallback?.get()?.getSurfaceTexture(windowId)
    }

    fun getTraffic() = stream.traffic

    fun setCallback(callback: ILiveViewCallback?) {
        mCallback = callback?.let { SoftReference(callback) }
    }

    /**
     * A pending stop is left in place, so it still runs before this start.
     */
    fun start() {
        removeOperate(LV_SESSION_OP_TYPE_START, LV_SESSION_OP_TYPE_SET_AUDIO, LV_SESSION_OP_TYPE_EXCEPTION)
        addOperate(LV_SESSION_OP_TYPE_START)
    }

    fun startSync(): Boolean {
        // Set as the queued start sets it, so a later stop or exception still reports
        // didFinishStop.
        isStarted = true
        return _start()
    }

    /**
     * message.obj carries stopByUser, which the handler reads back as obj == true.
     */
    fun stop(stopByUser: Boolean = false) {
        removeOperate(
            LV_SESSION_OP_TYPE_START,
            LV_SESSION_OP_TYPE_STOP,
            LV_SESSION_OP_TYPE_SET_AUDIO,
            LV_SESSION_OP_TYPE_EXCEPTION
        )
        addOperate(LV_SESSION_OP_TYPE_STOP, stopByUser)
    }

    /**
     * Unlike stop, this does not reset isStarted or report didFinishStop.
     */
    fun stopSync() {
        _stop()
    }
}
