/*
 * Base for device intercom sessions. start first stops any earlier session, then builds a HiWalkie
 * with the shared callback and the stream from the subclass's getDeviceWalkieStream, and keeps it
 * until stop. The callback turns the start result into onSuccess or onFail on the main thread, and
 * reports a stop only when it fails. Once the public mIsStopByUser flag is true, no further
 * results are reported.
 */
package hik.common.os.playersdk.hiplayer.abs

import android.annotation.SuppressLint
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.hiplayer.error.HiPlayerError
import hik.common.os.hiplayer.player.sdk.HiWalkie
import hik.common.os.hiplayer.player.sdk.IHiWalkieCallback
import hik.common.os.hiplayer.player.stream.HiWalkieStream
import hik.common.os.playersdk.IIntercom
import hik.common.os.playersdk.callback.IntercomListener
import hik.common.os.playersdk.hiplayer.error.ErrorUtil
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.param.abs.IntercomParam

/**
 * Function: 设备对讲基类
 */
abstract class AbsHiDeviceIntercom(
    open val param: IntercomParam,
    open val listener: IntercomListener
) : IIntercom {

    /**
     * 是否在结束对讲前，是否被用户结束过播放
     */
    var mIsStopByUser = false


    /**
     * 发送错误消息
     */
    fun sendError(error: ErrorEntity) {
        // The flag is checked on the calling thread before the post.
        if (!mIsStopByUser) {
            GlobalHolder.callOnMainThread {
                // The last error is stored before the listener runs, so a listener that reads
                // ErrorManager sees this error.
                ErrorManager.getInstance().setLastError(error)
                listener.onFail(this, error)
            }
        }
    }

    /**
     * 成功
     */
    fun sendMsg() {
        // 用户停止后不再回调
        if (!mIsStopByUser) {
            GlobalHolder.callOnMainThread {
                listener.onSuccess(this)
            }
        }

    }


    /**
     * 视频通道对讲
     */
    private var mVoiceTalk: HiWalkie? = null

    /**
     * One callback instance is created on first use and shared by every HiWalkie this object
     * starts.
     */
    private val mTalkCallback by lazy {
        object : IHiWalkieCallback {
            override fun didFinishStart(walkie: HiWalkie?, error: HiPlayerError?) {
                // A null error and error code 0 both count as success.
                if (error == null || error.errorCode == 0) {
                    //成功回调
                    sendMsg()
                } else {
                    sendError(ErrorUtil.createErrorEntityByHiPlayerError(error))
                }
            }

            override fun didFinishStop(walkie: HiWalkie?, error: HiPlayerError?) {
                // A successful stop sends no callback.
                if (error != null) {
                    if (error.errorCode != 0) {
                        sendError(ErrorUtil.createErrorEntityByHiPlayerError(error))
                    }
                }
            }

        }
    }

    override fun start(
        isFullDuplex: Boolean?,
        operateType: Int,
        ignoreChannelOnlineStatus: Boolean
    ) {
        // Stopping first means a repeated start releases the earlier session instead of leaving it
        // running.
        stop()

        val talk = HiWalkie()
        talk.setHiWalkieCallback(mTalkCallback)
        talk.start(getDeviceWalkieStream(param.channelNo))
        mVoiceTalk = talk

    }

    @SuppressLint("WrongConstant")
    abstract fun getDeviceWalkieStream(
        talkChannelNo: Int?,
        secretKey: String? = null
    ): HiWalkieStream?

    override fun stop() {
        mVoiceTalk?.let { talk ->
            talk.stop()
            // Cleared so that a second stop does nothing.
            mVoiceTalk = null
        }
    }
}
