/*
 * Runs one playback session by turning each request (start, stop, pause, resume, speed change, end
 * of play) into an operation code queued with removeOperate and addOperate. The Handler built in
 * the companion object dispatches those codes by msg.what on the callback's HandlerThread. There
 * it drives the stream and the SMControl, updates playStatus and reports results through a softly
 * held IPlaybackCallback. Each request first removes the pending operations it supersedes, so only
 * the latest intent of each kind runs.
 */
package hik.common.os.playersdk.stream.frame.session

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.stream.frame.control.SMControl
import hik.common.os.playersdk.stream.frame.stream.PlaybackStream
import hik.common.os.playersdk.stream.frame.stream.Stream
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.lang.ref.SoftReference

class PlaybackSession(
  textureViewId: Int,
  val stream: PlaybackStream,
  hardDecodePriority: Boolean,
  renderPrivateDataState: Int,
  callback: IPlaybackCallback
) : AbsPlaySession(textureViewId, stream, hardDecodePriority, renderPrivateDataState) {

  /**
   * Written only by the handler: 1 while _start runs, 2 after a successful start or resume, 3
   * after pause, and 0 on start failure, stop or exception.
   */
  @Type.PlayStatus
  var playStatus = 0
    private set

  /**
   * Held softly, so the callback may be cleared under memory pressure. Every use goes through
   * get() with safe calls, so a cleared reference silently drops notifications.
   */
  private var mCallback: SoftReference<IPlaybackCallback>? = SoftReference(callback)

  /**
   * Last speed applied by a change-speed operation. It is the "previous" value passed to
   * setPlaySpeed and is reset to 1 by _stop.
   */
  var playSpeed: Int = 1
    private set

  /**
   * Captured once from the constructor's callback, so the handler's thread is unaffected by
   * setCallback or by the soft reference being cleared.
   */
  private val handlerThread: HandlerThread = callback.handlerThread
  override val operateHandler: Handler by lazy {
    createOperateHandler(this, textureViewId)
  }

  /**
   * Removing first keeps at most one pending exception operation. The error travels as msg.obj; a
   * null error still ends playback, with a null error reported.
   */
  override fun didFinishPlay(control: SMControl, error: ErrorEntity?) {
    // 已有开始或停止操作待处理时，忽略带错误码的结束回调
    if (error == null || (!hasOperate(PB_SESSION_OP_TYPE_START) && !hasOperate(PB_SESSION_OP_TYPE_STOP))) {
      removeOperate(PB_SESSION_OP_TYPE_EXCEPTION)
      addOperate(PB_SESSION_OP_TYPE_EXCEPTION, error)
    }
  }

  override fun getSurfaceTexture(id: Int): SurfaceTexture? = mCallback?.get()?.getSurfaceTexture(id)

  override val nextStream: Stream? get() = mCallback?.get()?.getNextPlayBackStream(this)

  /**
   * Speed is reset before the base stop, so a restarted session computes speed factors from 1.
   */
  override fun _stop() {
    playSpeed = 1
    super._stop()
  }

  /**
   * Pending stop and speed-change operations survive a new start; earlier start, pause, resume,
   * audio and exception requests are discarded.
   */
  fun start() {
    removeOperate(
      PB_SESSION_OP_TYPE_START,
      PB_SESSION_OP_TYPE_PAUSE, PB_SESSION_OP_TYPE_RESUME,
      PB_SESSION_OP_TYPE_SET_AUDIO, PB_SESSION_OP_TYPE_EXCEPTION
    )
    addOperate(PB_SESSION_OP_TYPE_START)
  }

  fun stop(stopByUser: Boolean = false) {
    // Clears almost every pending operation, including an earlier stop. stopByUser reaches
    // didFinishPlayBack as its third argument.
    removeOperate(
      PB_SESSION_OP_TYPE_START, PB_SESSION_OP_TYPE_STOP,
      PB_SESSION_OP_TYPE_PAUSE, PB_SESSION_OP_TYPE_RESUME, PB_SESSION_OP_TYPE_SET_AUDIO,
      PB_SESSION_OP_TYPE_OPEN_SYNC_PLAYBACK, PB_SESSION_OP_TYPE_CLOSE_SYNC_PLAYBACK,
      PB_SESSION_OP_TYPE_CHANGE_SPEED, PB_SESSION_OP_TYPE_EXCEPTION
    )
    addOperate(PB_SESSION_OP_TYPE_STOP, stopByUser)
  }

  fun pause(pauseByUser: Boolean = true) {
    // Pause and resume cancel each other, so only the last of the two runs.
    removeOperate(PB_SESSION_OP_TYPE_PAUSE, PB_SESSION_OP_TYPE_RESUME)
    addOperate(PB_SESSION_OP_TYPE_PAUSE, pauseByUser)
  }

  fun resume(resumeByUser: Boolean = true) {
    removeOperate(PB_SESSION_OP_TYPE_PAUSE, PB_SESSION_OP_TYPE_RESUME)
    addOperate(PB_SESSION_OP_TYPE_RESUME, resumeByUser)
  }

  fun setCallback(callback: IPlaybackCallback?) {
    // Passing null drops all further notifications.
    mCallback = callback?.let { SoftReference(it) }
  }

  fun changePlaySpeed(@Type.PlaybackSpeed speed: Int) {
    // Only the most recent pending speed survives.
    removeOperate(PB_SESSION_OP_TYPE_CHANGE_SPEED)
    addOperate(PB_SESSION_OP_TYPE_CHANGE_SPEED, speed)
  }

  fun setActionOnStop(action: ((Int) -> Unit)?) {
    mSmControl.setActionOnStop(action)
  }

  fun openSynchronousPlayBackForMedia(groupIndex: Int): Boolean = mSmControl.openSynchronousPlayBack(groupIndex)

  fun closeSynchronousPlayBackForMedia() {
    mSmControl.closeSynchronousPlayBack()
  }

  fun getTraffic(): Long = stream.traffic

  /**
   * Maps a speed to the factor given to SMControl. For example, 1 gives 0, 4 gives 2, and 3 gives
   * -1 because integer division truncates -3/2 to -1.
   */
  private fun getSpeedTimes(@Type.PlaybackSpeed speed: Int): Int {
    return when {
      1 == speed -> 0
      speed % 2 == 0 -> speed / 2
      else -> -speed / 2
    }
  }

  companion object {
    /**
     * These values double as msg.what in the handler.
     */
    private const val PB_SESSION_OP_TYPE_START = 0
    private const val PB_SESSION_OP_TYPE_STOP = 1
    private const val PB_SESSION_OP_TYPE_PAUSE = 2
    private const val PB_SESSION_OP_TYPE_RESUME = 3
    private const val PB_SESSION_OP_TYPE_CHANGE_SPEED = 4
    private const val PB_SESSION_OP_TYPE_OPEN_SYNC_PLAYBACK = 5
    private const val PB_SESSION_OP_TYPE_CLOSE_SYNC_PLAYBACK = 6
    private const val PB_SESSION_OP_TYPE_SET_AUDIO = 7
    private const val PB_SESSION_OP_TYPE_EXCEPTION = 8

    private const val TAG = "PlaybackSession"

    private fun createOperateHandler(session: PlaybackSession, textureViewId: Int): Handler {
      // Every message returns true, marking it handled, including unknown codes.
      return Handler(session.handlerThread.looper, Handler.Callback { msg ->
        when (msg.what) {
          PB_SESSION_OP_TYPE_START -> {
            session.playStatus = 1
            // isStarted is set before _start regardless of its result, so a later stop or
            // exception still reports didFinishPlayBack.
            session.isStarted = true

            if (UserSubmitLog.isLogOpen()) {
              UserSubmitLog.d("OSPS-$TAG", "_start() before")
            }

            val result = session._start()

            if (UserSubmitLog.isLogOpen()) {
              UserSubmitLog.d("OSPS-$TAG", "_start() end")
            }
            session.playStatus = if (!result) 0 else 2

            // 已经有停止操作了，则不回调出去
            if (session.hasOperate(PB_SESSION_OP_TYPE_STOP)) {
              return@Callback true
            }
            session.mCallback?.get()?.didFinishStart(session, textureViewId, ErrorManager.getInstance().getLastError())
          }
          PB_SESSION_OP_TYPE_PAUSE -> {
            // The stream is paused only after the control layer accepts the pause.
            var result = session.mSmControl.pauseForMedia(true)
            if (!result) {
              val lastError = ErrorManager.getInstance().getLastError()
              // PlayCtrl 错误码 2 视为成功
              if (lastError?.code == ErrorEnum.PlayCtrl.joinPrefixToCode(2)) {
                result = true
              } else {
                ErrorManager.getInstance().setLastError(lastError)
              }
            }
            if (result) {
              session.playStatus = 3
              result = session.stream.pause()
            }
            // msg.obj is the pauseByUser flag; non-user pauses report nothing.
            if (msg.obj as? Boolean == true) {
              session.mCallback?.get()?.didFinishPause(session, if (!result) ErrorManager.getInstance().getLastError() else null)
            }
            // A failure in either step stops the session without a didFinishPlayBack call.
            if (!result) {
              session._stop()
            }
          }
          PB_SESSION_OP_TYPE_RESUME -> {
            var result = session.mSmControl.pauseForMedia(false)
            if (!result) {
              val lastError = ErrorManager.getInstance().getLastError()
              // PlayCtrl 错误码 2 视为成功
              if (lastError?.code == ErrorEnum.PlayCtrl.joinPrefixToCode(2)) {
                result = true
              } else {
                ErrorManager.getInstance().setLastError(lastError)
              }
            }
            if (result) {
              session.playStatus = 2
              result = session.stream.resume()
            }
            // The resume flag gates the callback the same way as for pause.
            if (msg.obj as? Boolean == true) {
              session.mCallback?.get()?.didFinishResume(session, if (!result) ErrorManager.getInstance().getLastError() else null)
            }
            if (!result) {
              session._stop()
            }
          }
          PB_SESSION_OP_TYPE_CHANGE_SPEED -> {
            val speed = msg.obj as Int
            // The stream rate changes first. For example, going from 1 to 4 calls setPlaySpeed(2,
            // 0). playSpeed is then updated even if setPlaySpeed fails.
            var result = session.stream.changeRate(speed)
            if (result) {
              result = session.mSmControl.setPlaySpeed(
                session.getSpeedTimes(speed),
                session.getSpeedTimes(session.playSpeed)
              )
              session.playSpeed = speed
            }
            // The caller always hears back, with the last error only on failure.
            session.mCallback?.get()?.didFinishChangeSpeed(session, if (!result) ErrorManager.getInstance().getLastError() else null)
          }
          PB_SESSION_OP_TYPE_EXCEPTION -> {
            session.playStatus = 0

            if (UserSubmitLog.isLogOpen()) {
              UserSubmitLog.d(
                "OSPS-$TAG",
                "PB_SESSION_OP_TYPE_EXCEPTION, isStarted:${session.isStarted}, mCallback:${session.mCallback}, mCallback.ref: ${session.mCallback?.get()}"
              )
            }

            // Playback end is reported once, only if started, always with false as the user flag.
            if (session.isStarted) {
              session.isStarted = false
              session.mCallback?.get()?.didFinishPlayBack(session, msg.obj as? ErrorEntity, false)
            }
            // _stop runs even when nothing was reported.
            session._stop()
          }
          PB_SESSION_OP_TYPE_STOP -> {
            session.playStatus = 0
            if (session.isStarted) {
              session.isStarted = false
              // A stop reports a null error and forwards the stopByUser flag.
              session.mCallback?.get()?.didFinishPlayBack(session, null, msg.obj as? Boolean == true)
            }
            session._stop()
          }
        }
        true
      })
    }
  }
}
