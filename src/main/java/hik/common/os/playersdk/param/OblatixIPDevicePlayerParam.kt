/*
 * Extends OblatixDevicePlayerParam with IP connection data, channel type, stream id, voice channel
 * and an HTTPS flag. Serial, channel, views, conversion settings and the device/camera pair go to
 * the base class, which owns deviceCameraData and convertStreamParam and leaves recordType null.
 */
package hik.common.os.playersdk.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.view.PlayView

/**
 * A null deviceSerial reaches the base as "", and the account passed up is always null.
 */
class OblatixIPDevicePlayerParam(
    /**
     * 设备地址
     */
    var deviceAddress: String,

    /**
     * 设备端口
     */
    var serverPort: Int,

    /**
     * 设备用户名
     */
    var userName: String,

    /**
     * 设备密码
     */
    var password: String,

    /**
     * 通道号
     */
    channelNo: Int,

    playViews: Array<PlayView>,
    @Type.Channel
    var channelType: Int,
    deviceSerial: String? = null,
    var streamId: String? = null,
    var isUseDeviceData: Boolean = false,
    var voiceChannelNo: Int? = null,

    /**
     * 是否启用 HTTPS
     */
    var byHttps: Byte = 0,
    convertStreamParam: ConvertStreamParam? = null,
    deviceCameraData: Pair<DeviceData, CameraData>? = null,

    ) : OblatixDevicePlayerParam(
    deviceSerial ?: "",
    channelNo,
    playViews,
    null,
    convertStreamParam,
    deviceCameraData = deviceCameraData,
) {
    /**
     * Sets port 8000, channel 1, channelType 0, isUseDeviceData false and byHttps 0, with "" or
     * null elsewhere; a null camera element throws at !!.
     */
    constructor(deviceCameraInfo: Pair<Any, Any?>, playViews: Array<PlayView>) : this(
        "", 8000, "", "", 1, playViews, 0, null, null, false, null, 0, null, Pair(
            GlobalHolder.convertDevice(deviceCameraInfo.first),
            GlobalHolder.convertCamera(deviceCameraInfo.second!!)
        )
    )
}
