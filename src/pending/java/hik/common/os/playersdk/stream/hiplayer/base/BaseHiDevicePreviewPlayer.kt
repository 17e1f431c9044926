/*
 * Drives live preview and two-way talk for a device through the HiPlayer SDK, turning its
 * asynchronous callbacks into numbered messages and errors for the listener. A lazily built
 * HiLiveViewPlayer renders onto either one Flutter texture or each play view's main sub-view, and
 * its callback, registered at construction, reports start, stream change, stop and record events.
 * startPlay stores the secret key and quality type, then starts the player with the stream from
 * getDeviceLiveStream. changeVideoLevel reuses that key and sets a flag so the start or
 * stream-change callback reports the change differently. Voice talk creates a fresh HiWalkie on
 * each start, all sharing one callback.
 */
package hik.common.os.playersdk.stream.hiplayer.base

import android.annotation.SuppressLint
import android.view.TextureView

import hik.common.os.hiplayer.error.HiPlayerError
import hik.common.os.hiplayer.player.sdk.HiLiveViewPlayer
import hik.common.os.hiplayer.player.sdk.HiPlayerDisplayControl
import hik.common.os.hiplayer.player.sdk.HiWalkie
import hik.common.os.hiplayer.player.sdk.IHiLiveViewPlayerCallback
import hik.common.os.hiplayer.player.sdk.IHiWalkieCallback
import hik.common.os.hiplayer.player.stream.HiLiveViewStream
import hik.common.os.hiplayer.player.stream.HiWalkieStream
import hik.common.os.playersdk.IPreviewPlayer
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.error.ErrorUtil
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.stream.hiplayer.abs.AbsHiDevicePlayer

