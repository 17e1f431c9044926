/*
 * Builds the talk stream for an HPS intercom: getDeviceWalkieStream copies the play URL,
 * credentials, transport mode, token, audio settings and timeout from param into a walkie
 * parameter object and wraps it in a new stream, without reading talkChannelNo.
 */
package hik.common.os.playersdk.hiplayer

import hik.common.os.hihpsstream.param.HPSWalkieStreamParam
import hik.common.os.hihpsstream.stream.HiHPSWalkieStream
import hik.common.os.hiplayer.player.stream.HiWalkieStream
import hik.common.os.playersdk.callback.IntercomListener
import hik.common.os.playersdk.hiplayer.abs.AbsHiDeviceIntercom
import hik.common.os.playersdk.hiplayer.param.HPSDeviceIntercomParam

/**
 * HPSDekstream获取HPSStream 设备应用模块获取API
 */
class HPSDeviceIntercom(
    override val param: HPSDeviceIntercomParam,
    override val listener: IntercomListener
) :
    AbsHiDeviceIntercom(param, listener) {

    override fun getDeviceWalkieStream(
        talkChannelNo: Int?,
        secretKey: String?
    ): HiWalkieStream? {
        // A non-null secretKey argument overrides param.securityKey; only a null argument falls
        // back to the stored key.
        val walkieParam = HPSWalkieStreamParam(
            param.playUrl, param.userName, param.password,
            param.transMode, param.token, param.autoAudioPram, param.timeoutSeconds,
            secretKey ?: param.securityKey
        )

        return HiHPSWalkieStream(walkieParam)
    }
}
