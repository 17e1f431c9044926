package hik.common.os.playersdk.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.view.PlayView
import hik.common.os.playersdk.view.flutter.FlutterTexture

/**
 * Description: 威视设备参数
 */
@Deprecated("", ReplaceWith("OblatixIPDevicePlayerParam"))
class IPDevicePlayerParam(
    var deviceAddress: String,
    var serverPort: Int,
    var userName: String,
    var password: String,
    deviceSerial: String,
    channelNo: Int,
    playViews: Array<PlayView>,
    @Type.Channel var channelType: Int,
    @Type.TransMode var transMode: Int = -1,
    var streamId: String? = null,
    var isUseDeviceData: Boolean = false,
    /**
     * 使用转流服务器时所需参数
     */
    var convertStreamParam: ConvertStreamParam? = null,
    flutterTexture: FlutterTexture?=null
) : PlayerParam(deviceSerial,channelNo,playViews,flutterTexture = flutterTexture)
