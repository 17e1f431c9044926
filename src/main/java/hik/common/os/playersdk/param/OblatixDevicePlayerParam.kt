/*
 * Describes device playback: PlayerParam takes serial, channel, views and account, while record
 * type, stream conversion settings and the device/camera pair stay here; the class is open and
 * OblatixIPDevicePlayerParam extends it.
 */
package hik.common.os.playersdk.param

import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.view.PlayView

open class OblatixDevicePlayerParam(
    deviceSerial: String,
    channelNo: Int,
    playViews: Array<PlayView>,
    accountInfo: AccountInfo?,
    convertStreamParam: ConvertStreamParam? = null,
    @Type.Record
    val recordType: Int? = null,
    val deviceCameraData: Pair<DeviceData, CameraData>? = null
) : PlayerParam(deviceSerial, channelNo, playViews, accountInfo) {

    /**
     * 是否新版转码
     */
    var isNewChangeStream: Boolean = false

    /**
     * 取流超时时间配置
     */
    var playTimeoutConfig: String? = null

    /**
     * Starts from the constructor argument but stays mutable, so callers can replace or clear it
     * after construction.
     */
    var convertStreamParam: ConvertStreamParam? = convertStreamParam

    /**
     * Passes null for account, convertStreamParam and recordType; a null camera element throws at
     * !!.
     */
    constructor(deviceCameraInfo: Pair<Any, Any?>, playViews: Array<PlayView>) : this(
        "", 1, playViews, null, null, null, Pair(
            GlobalHolder.convertDevice(deviceCameraInfo.first),
            GlobalHolder.convertCamera(deviceCameraInfo.second!!)
        )
    )

}
