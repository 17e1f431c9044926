/*
 * Drives live preview for one device. It builds one HiLiveViewPlayer over either a Flutter texture
 * or the first play view's texture views, gets the stream from subclasses through
 * getDeviceLiveStream, and turns the player's callbacks into messages and errors for the base
 * class. startPlay, changeVideoLevel and the callbacks share mQualityType, mStream, mLastSecretKey
 * and the mIsChangingVideoLevel flag. A level change sets the flag, and the next start or
 * stream-changed callback clears it and picks 103 instead of 101. Voice talk runs in a separate
 * intercom object that is created on first use, and recycle releases the player, so it is the last
 * call.
 */
package hik.common.os.playersdk.hiplayer.base

import android.annotation.SuppressLint
import android.view.TextureView
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.hiplayer.error.HiPlayerError
import hik.common.os.hiplayer.player.sdk.HiLiveViewPlayer
import hik.common.os.hiplayer.player.sdk.HiPlayerDisplayControl
import hik.common.os.hiplayer.player.sdk.IHiLiveViewPlayerCallback
import hik.common.os.hiplayer.player.stream.HiLiveViewStream
import hik.common.os.hiplayer.player.stream.HiStream
import hik.common.os.playersdk.IIntercom
import hik.common.os.playersdk.IPreviewPlayer
import hik.common.os.playersdk.callback.IntercomListener
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.hiplayer.HPSDeviceIntercom
import hik.common.os.playersdk.hiplayer.IPDeviceIntercom
import hik.common.os.playersdk.hiplayer.SMSDeviceIntercom
import hik.common.os.playersdk.hiplayer.abs.AbsHiDeviceIntercom
import hik.common.os.playersdk.hiplayer.abs.AbsHiDevicePlayer
import hik.common.os.playersdk.hiplayer.error.ErrorUtil
import hik.common.os.playersdk.hiplayer.param.HPSDevicePlayerParam
import hik.common.os.playersdk.hiplayer.param.IPDevicePlayerParam
import hik.common.os.playersdk.hiplayer.param.SMSDevicePlayerParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.stream.VideoLevel

/**
 * 预览播放器基础类
 */
