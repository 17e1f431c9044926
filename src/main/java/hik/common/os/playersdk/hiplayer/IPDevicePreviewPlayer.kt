/*
 * Opens live view from an IP device. It copies the address, credentials, channel, transport and
 * timeout from IPDevicePlayerParam into a DeviceLiveViewStreamParam and wraps it in a
 * HiDeviceLiveStream. A non-null secretKey overrides the param's securityKey; qualityType comes
 * from the caller rather than the param.
 */
package hik.common.os.playersdk.hiplayer

import android.annotation.SuppressLint

import hik.common.os.hidevicestream.param.DeviceLiveViewStreamParam
import hik.common.os.hidevicestream.stream.HiDeviceLiveStream
import hik.common.os.hiplayer.player.stream.HiLiveViewStream
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.hiplayer.base.BaseHiDevicePreviewPlayer
import hik.common.os.playersdk.hiplayer.param.IPDevicePlayerParam

class IPDevicePreviewPlayer(override val param: IPDevicePlayerParam, listener: PreviewListener) :
    BaseHiDevicePreviewPlayer(param, listener) {

    @SuppressLint("WrongConstant")
    override fun getDeviceLiveStream(
        qualityType: Int,
        secretKey: String?
    ): HiLiveViewStream? {
        val deviceLiveViewStreamParam = DeviceLiveViewStreamParam(
            param.deviceAddress,
            param.serverPort,
            param.timeoutSeconds,
            secretKey ?: param.securityKey,
            param.channelNo,
            param.channelType,
            qualityType,
            param.transMode,
            param.userName,
            param.password
        )
        // These three options are not constructor arguments, so they are set on the built object
        // before the stream is created from it.
        deviceLiveViewStreamParam.byLoginMode = param.byLoginMode
        deviceLiveViewStreamParam.byHttps = param.byHttps
        deviceLiveViewStreamParam.byReconnect = param.byReconnect
        return HiDeviceLiveStream(deviceLiveViewStreamParam) as HiLiveViewStream
    }

}
