/*
 * Holds the settings for an intercom session opened through a play URL with credentials and an
 * optional token, rather than by device address. IntercomParam gets null as its channel argument,
 * and everything else is a mutable property.
 */
package hik.common.os.playersdk.hiplayer.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.param.abs.IntercomParam
import hik.common.os.playersdk.stream.VideoLevel

/**
 * transMode defaults to -1 and videoLevel to HD.
 */
class SMSDeviceIntercomParam(playUrl: String, userName: String, password: String,
    token: String = "",
    timeoutSeconds: Int = 15, securityKey: String? = null,
    videoLevel: VideoLevel = VideoLevel.HD,
    @Type.TransMode transMode: Int = -1,
    convertStreamParam: ConvertStreamParam? = null,
    isCloudStorage: Boolean = false): IntercomParam(null) {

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

}
