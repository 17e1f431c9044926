/*
 * Describes playback from a URL. It carries credentials, an optional token, the transport mode,
 * whether the source is cloud storage, and settings for a stream conversion server.
 */
package hik.common.os.playersdk.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.view.PlayView

/**
 * Only playViews reaches PlayerParam, together with an empty device serial and channel 0.
 */
class SMSDevicePlayerParam(
    var playUrl: String,
    var userName: String,
    var password: String,
    playViews: Array<PlayView>,
    var token: String = "",
    @Type.TransMode var transMode: Int = -1,
    /**
     * 使用转流服务器时所需参数
     */
    var convertStreamParam: ConvertStreamParam? = null,
    var isCloudStorage:Boolean =false
) : PlayerParam("", 0, playViews)
