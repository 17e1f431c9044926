/*
 * Holds settings for downloading device recordings: record type and an optional frame interval sit
 * beside the device/camera pair, while serial, channel and account go to DownloaderParam.
 */
package hik.common.os.playersdk.param

import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.abs.DownloaderParam

class OblatixDeviceDownloaderParam(
    deviceSerial: String,
    channelNo: Int,
    accountInfo: AccountInfo? = null,

    /**
     * 录像类型
     */
    @Type.Record
    val recordType: Int = 0,

    /**
     * 抽帧间隔
     */
    val frameInterval: Int? = null,

    /**
     * 设备鉴权信息
     */
    val deviceCameraData: Pair<DeviceData, CameraData>? = null
) : DownloaderParam(deviceSerial, channelNo, accountInfo) {

    /**
     * Keeps the caller's recordType and frameInterval but sets serial to "", channel to 1 and
     * account to null; the camera element must not be null, or !! throws.
     */
    constructor(
        deviceCameraInfo: Pair<Any, Any?>,
        @Type.Record
        recordType: Int = 0,
        frameInterval: Int? = null
    ) : this(
        "", 1, null, recordType, frameInterval, Pair(
            GlobalHolder.convertDevice(deviceCameraInfo.first),
            GlobalHolder.convertCamera(deviceCameraInfo.second!!)
        )
    )
}
