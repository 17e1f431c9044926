package hik.common.os.playersdk.hiplayer.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.view.PlayView

/**
 * SMS播放信息，用于向HiPlayer发出播放请求SMS通路的直播/录像回放
 * @property playUrl String 播放地址
 * @property userName String 用户名
 * @property password String 密码
 * @property token String 播放信息鉴权的token（用于拉流鉴权），可选
 * @property serverIp String 子服务器ip，可选
 * @property serverPort Int 子服务器端口，可选
 * @property transMode Int 传输协议，默认-1
 * @property convertStreamParam ConvertStreamParam?
 * @constructor
 */
class WeakSMSDevicePlayerParam(
        var playUrl: String,
        var userName: String,
        var password: String,
        playViews: Array<PlayView>,
        var token: String = "",
        var serverIp: String? = null,
        var serverPort: Int = 0,
        @Type.TransMode var transMode: Int = -1,
        var convertStreamParam: ConvertStreamParam? = null
) : PlayerParam("", 0, playViews)
