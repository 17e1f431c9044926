/*
 * Holds the settings for a cloud download: serial, channel and optional account go to
 * DownloaderParam, and an optional converted device/camera pair is kept here.
 */
package hik.common.os.playersdk.param

import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.abs.DownloaderParam

class CloudDownloaderParam(
    deviceSerial: String,
    channelNo: Int,
    accountInfo: AccountInfo? = null,
    val deviceCameraData: Pair<DeviceData, CameraData>? = null
) : DownloaderParam(deviceSerial, channelNo, accountInfo) {

    /**
     * The camera element must not be null, or !! throws; serial "", channel 1 and a null account
     * are passed.
     */
    constructor(deviceCameraInfo: Pair<Any, Any?>) : this(
        "", 1, null, Pair(
            GlobalHolder.convertDevice(deviceCameraInfo.first),
            GlobalHolder.convertCamera(deviceCameraInfo.second!!)
        )
    )

}
