/*
 * Creates the live preview stream for the weak isolation mode. The SMS server is addressed by IP
 * and port along with the play URL, credentials, transport mode and token, and the param is
 * wrapped in an HiSMSLiveStream.
 */
package hik.common.os.playersdk.hiplayer

import android.annotation.SuppressLint
import hik.common.os.hiplayer.player.stream.HiLiveViewStream
import hik.common.os.hismsstream.param.SMSLiveViewWeakStreamParam
import hik.common.os.hismsstream.stream.HiSMSLiveStream
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.hiplayer.base.BaseHiDevicePreviewPlayer
import hik.common.os.playersdk.hiplayer.param.WeakSMSDevicePlayerParam

/**
 * 描述：播放预览（弱隔离模式）
 */
class WeakSMSDevicePreviewPlayer(override val param: WeakSMSDevicePlayerParam, listener: PreviewListener) :
    BaseHiDevicePreviewPlayer(param, listener) {
    override val fetchStreamType: Int get() {
        return 0
    }

    @SuppressLint("WrongConstant")
    override fun getDeviceLiveStream(
        qualityType: Int,
        secretKey: String?
    ): HiLiveViewStream? {
        // Quality goes straight into the constructor and mQualityType is not set. A fixed 30 is
        // passed where the other preview player reads a param value, and a null secretKey becomes
        // an empty string.
        return HiSMSLiveStream(
            SMSLiveViewWeakStreamParam(
                param.serverIp,
                param.serverPort,
                param.playUrl,
                param.userName,
                param.password,
                qualityType,
                param.transMode,
                param.token,
                30,
                secretKey ?: ""
            )
        )
    }
}
