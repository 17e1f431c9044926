/*
 * Declares what a LiveViewSession needs from its owner: start and stop results, the thread that
 * runs its operations, and a surface texture per window id.
 */
package hik.common.os.playersdk.stream.frame.session

import android.graphics.SurfaceTexture
import android.os.HandlerThread

import hik.common.os.errorcode.management.ErrorEntity

interface ILiveViewCallback {
    fun didFinishStart(session: LiveViewSession, windowId: Int, error: ErrorEntity?)

    fun didFinishStop(session: LiveViewSession, error: ErrorEntity?, stopByUser: Boolean)

    val handlerThread: HandlerThread

    fun getSurfaceTexture(windowId: Int): SurfaceTexture?
}
