package hik.common.os.playersdk.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.view.PlayView

/**
 * 弱设备 低功耗设备SdkParam
 */
class WeakSMSDevicePlayerParam(
    var playUrl: String,
    var userName: String,
    var password: String,
    playViews: Array<PlayView>,
    var token: String = "",
    var serverIp:String?=null,
    var serverPort:Int=0,
    @Type.TransMode var transMode: Int = -1,
    /**
     * 使用转流服务器时所需参数
     */
    var convertStreamParam: ConvertStreamParam? = null,
) : PlayerParam("", 0, playViews)
