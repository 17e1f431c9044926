/*
 * Builds SMS live-view and two-way talk streams for the base preview player from an
 * SMSDevicePlayerParam. Both streams share the same URL, credentials, transport mode, token,
 * timeout and device code, and each factory returns null when the param has another type.
 */
package hik.common.os.playersdk.stream.hiplayer

import android.annotation.SuppressLint
import hik.common.os.hiplayer.player.stream.HiLiveViewStream
import hik.common.os.hiplayer.player.stream.HiWalkieStream
import hik.common.os.hismsstream.param.SMSLiveViewStreamParam
import hik.common.os.hismsstream.param.SMSWalkieStreamParam
import hik.common.os.hismsstream.stream.HiSMSLiveStream
import hik.common.os.hismsstream.stream.HiSMSWalkieStream
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.param.SMSDevicePlayerParam
import hik.common.os.playersdk.stream.hiplayer.base.BaseHiDevicePreviewPlayer

/**
 * @description: SMS 设备实时预览类型播放器
 */
class SMSDevicePreviewPlayer(playerParam: SMSDevicePlayerParam, listener: PreviewListener) :
    BaseHiDevicePreviewPlayer(playerParam, listener) {

    /**
     * Fixed at 0 for this player type.
     */
    override val fetchStreamType: Int get() {
        return 0
    }

    /**
     * qualityType is not forwarded, so the live stream carries no video level. A null secretKey
     * becomes an empty deviceCode.
     */
    @SuppressLint("WrongConstant")
    override fun getDeviceLiveStream(qualityType: Int, secretKey: String?): HiLiveViewStream? {
        (playerParam as? SMSDevicePlayerParam)?.let {
            return HiSMSLiveStream(
                SMSLiveViewStreamParam(
                    playUrl = it.playUrl,
                    userName = it.userName,
                    password = it.password,
                    preferTransMode = it.transMode,
                    upperToken = it.token,
                    streamTimeoutSeconds = streamTimeoutSeconds,
                    deviceCode = secretKey ?: ""
                )
            )
        }
        return null
    }

    /**
     * talkChannelNo is not forwarded, so the talk stream is identified only by the shared URL and
     * credentials.
     */
    @SuppressLint("WrongConstant")
    override fun getDeviceWalkieStream(talkChannelNo: Int, secretKey: String?): HiWalkieStream? {
        (playerParam as? SMSDevicePlayerParam)?.let {
            return HiSMSWalkieStream(
                SMSWalkieStreamParam(
                    playUrl = it.playUrl,
                    userName = it.userName,
                    password = it.password,
                    preferTransMode = it.transMode,
                    upperToken = it.token,
                    streamTimeoutSeconds = streamTimeoutSeconds,
                    deviceCode = secretKey ?: ""
                )
            )
        }
        return null
    }
}
