/*
 * Creates live-view and talk streams for an IP device for BaseHiDevicePreviewPlayer. Both
 * factories copy the address, port, credentials, channel data, transport mode and inherited stream
 * timeout into a parameter object and wrap it in a stream. Each returns null when playerParam is
 * not an IPDevicePlayerParam.
 */
package hik.common.os.playersdk.stream.hiplayer

import android.annotation.SuppressLint
import hik.common.os.hidevicestream.param.DeviceLiveViewStreamParam
import hik.common.os.hidevicestream.param.DeviceWalkieStreamParam
import hik.common.os.hidevicestream.stream.HiDeviceLiveStream
import hik.common.os.hidevicestream.stream.HiDeviceWalkieStream
import hik.common.os.hiplayer.player.stream.HiLiveViewStream
import hik.common.os.hiplayer.player.stream.HiWalkieStream
import hik.common.os.playersdk.callback.PreviewListener
import hik.common.os.playersdk.param.IPDevicePlayerParam
import hik.common.os.playersdk.stream.hiplayer.base.BaseHiDevicePreviewPlayer

/**
 * IP设备预览播放器
 *
 */
@Deprecated(message = "", replaceWith = ReplaceWith("OblatixIPDevicePreviewPlayer"))
class IPDevicePreviewPlayer(playerParam: IPDevicePlayerParam, listener: PreviewListener) :
    BaseHiDevicePreviewPlayer(playerParam, listener) {

    @SuppressLint("WrongConstant")
    override fun getDeviceLiveStream(qualityType: Int, secretKey: String?): HiLiveViewStream? {
        val playerParam = playerParam
        if (playerParam is IPDevicePlayerParam) {
            // A null secretKey is passed as an empty string, and qualityType goes through
            // unchanged.
            var streamParam = DeviceLiveViewStreamParam(playerParam.deviceAddress, playerParam.serverPort,
                streamTimeoutSeconds, secretKey ?: "", this.playerParam.channelNo, playerParam.channelType, qualityType, playerParam.transMode, playerParam.userName, playerParam.password
            )
            return HiDeviceLiveStream(streamParam)
        }
        return null
    }

    @SuppressLint("WrongConstant")
    override fun getDeviceWalkieStream(talkChannelNo: Int, secretKey: String?): HiWalkieStream? {
        val playerParam = playerParam
        if (playerParam is IPDevicePlayerParam) {
            // Unlike the live stream, this gets no secret key. talkChannelNo is passed alongside
            // the video channel number.
            var walkieParam = DeviceWalkieStreamParam(playerParam.deviceAddress, playerParam.serverPort, playerParam.userName, playerParam.password,
                this.playerParam.channelNo, talkChannelNo, playerParam.channelType, playerParam.transMode, streamTimeoutSeconds
            )
            return HiDeviceWalkieStream(walkieParam)
        }
        return null
    }

}
