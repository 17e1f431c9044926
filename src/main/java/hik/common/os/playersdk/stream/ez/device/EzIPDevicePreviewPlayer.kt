/*
 * Device preview player that adds local voice talk to the inherited preview stream. Talk may start
 * only while the play controller reports Doing. The intercom controller is built from the stored
 * play info on the first start, under the view-container lock, and is reused after that. Results
 * of every start come back through one shared listener. Each public entry returns early once the
 * player is abandoned, and a stop can end talk before the stream is stopped and detached.
 */
package hik.common.os.playersdk.stream.ez.device

import com.cydalin.stream.StreamStatus
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IPreviewPlayer
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.param.OblatixIPDevicePlayerParam
import hik.common.os.playersdk.stream.local.IntercomLocalController
import hik.common.os.playersdk.stream.local.IntercomLocalListener

/**
 * Describe:设备预览Player
 *
 */
class EzIPDevicePreviewPlayer internal constructor(
    playerParam: OblatixIPDevicePlayerParam,
    callback: PreviewListener
) : EzDevicePreviewPlayer(playerParam, callback), IPreviewPlayer {

    /**
     * Built on the first talk start and reused after that; recycle clears it, so a later start
     * builds a new one.
     */
    private var mTalkController: IntercomLocalController? = null

    /**
     * One listener is shared by every intercom start: a failure is sent as an error with op type
     * 2, and a success as message 105.
     */
    private val mTalkListener by lazy {
        object : IntercomLocalListener {
            override fun onError(errorCode: String) {
                sendError(2, ErrorEntity(errorCode))
            }

            override fun onSuccess() {
                sendMsg(105)
            }
        }
    }

    internal companion object {
        private const val TAG = "EvzIPDevicePreview"
    }

    /**
     * Reports success at once for any level and never calls fail or touches the device.
     */
    override fun setDeviceVideoLevel(videoLevel: Int,
                                     success: (() -> Unit)?,
                                     fail: ((ErrorEntity) -> Unit)?) {
        success?.invoke()
    }

    override fun startVoiceTalk(isFullDuplex: Boolean?, operateType: Int) {
        if (mIsAbandoned) {
            return
        }
        startVoiceTalkInternal()
    }

    override fun startVoiceTalkWithDevice(isFullDuplex: Boolean?, operateType: Int) {
        if (mIsAbandoned) {
            return
        }
        startVoiceTalkInternal(true)
    }

    /**
     * 内部开启对讲
     */
    private fun startVoiceTalkInternal(deviceTalk:Boolean = false) {
        if (mIsAbandoned) {
            return
        }
        // A controller that is null or in any status other than Doing gets the not-started error,
        // so talk never starts without a running stream.
        if (mPlayController?.status != StreamStatus.Doing) {
            sendError(2, mPlayerNoStartError)
            return
        }
        // The lock makes the null check and the creation one step, so two concurrent starts cannot
        // each build a controller.
        synchronized(mViewContainer) {
            if (mTalkController == null) {
                // When the play info is null, no controller is built and the elvis branch below
                // reports the not-started error.
                mPlayInfo?.apply {
                    mTalkController = IntercomLocalController(first, second)
                }
            }
            mTalkController?.startIntercom(deviceTalk,mTalkListener)
                ?: sendError(2, mPlayerNoStartError)
        }
    }
    
    override fun stopVoiceTalk() {
        if (mIsAbandoned) {
            return
        }
        // Does nothing when talk was never started.
        mTalkController?.stopIntercom()
    }

    override fun stopInternal(lock: Boolean, stopVoiceTalk: Boolean, clearStatisticCache: Boolean) {
        if (mIsAbandoned) {
            return
        }
        // The starting flag is cleared before the lock is taken, so it is reset even while this
        // call waits for the lock.
        mIsStarting.set(false)
        // When lock is false, the caller must serialise start and stop; the finally block unlocks
        // only what this call locked.
        if (lock) {
            mStartStopLock.lock()
        }
        try {
            // Talk ends first; then the stop is reported, the stream is stopped and its window is
            // detached with id 0 and no surface.
            if (stopVoiceTalk) {
                mTalkController?.stopIntercom()
            }
            onPlayStopped(clearStatisticCache = clearStatisticCache)
            mPlayController?.stop()
            mPlayController?.setPlayWindow(0,null)
        } finally {
            if (lock) {
                mStartStopLock.unlock()
            }
        }
    }


    /**
     * Because stopVoiceTalk returns early on an abandoned player, talk is only stopped here if the
     * player is still live.
     */
    override fun recycle() {
        stopVoiceTalk()
        mTalkController = null
        super.recycle()
    }

}