/**预览播放器基类 */
open class BaseHiDevicePreviewPlayer(playerParam: PlayerParam, val listener: PreviewListener) :
    AbsHiDevicePlayer(playerParam, listener), IPreviewPlayer {
    // 播放器
    private val mPlayer: HiLiveViewPlayer by lazy {
        val flutterTexture = playerParam.flutterTexture
        val texture = flutterTexture?.array?.firstOrNull()?.second
        // A single Flutter texture is used only when both the holder and the second element of its
        // first pair are present; otherwise there is one view per play view, so an empty playViews
        // list gives an empty array.
        val textureViews = if (flutterTexture != null && texture != null) {
            arrayOf(texture)
        } else {
            playerParam.playViews.map { it.viewContainer.mainSubView }.toTypedArray()
        }
        HiLiveViewPlayer(textureViews)
    }

    init {
        mPlayer.setHiLiveViewPlayerCallback(object : IHiLiveViewPlayerCallback {
            override fun didFinishStart(
                player: HiLiveViewPlayer?,
                window: TextureView?,
                error: HiPlayerError?
            ) {
                // Only errors that Utils.isRealError accepts end the start; a pending level change
                // is cleared and reported as error type 6 instead of 0, so the listener can tell a
                // failed level switch from a failed start.
                if (error != null && Utils.isRealError(error)) {
                    val code = ErrorUtil.createErrorEntityByHiPlayerError(error)
                    if (mIsChangingVideoLevel) {
                        mIsChangingVideoLevel = false
                        sendError(6, code)
                    } else {
                        sendError(0, code)
                    }
                    return
                }
                onVideoSizeChanged()
                onPlayStarted()
                // When changeVideoLevel had to do a full start because there was no display
                // control, success is sent as 103, like a smooth stream change; otherwise it is
                // sent as 101.
                if (mIsChangingVideoLevel) {
                    mIsChangingVideoLevel = false
                    sendMsg(103, window)
                } else {
                    sendMsg(101, window)
                }
            }

            override fun didFinishStreamChanged(
                player: HiLiveViewPlayer?,
                stream: HiLiveViewStream?,
                window: TextureView?,
                error: HiPlayerError?
            ) {
                if (error != null && Utils.isRealError(error)) {
                    // Restores the type saved by changeVideoLevel so videoLevel does not report a
                    // level that never took effect; if none was saved, the current value stays.
                    mPrevQualityType?.let { mQualityType = it }
                    mIsChangingVideoLevel = false
                    sendError(
                        6,
                        ErrorUtil.createErrorEntityByHiPlayerError(error)
                    )
                    return
                }
                onVideoSizeChanged()
                // The quality is taken from the stream the SDK reports rather than the one
                // requested; a null stream keeps the value set in changeVideoLevel.
                stream?.let {
                    mQualityType = it.streamQuality
                }
                mIsChangingVideoLevel = false
                sendMsg(103, window)
            }

            override fun didFinishPlay(player: HiLiveViewPlayer?, error: HiPlayerError?) {
                // Stop bookkeeping runs before the error check, so it happens on normal and failed
                // endings alike.
                onPlayStop()
                if (error != null && Utils.isRealError(error)) {
                    sendError(0, ErrorUtil.createErrorEntityByHiPlayerError(error))
                }
            }

            override fun recordErrorOccurred(player: HiLiveViewPlayer?, error: HiPlayerError?) {
                if (error != null && Utils.isRealError(error)) {
                    sendError(
                        1,
                        ErrorUtil.createErrorEntityByHiPlayerError(error)
                    )
                }
            }

            // Free disk space and new recording paths come from the listener, which receives the
            // outer player, not the anonymous callback.
            override fun freeDiskSpace(player: HiLiveViewPlayer?): Long {
                return listener.getFreeDiskSpace(this@BaseHiDevicePreviewPlayer)
            }

            override fun recordNewFile(player: HiLiveViewPlayer?): String {
                return listener.getRecordNewFilePath(this@BaseHiDevicePreviewPlayer)
            }
        })
    }

    private var mVoiceTalk: HiWalkie? = null

    /**
     * Kept from startPlay so that later level changes and voice talk request streams with the same
     * key.
     */
    private var mLastSecretKey: String? = null // 上次使用的秘钥
    // 对讲流派发
    private val mTalkCallback: IHiWalkieCallback by lazy {
        // Shared by every HiWalkie made in startVoiceTalk: a successful start sends 105, a
        // successful stop sends 104, and either failure sends error type 2.
        object : IHiWalkieCallback {
            override fun didFinishStart(walkie: HiWalkie?, error: HiPlayerError?) {
                if (error != null && Utils.isRealError(error)) {
                    sendError(2, ErrorUtil.createErrorEntityByHiPlayerError(error))
                    return
                }
                sendMsg(105)
            }

            override fun didFinishStop(walkie: HiWalkie?, error: HiPlayerError?) {
                if (error != null && Utils.isRealError(error)) {
                    sendError(2, ErrorUtil.createErrorEntityByHiPlayerError(error))
                    return
                }
                sendMsg(104)
            }
        }
    }

    /** 获取直播流信息 */
    @SuppressLint("WrongConstant")
    open fun getDeviceLiveStream(qualityType: Int, secretKey: String?): HiLiveViewStream? {
        // Open for subclasses to supply the stream; here null is returned and handed to the player
        // as is.
        return null
    }

    /** 获取对讲流信息 */
    @SuppressLint("WrongConstant")
    open fun getDeviceWalkieStream(talkChannelNo: Int, secretKey: String? = null): HiWalkieStream? {
        return null
    }

    override fun getDisplayControl(): HiPlayerDisplayControl? = mPlayer.displayControl

    override val videoLevel: VideoLevel get() {
        // For example, quality type 1 maps to BALANCED, and any value other than 0 or 1, negatives
        // included, maps to FLUENT.
        return when (mQualityType) {
            0 -> VideoLevel.HD
            1 -> VideoLevel.BALANCED
            else -> VideoLevel.FLUENT
        }
    }

    private var mIsChangingVideoLevel: Boolean = false

    private var mPrevQualityType: Int? = null

    override fun changeVideoLevel(videoLevel: VideoLevel) {
        val qualityType = getQualityType(videoLevel.ipVideoLevel)
        // With no display control, the player is started from scratch even at the same level. With
        // one, an unchanged level only sends 103, and a different level switches the stream
        // smoothly.
        if (mQualityType != qualityType || displayControl == null) {
            mIsStopByUser = false
            mIsChangingVideoLevel = true
            // The old type is saved before it is overwritten so that a failed stream change can
            // roll back in didFinishStreamChanged.
            mPrevQualityType = mQualityType
            mQualityType = qualityType
            val liveStream = getDeviceLiveStream(qualityType, mLastSecretKey)
            if (displayControl == null) {
                mPlayer.start(isHardDecodeFirst, liveStream)
            } else {
                mPlayer.changeStreamSmooth(isHardDecodeFirst, liveStream)
            }
        } else {
            sendMsg(103)
        }
    }

    override fun recycle() {
        // Playback and talk are stopped before the player is recycled; since mPlayer is a lazy
        // val, it is not rebuilt afterwards.
        stopPlay()
        mVoiceTalk?.recycle()
        mVoiceTalk = null
        mPlayer.recycle()
    }

    override fun startPlay(videoLevel: VideoLevel?, secretKey: String?) {
        // Any running play is stopped first, then the stop and level-change flags are reset so
        // callbacks from this start are reported as a plain start; a null level becomes IP level 0
        // before conversion.
        stopPlay()
        mIsStopByUser = false
        mIsAlreadyStopped = false
        mIsChangingVideoLevel = false
        val qualityType = getQualityType(videoLevel?.ipVideoLevel ?: 0)
        mLastSecretKey = secretKey
        mQualityType = qualityType
        val liveStream = getDeviceLiveStream(qualityType, secretKey)
        onPlayPreStart()
        mPlayer.start(isHardDecodeFirst, liveStream)
    }

    override fun startVoiceTalk(isFullDuplex: Boolean?, operateType: Int) {
        // Any previous talk is stopped and recycled first, so at most one HiWalkie is held; the
        // talk stream uses the channel from playerParam and the key saved by the last startPlay.
        stopVoiceTalk()
        val voiceTalk = HiWalkie()
        voiceTalk.setHiWalkieCallback(mTalkCallback)
        voiceTalk.start(getDeviceWalkieStream(playerParam.channelNo, mLastSecretKey))
        mVoiceTalk = voiceTalk
    }

    override fun startVoiceTalkWithDevice(isFullDuplex: Boolean?, operateType: Int) {
        // Delegates directly, with both arguments unchanged.
        startVoiceTalk(isFullDuplex, operateType)
    }

    override fun stopPlay() {
        // The stop is marked as user-initiated and zoom is closed before the player is stopped.
        mIsStopByUser = true
        closeElectricZoom()
        mPlayer.stop()
    }

    override fun stopVoiceTalk() {
        // Within run, this is the walkie, so stopping, recycling and clearing the field happen
        // only when talk exists; a second call does nothing.
        mVoiceTalk?.run {
            stop()
            this.recycle()
            mVoiceTalk = null
        }
    }

}
