/*
 * Creates the live preview stream for an SMS device. The param's URL, credentials, transport mode,
 * token and timeout are copied into an SMSLiveViewStreamParam, the requested quality is applied,
 * and the result is wrapped in an HiSMSLiveStream.
 */
package hik.common.os.playersdk.hiplayer

import android.annotation.SuppressLint
import hik.common.os.hiplayer.player.stream.HiLiveViewStream
import hik.common.os.hismsstream.param.SMSLiveViewStreamParam
import hik.common.os.hismsstream.stream.HiSMSLiveStream
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.hiplayer.base.BaseHiDevicePreviewPlayer
import hik.common.os.playersdk.hiplayer.param.SMSDevicePlayerParam

/**
 * 描述：播放预览
 */
class SMSDevicePreviewPlayer(override val param: SMSDevicePlayerParam, listener: PreviewListener) :
    BaseHiDevicePreviewPlayer(param, listener) {

    override val fetchStreamType: Int get() {
        return 0
    }

    @SuppressLint("WrongConstant")
    override fun getDeviceLiveStream(
        qualityType: Int,
        secretKey: String?
    ): HiLiveViewStream? {
        // A null secretKey falls back to the security key held in the param.
        val playStreamParam = SMSLiveViewStreamParam(
            param.playUrl,
            param.userName,
            param.password,
            param.transMode,
            param.token,
            param.timeoutSeconds,
            secretKey ?: param.securityKey
        ).apply {
            setQuality(qualityType)
        }
        // Records the requested quality in mQualityType, the field inherited from the base preview
        // player.
        mQualityType = qualityType
        return HiSMSLiveStream(playStreamParam)
    }
}
