/*
 * Holds cloud storage playback settings: serial, channel, target PlayView array and account go to
 * PlayerParam, and an optional converted device/camera pair stays here.
 */
package hik.common.os.playersdk.param

import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.view.PlayView

class CloudStoragePlayerParam(
    deviceSerial: String,
    channelNo: Int,
    playViews: Array<PlayView>,
    accountInfo: AccountInfo?,
    val deviceCameraData: Pair<DeviceData, CameraData>? = null
) : PlayerParam(deviceSerial, channelNo, playViews, accountInfo) {
    
    /**
     * Converts the untyped device and camera objects through GlobalHolder; a null camera element
     * throws at !!, and serial "", channel 1 and a null account are passed.
     */
    constructor(deviceCameraInfo: Pair<Any, Any?>, playViews: Array<PlayView>) : this(
        "", 1, playViews, null, Pair(
            GlobalHolder.convertDevice(deviceCameraInfo.first),
            GlobalHolder.convertCamera(deviceCameraInfo.second!!)
        )
    )
}
