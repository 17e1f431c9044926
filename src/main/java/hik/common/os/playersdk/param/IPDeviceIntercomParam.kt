package hik.common.os.playersdk.param

import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenCameraData
import hik.common.os.playersdk.model.DeviceTalkCameraData
import hik.common.os.playersdk.param.abs.IntercomParam

import kotlin.Pair

/**
 * IP设备对讲
 */
class IPDeviceIntercomParam(
    /**
     * 取流设备地址
     */
    var deviceAddress: String,
    /**
     * 取流设备端口
     */
    var serverPort: Int,
    /**
     * 取流设备用户名
     */
    var userName: String,
    /**
     * 取流设备密码
     */
    var password: String,
    channelNo: Int? = null,
    /**
     * 通道类型
     */
    @param:Type.Channel val channelType: Int = 0,
    deviceSerial: String = "",
    /**
     * 登录模式
     */
    var byLoginMode: Byte = 0,
    /**
     * 是否使用 https
     */
    var byHttps: Byte = 0,
    val deviceCameraData: Pair<DeviceData, CameraData>? = null
) : IntercomParam(channelNo) {

    /**
     * The second element may be null. In that case the camera becomes
     * DeviceTalkCameraData(OpenCameraData(CameraInfo())) built from a new CameraInfo. Otherwise it is
     * converted with GlobalHolder.convertCamera and then wrapped. Address and credentials are
     * empty, port is 8000 and channel is 1.
     */
    constructor(deviceCameraInfo: Pair<Any, Any?>) : this(
        "", 8000, "", "",1,
        deviceCameraData = Pair(
            GlobalHolder.convertDevice(deviceCameraInfo.first),
            deviceCameraInfo.second?.run { DeviceTalkCameraData(GlobalHolder.convertCamera(this)) }
                    ?: DeviceTalkCameraData(OpenCameraData(CameraInfo()))
        )
    )
}
