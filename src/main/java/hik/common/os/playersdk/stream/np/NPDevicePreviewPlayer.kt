/*
 * Presents a preview-mode player for a device channel on top of AbsNPDevicePlayer, answering its
 * property queries with fixed values and with the serial and channel number carried by the
 * NPClientPlayerParam. It also acts as the ILiveViewCallback for LiveViewSession results. The
 * start, stop, video-level and voice-talk entry points and the session callbacks return without
 * doing anything, so calling them changes no state here.
 */
package hik.common.os.playersdk.stream.np

import android.graphics.SurfaceTexture
import android.os.HandlerThread

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IPreviewPlayer
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.param.NPClientPlayerParam
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.stream.frame.media.Media
import hik.common.os.playersdk.stream.frame.session.ILiveViewCallback
import hik.common.os.playersdk.stream.frame.session.LiveViewSession

internal class NPDevicePreviewPlayer(
        playerParam: NPClientPlayerParam,
        listener: PreviewListener
) : AbsNPDevicePlayer(playerParam, listener), IPreviewPlayer, ILiveViewCallback {

    /**
     * Returns the inherited sessionHandlerThread, so any work posted through this property runs on
     * that shared session thread.
     */
    override val handlerThread: HandlerThread
        get() = sessionHandlerThread
    override val isLocal: Boolean
        get() = false
    override val isCloudPlayback: Boolean
        get() = false
    override val isPreview: Boolean
        get() = true
    /**
     * Serial and channel are read from playerParam on each access rather than stored in the
     * player.
     */
    override val deviceSerial: String
        get() = playerParam.deviceSerial
    override val channelNo: Int
        get() = playerParam.channelNo
    /**
     * The player tracks no media object and no stream quality: getMedia gives null and
     * getStreamQuality gives 0.
     */
    override fun getMedia(): Media? =
        null
    override val isOpenDevice: Boolean
        get() = true
    override fun getStreamQuality(): Int =
        0

    override fun startPlay(videoLevel: VideoLevel?, secretKey: String?) {}

    override fun stopPlay() {}

    override fun changeVideoLevel(videoLevel: VideoLevel) {}

    override fun changeVideoLevel(videoLevel: VideoLevel, smooth: Boolean, v3Priority: Boolean) {

    }

    override fun getSurfaceTexture(id: Int): SurfaceTexture? {
        return null
    }

    override fun didFinishStart(session: LiveViewSession, windowId: Int, error: ErrorEntity?) {

    }

    override fun didFinishStop(session: LiveViewSession, error: ErrorEntity?, stopByUser: Boolean) {

    }

    override fun startVoiceTalk(isFullDuplex: Boolean?, operateType: Int) {

    }

    override fun stopVoiceTalk() {

    }

    override fun startVoiceTalkWithDevice(isFullDuplex: Boolean?, operateType: Int) {

    }
}
