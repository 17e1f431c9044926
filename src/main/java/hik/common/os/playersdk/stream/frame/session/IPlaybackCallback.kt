/*
 * Declares what a PlaybackSession needs from its owner: results for start, pause, resume, speed
 * change, playback end, and synchronous playback open and close; a handler thread; a surface
 * texture per window id; and the next stream to play.
 */
package hik.common.os.playersdk.stream.frame.session

import android.graphics.SurfaceTexture
import android.os.HandlerThread

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.stream.frame.stream.PlaybackStream

interface IPlaybackCallback {
    fun didFinishChangeSpeed(session: PlaybackSession, error: ErrorEntity?)

    fun didFinishCloseSynchronousPlayBack(session: PlaybackSession)

    fun didFinishOpenSynchronousPlayBack(session: PlaybackSession, windowId: Int, error: ErrorEntity?)

    fun didFinishPause(session: PlaybackSession, error: ErrorEntity?)

    fun didFinishPlayBack(session: PlaybackSession, error: ErrorEntity?, stopByUser: Boolean)

    fun didFinishResume(session: PlaybackSession, error: ErrorEntity?)

    fun didFinishStart(session: PlaybackSession, windowId: Int, error: ErrorEntity?)

    val handlerThread: HandlerThread

    fun getNextPlayBackStream(session: PlaybackSession): PlaybackStream?

    fun getSurfaceTexture(windowId: Int): SurfaceTexture?
}
