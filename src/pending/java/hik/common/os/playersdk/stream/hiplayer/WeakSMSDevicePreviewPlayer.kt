/*
 * Builds preview streams for a weak-network SMS setup. The live stream uses a
 * WeakSMSDevicePlayerParam, adding a relay server address and a quality level to the usual URL and
 * credentials. The talk stream instead reads the param as an SMSDevicePlayerParam and builds an
 * ordinary SMS walkie stream without the weak server fields.
 */
package hik.common.os.playersdk.stream.hiplayer

import android.annotation.SuppressLint
import hik.common.os.hiplayer.player.stream.HiLiveViewStream
import hik.common.os.hiplayer.player.stream.HiWalkieStream
import hik.common.os.hismsstream.param.SMSLiveViewWeakStreamParam
import hik.common.os.hismsstream.param.SMSWalkieStreamParam
import hik.common.os.hismsstream.stream.HiSMSLiveStream
import hik.common.os.hismsstream.stream.HiSMSWalkieStream
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.param.SMSDevicePlayerParam
import hik.common.os.playersdk.param.WeakSMSDevicePlayerParam
import hik.common.os.playersdk.stream.hiplayer.base.BaseHiDevicePreviewPlayer

/**
 * @description: SMS 设备弱网实时预览类型播放器
 */
class WeakSMSDevicePreviewPlayer(playerParam: WeakSMSDevicePlayerParam, listener: PreviewListener) :
    BaseHiDevicePreviewPlayer(playerParam, listener) {

    /**
     * Fixed at 0 for this player type.
     */
    override val fetchStreamType: Int get() {
        return 0
    }

    /**
     * Returns null unless playerParam is a WeakSMSDevicePlayerParam. serverIp and serverPort
     * become the weak server endpoint, and qualityType is passed as videoLevel. A null secretKey
     * becomes an empty deviceCode.
     */
    @SuppressLint("WrongConstant")
    override fun getDeviceLiveStream(qualityType: Int, secretKey: String?): HiLiveViewStream? {
        (playerParam as? WeakSMSDevicePlayerParam)?.let {
            return HiSMSLiveStream(
                SMSLiveViewWeakStreamParam(
                    weakServerIp = it.serverIp,
                    weakServerPort = it.serverPort,
                    playUrl = it.playUrl,
                    userName = it.userName,
                    password = it.password,
                    videoLevel = qualityType,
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
     * The cast here is to SMSDevicePlayerParam rather than the weak param type, and it yields null
     * when it fails. talkChannelNo is not used, and no weak server address is passed to the talk
     * stream.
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
