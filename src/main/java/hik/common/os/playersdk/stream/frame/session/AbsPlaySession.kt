/*
 * Wraps one SMControl for a stream and routes session operations through a Handler that each
 * subclass supplies, so start, stop and other operation codes run in message order on that
 * handler's looper. Subclasses post codes with addOperate, check for pending ones with hasOperate,
 * drop them with removeOperate, and do the real work in _start and _stop. This object is passed to
 * SMControl as its ISMControlCallback.
 */
package hik.common.os.playersdk.stream.frame.session

import android.os.Handler
import android.os.Message
import android.view.TextureView

import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.stream.frame.control.ISMControlCallback
import hik.common.os.playersdk.stream.frame.control.SMControl
import hik.common.os.playersdk.stream.frame.media.Media
import hik.common.os.playersdk.stream.frame.stream.Stream

import java.io.File

abstract class AbsPlaySession(
    textureViewId: Int,
    private val stream: Stream,
    hardDecodePriority: Boolean,
    renderPrivateDataState: Int
) : ISMControlCallback {
    val mSmControl = SMControl(textureViewId, stream, hardDecodePriority, renderPrivateDataState, this)

    var isStarted = false

    abstract val operateHandler: Handler

    /**
     * Null unless a global service exists and its saveRawPlayStream() returns true; otherwise it
     * creates the playersdk folder under the app's external files directory and names the file
     * after the stream's toString().
     */
    override val streamFilePath: String?
        get() =
            GlobalHolder.globalService.takeIf {
                it?.saveRawPlayStream() == true
            }?.let { _ ->
                File(GlobalHolder.application.getExternalFilesDir(null), "playersdk").run {
                    mkdirs()
                    File(this, this@AbsPlaySession.stream.toString()).absolutePath
                }
            }

    fun _start(): Boolean {
        return mSmControl.open().also { success ->
            if (!success) {
                // Closing may overwrite the error that made open() fail, so keep the original one.
                val lastError = ErrorManager.getInstance().getLastError()
                mSmControl.close()
                ErrorManager.getInstance().setLastError(lastError)
            }
        }
    }

    open fun _stop() {
        mSmControl.close()
    }

    fun addOperate(operateType: Int, obj: Any? = null) {
        operateHandler.sendMessage(Message.obtain(operateHandler, operateType, obj))
    }

    fun changeTextureView(textureView: TextureView) {
        mSmControl.changeTextureView(textureView)
    }

    fun getMedia(): Media {
        return mSmControl.getMedia()
    }

    fun getPlayPort(): Int {
        return mSmControl.playPort
    }

    fun hasOperate(operateType: Int): Boolean {
        return operateHandler.hasMessages(operateType)
    }

    /**
     * _stop is open, so any stop work a subclass adds runs before the control is released.
     */
    fun release() {
        _stop()
        mSmControl.release()
    }

    fun removeOperate(vararg operateTypeArray: Int) {
        operateTypeArray.forEach { operateType ->
            operateHandler.removeMessages(operateType)
        }
    }
}
