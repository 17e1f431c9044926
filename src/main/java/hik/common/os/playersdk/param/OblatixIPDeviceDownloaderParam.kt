/*
 * Adds address, port, user name and password to a DownloaderParam for a device reached by IP; the
 * account passed up is always null and the serial defaults to "".
 */
package hik.common.os.playersdk.param

import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.abs.DownloaderParam

/**
 *  Description : IP设备的普通录像下载参数
 */
class OblatixIPDeviceDownloaderParam(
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

    /**
     * 设备序列号
     */
    deviceSerial: String = "",

    val deviceCameraData: Pair<DeviceData, CameraData>? = null,
) : DownloaderParam(deviceSerial, channelNo, null) {

    /**
     * Sets address, user name, password and serial to "", port to 8000 and channel to 1, so only
     * the device/camera pair carries data; a null camera element throws at !!.
     */
    constructor(deviceCameraInfo: Pair<Any, Any?>) : this(
        "", 8000, "", "", 1, "", Pair(
            GlobalHolder.convertDevice(deviceCameraInfo.first),
            GlobalHolder.convertCamera(deviceCameraInfo.second!!)
        )
    )
}
