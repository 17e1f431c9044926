package hik.common.os.playersdk.param

import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenCameraData
import hik.common.os.playersdk.model.DeviceTalkCameraData
import hik.common.os.playersdk.param.abs.IntercomParam

/**
 *  Description : 对讲参数
 *
 * @param deviceSerial 设备序列号
 * @param channelNo 通道号
 * @param accountInfo 账号信息
 * @param deviceCameraData 鉴权数据
 */
class OblatixDeviceIntercomParam(
    val deviceSerial: String,
    channelNo: Int? = null,
    var accountInfo: AccountInfo? = null,
    val deviceCameraData: Pair<DeviceData, CameraData>? = null
) : IntercomParam(channelNo) {

    /**
     * When the camera element is null, a DeviceTalkCameraData around an OpenCameraData of a default
     * CameraInfo is used, so the second part is never null. Channel is 1 here.
     */
    constructor(deviceCameraInfo: Pair<Any, Any?>) : this(
        "", 1, null, Pair(
            GlobalHolder.convertDevice(deviceCameraInfo.first),
            deviceCameraInfo.second?.let { DeviceTalkCameraData(GlobalHolder.convertCamera(it)) } ?: DeviceTalkCameraData(
                OpenCameraData(CameraInfo())
            )
        )
    )
}
