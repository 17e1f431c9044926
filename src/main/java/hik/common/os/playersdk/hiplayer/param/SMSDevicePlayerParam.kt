/*
 * Holds the settings for playing a stream from a play URL with credentials, a token and optional
 * conversion parameters. PlayerParam gets an empty string, channel 0 and the views, while the rest
 * sits in mutable properties. toIntercomParam copies those properties into an
 * SMSDeviceIntercomParam for a talk session on the same URL.
 */
package hik.common.os.playersdk.hiplayer.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.view.PlayView

class SMSDevicePlayerParam(playUrl: String, userName: String, password: String,
    playViews: Array<PlayView>,
    token: String = "",
    timeoutSeconds: Int = 15, securityKey: String? = null,
    videoLevel: VideoLevel = VideoLevel.HD,
    @Type.TransMode transMode: Int = -1,
    convertStreamParam: ConvertStreamParam? = null,
    isCloudStorage: Boolean = false) :PlayerParam("", 0, playViews) {

    var playUrl = playUrl
    var userName = userName
    var password = password
    var token = token
    var timeoutSeconds = timeoutSeconds//超时时间
    var securityKey = securityKey//加密秘钥
    var videoLevel = videoLevel//请求视频码流等级
    var transMode = transMode//数据传输模式
    var convertStreamParam = convertStreamParam//转码参数
    var isCloudStorage = isCloudStorage//是否云存储

    /**
     * The arguments are positional and match SMSDeviceIntercomParam's constructor order, and
     * playViews is not carried over.
     */
    fun toIntercomParam(): SMSDeviceIntercomParam {
        return SMSDeviceIntercomParam(
            playUrl,
            userName,
            password,
            token,
            timeoutSeconds,
            securityKey,
            videoLevel,
            transMode,
            convertStreamParam,
            isCloudStorage
        )
    }
}