open class BaseHiDevicePreviewPlayer(
    playerParam: PlayerParam,
    listener: PreviewListener
) : AbsHiDevicePlayer(playerParam, listener), IPreviewPlayer {

    /**
     * 播放器
     */
    private val mPlayer by lazy {
        // A Flutter texture takes priority: the second element of the first pair in its array
        // becomes the only view.
        val textureView = playerParam.flutterTexture?.array?.firstOrNull()?.second
        val views = if (
        //判断是否flutter播放
            textureView != null
        ) {
            arrayOf(textureView)
        } else {
            // Without a Flutter texture, playViews must not be empty, because first() throws on an
            // empty list.
            playerParam.playViews.first().textureViews
        }

        HiLiveViewPlayer(views)
    }

    /**
     * 当前播放的流
     */
    private var mStream: HiLiveViewStream? = null
    /**
     * Holds the key of the stream last built by startPlay, so that changeVideoLevel rebuilds its
     * stream with the same key.
     */
    var mLastSecretKey: String? = null
    /**
     * 是否正在切换码流
     */
    private var mIsChangingVideoLevel = false

    /**
     * Holds the quality type from before a level change, and didFinishStreamChanged puts it back
     * into mQualityType if the change fails.
     */
    private var mPrevQualityType: Int? = null

    /**
     * 对讲回调
     */
    private val mIntercomListener by lazy {
        // Intercom results go through the same channel as playback: success sends message 104 and
        // failure sends error type 2.
        object : IntercomListener {
            /**
             * 开启对讲成功
             */
            override fun onSuccess(intercom: IIntercom) {
                sendMsg(104)
            }

            /**
             * 对讲失败
             */
            override fun onFail(intercom: IIntercom, error: ErrorEntity) {
                sendError(2, error)
            }
        }
    }

    /**
     * 中间封装的对讲
     */
    private var mIntercom: AbsHiDeviceIntercom? = null

    init {
        // Registering in init makes the lazy player get created during construction, so every
        // callback is in place before any start call.
        mPlayer.setHiLiveViewPlayerCallback(object : IHiLiveViewPlayerCallback {
            /**
             * 播放结束
             *
             * @param player 播放器
             * @param hiPlayerError 错误信息
             */
            override fun didFinishPlay(player: HiLiveViewPlayer, hiPlayerError: HiPlayerError?) {
                // Stop is always reported first, and an error follows only when the error code is
                // nonzero.
                onPlayStop()
                hiPlayerError?.let {
                    if (it.errorCode != 0) {
                        sendError(
                            0,
                            ErrorUtil.createErrorEntityByHiPlayerError(it)
                        )
                    }
                }
            }

            /**
             * 播放是否启动完成
             *
             * @param player 播放器
             * @param window 窗口
             * @param hiPlayerError 错误信息
             */
            override fun didFinishStart(
                player: HiLiveViewPlayer,
                window: TextureView?,
                hiPlayerError: HiPlayerError?
            ) {
                hiPlayerError?.let {
                    if (it.errorCode != 0) {
                        val errorEntity = ErrorUtil.createErrorEntityByHiPlayerError(it)
                        // If start was called from changeVideoLevel while nothing was playing, the
                        // failure is reported as error type 6 and not 0, and the flag is cleared
                        // so later starts report normally.
                        if (mIsChangingVideoLevel) {
                            mIsChangingVideoLevel = false
                            sendError(
                                6,
                                errorEntity
                            )
                        } else {
                            sendError(
                                0,
                                errorEntity
                            )
                        }
                        return
                    }
                }
                // Reached only when there is no error or the error code is 0.
                bringViewToFront(window!!)
                onVideoSizeChanged()
                // Example: changeVideoLevel before playback sets the flag, so this start reports
                // 103; a plain startPlay has cleared the flag, so it reports 101.
                val msgType = if (mIsChangingVideoLevel) {
                    mIsChangingVideoLevel = false
                    //切换码流
                    103
                } else {
                    101
                }
                onPlayStarted(msgType)
            }

            /**
             * 码流是否改变成功
             *
             * @param player 播放器
             * @param stream 码流
             * @param window 窗口
             * @param hiPlayerError 错误信息
             */
            override fun didFinishStreamChanged(
                player: HiLiveViewPlayer,
                stream: HiLiveViewStream?,
                window: TextureView?,
                hiPlayerError: HiPlayerError?
            ) {
                hiPlayerError?.let {
                    if (it.errorCode != 0) {
                        // Restores the quality from before the failed smooth change, so the
                        // videoLevel getter again shows the stream still playing.
                        mPrevQualityType?.let { prev -> mQualityType = prev }
                        mIsChangingVideoLevel = false
                        sendError(
                            6,
                            ErrorUtil.createErrorEntityByHiPlayerError(it)
                        )
                        return
                    }
                }
                bringViewToFront(window!!)
                onVideoSizeChanged()
                // Takes the quality from the stream the player reports, not from the requested
                // one, when a stream is present.
                stream?.let { mQualityType = it.streamQuality }
                mIsChangingVideoLevel = false
                onPlayStarted(103)
            }

            /**
             * 剩余磁盘空间
             *
             * @param player 播放器
             * @return 剩余磁盘空间
             */
            override fun freeDiskSpace(player: HiLiveViewPlayer): Long {
                // Disk space and new record paths come from the listener, which gets this player
                // as the caller.
                return listener.getFreeDiskSpace(this@BaseHiDevicePreviewPlayer)
            }

            /**
             * 录像错误
             *
             * @param player 播放器
             * @param hiPlayerError 错误信息
             */
            override fun recordErrorOccurred(player: HiLiveViewPlayer,
                                             hiPlayerError: HiPlayerError?) {
                hiPlayerError?.let {
                    if (it.errorCode != 0) {
                        sendError(
                            1,
                            ErrorUtil.createErrorEntityByHiPlayerError(it)
                        )
                    }
                }
            }

            /**
             * 录像文件新路径
             *
             * @param player 播放器
             * @return 文件路径信息
             */
            override fun recordNewFile(player: HiLiveViewPlayer): String? {
                return listener.getRecordNewFilePath(this@BaseHiDevicePreviewPlayer)
            }
        })
    }


    override fun getDisplayControl(): HiPlayerDisplayControl? = mPlayer.displayControl

    override fun startPlay(videoLevel: VideoLevel?, secretKey: String?) {
        // stopPlay sets mIsStopByUser to true, so the flags are reset after it and the new session
        // starts clean.
        stopPlay()
        mIsStopByUser = false
        mIsAlreadyStopped = false
        mIsChangingVideoLevel = false
        // A null level passes 0 to getQualityType.
        val qualityType = getQualityType(videoLevel?.ipVideoLevel ?: 0)
        mQualityType = qualityType
        mStream = getDeviceLiveStream(qualityType, secretKey)
        // The key is read back from the built stream, not from the argument, so it is null when
        // the subclass returns no stream.
        mLastSecretKey = mStream?.secrectKey
        onPlayPreStart()
        mPlayer.start(isHardDecodeFirst, mStream)
    }

    override val playingStream: HiStream? get() = mStream

    /**
     * Get device live stream.
     *
     * 获取预览流，由子类实现
     *
     * @param qualityType 画质类型
     * @param secretKey 密钥
     * @return 预览流
     */
    @SuppressLint("WrongConstant")
    open fun getDeviceLiveStream(
        qualityType: Int,
        secretKey: String? = null
    ): HiLiveViewStream? {
        // The base class returns null, so a subclass has to override this to get any video.
        return null
    }


    /**
     * Maps quality type 0 to HD and 1 to BALANCED, and any other value, including the initial one,
     * to FLUENT.
     */
    override val videoLevel: VideoLevel get() {
        return when (mQualityType) {
            0 -> VideoLevel.HD
            1 -> VideoLevel.BALANCED
            else -> VideoLevel.FLUENT
        }
    }

    override fun changeVideoLevel(videoLevel: VideoLevel) {
        val qualityType = getQualityType(videoLevel.ipVideoLevel)
        // A non-null display control marks a running player, so the same quality only sends the
        // success message 103 without touching the stream.
        if (mQualityType == qualityType && getDisplayControl() != null) {
            //码流未变化，直接回调成功
            sendMsg(103)
            return
        }
        mIsStopByUser = false
        mIsChangingVideoLevel = true
        // Example: going from quality 0 to 1 stores 0 here and sets 1 at once, and a failed stream
        // change sets it back to 0.
        mPrevQualityType = mQualityType
        mQualityType = qualityType
        mStream = getDeviceLiveStream(qualityType, mLastSecretKey)
        // With no display control yet, the player is started, and didFinishStart then reports the
        // result through the level-change path.
        if (getDisplayControl() == null) {
            //尚未播放，直接启动
            mPlayer.start(isHardDecodeFirst, mStream)
        } else {
            // saveFecStatus is called before the smooth change replaces the stream under the
            // display control.
            saveFecStatus()
            mPlayer.changeStreamSmooth(isHardDecodeFirst, mStream)
        }
    }

    override fun changeVideoLevel(
        videoLevel: VideoLevel,
        smooth: Boolean,
        v3Priority: Boolean
    ) {
        // Delegates to the single-argument version, so start versus smooth change is still chosen
        // by whether a display control exists.
        changeVideoLevel(videoLevel)
    }

    override fun stopPlay() {
        mIsStopByUser = true
        closeElectricZoom()
        mPlayer.stop()
    }

    override fun recycle() {
        // Playback and talk are stopped before the player is recycled, and the intercom reference
        // is cleared so a later talk creates a new one.
        stopPlay()
        mIntercom?.stop()
        mIntercom = null
        mPlayer.recycle()
    }

    override fun startVoiceTalk(isFullDuplex: Boolean?, operateType: Int) {
        // Any running talk is stopped first, so starting twice restarts talk and does not stack
        // sessions.
        stopVoiceTalk()
        if (mIntercom == null) {
            // The intercom type follows the parameter subclass and is built only once per player.
            // For other parameter types it stays null, and the start below does nothing.
            mIntercom = when (playerParam) {
                is IPDevicePlayerParam -> {
                    IPDeviceIntercom((playerParam as IPDevicePlayerParam).toIntercomParam(), mIntercomListener)
                }
                is SMSDevicePlayerParam -> {
                    SMSDeviceIntercom((playerParam as SMSDevicePlayerParam).toIntercomParam(), mIntercomListener)
                }
                is HPSDevicePlayerParam -> {
                    HPSDeviceIntercom((playerParam as HPSDevicePlayerParam).toIntercomParam(), mIntercomListener)
                }
                else -> null
            }
        }
        mIntercom?.start(isFullDuplex, operateType)
    }

    override fun startVoiceTalkWithDevice(isFullDuplex: Boolean?, operateType: Int) {
        startVoiceTalk(isFullDuplex, operateType)
    }

    override fun stopVoiceTalk() {
        // Stops the talk but keeps the intercom object for the next startVoiceTalk.
        mIntercom?.stop()
    }
}
