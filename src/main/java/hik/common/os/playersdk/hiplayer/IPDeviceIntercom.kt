/*
 * Builds the talk stream for an IP device intercom: getDeviceWalkieStream copies the address,
 * port, credentials, channel data, transport mode, timeout, login mode and HTTPS flag from param
 * into a walkie parameter object and wraps it in a new stream.
 */
package hik.common.os.playersdk.hiplayer

import hik.common.os.hidevicestream.param.DeviceWalkieStreamParam
import hik.common.os.hidevicestream.stream.HiDeviceWalkieStream
import hik.common.os.hiplayer.player.stream.HiWalkieStream
import hik.common.os.playersdk.callback.IntercomListener
import hik.common.os.playersdk.hiplayer.abs.AbsHiDeviceIntercom
import hik.common.os.playersdk.hiplayer.param.IPDeviceIntercomParam

/**
 * @description IP设备通用对讲
 */
class IPDeviceIntercom(
    override val param: IPDeviceIntercomParam,
    override val listener: IntercomListener
) :
    AbsHiDeviceIntercom(param, listener) {

    override fun getDeviceWalkieStream(
        talkChannelNo: Int?,
        secretKey: String?
    ): HiWalkieStream? {

        // The channel defaults to 0 when channelNo is null. The talk channel takes talkChannelNo,
        // then channelNo, then 0, so a null talkChannelNo with channelNo 2 gives 2 for both.
        val walkieParam = DeviceWalkieStreamParam(
            param.deviceAddress, param.serverPort, param.userName, param.password,
            param.channelNo ?: 0, talkChannelNo ?: param.channelNo ?: 0, param.channelType,
            param.transMode, param.timeoutSeconds
        ).apply {
            byLoginMode = param.byLoginMode
            byHttps = param.byHttps
        }

        return HiDeviceWalkieStream(walkieParam)
    }
}
