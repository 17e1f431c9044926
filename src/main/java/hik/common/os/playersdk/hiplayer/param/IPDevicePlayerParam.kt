/*
 * Holds the login, channel and stream settings for playing video from a device reached directly by
 * address and port, and is marked deprecated with a named replacement. PlayerParam receives a
 * fixed "unknown" first argument, channelNo and the views, and every other argument lives in a
 * mutable property here. toIntercomParam copies the current field values into an
 * IPDeviceIntercomParam, so the same device and stream settings can feed an intercom session.
 */
package hik.common.os.playersdk.hiplayer.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.view.PlayView

import kotlin.ReplaceWith

@Deprecated("hiplayer直连播放参数，不推荐使用", ReplaceWith("OblatixIPDevicePlayerParam"))
class IPDevicePlayerParam(deviceAddress: String, serverPort: Int, userName: String, password: String,
    channelNo: Int, @Type.Channel channelType: Int,
    videoLevel: VideoLevel = VideoLevel.HD, playViews: Array<PlayView>,
    byLoginMode: Int, byReconnect: Int,
    timeoutSeconds: Int = 15, securityKey: String? = null,
    @Type.TransMode transMode: Int = 0, byHttps: Int = 0, useDeviceDate: Boolean = true, cvrStreamID: String? = null,
    isRemoteFile: Boolean = false,
    convertStreamParam: ConvertStreamParam? = null) :PlayerParam("unknown", channelNo, playViews) {

    var deviceAddress = deviceAddress
    var serverPort = serverPort
    var userName = userName
    var password = password
    var channelType = channelType//通道类型
    var videoLevel = videoLevel//请求视频码流等级
    var byLoginMode = byLoginMode//登录模式
    var byReconnect = byReconnect//是否断线重连
    var timeoutSeconds = timeoutSeconds//超时时间
    var securityKey = securityKey//加密秘钥
    var transMode = transMode//数据传输模式
    var byHttps = byHttps//是否走https
    /**
     * IPDeviceIntercomParam has no counterpart for this field, so toIntercomParam drops it along
     * with playViews.
     */
    var useDeviceDate = useDeviceDate//是否使用设备时间
    var cvrStreamID = cvrStreamID//CVR流ID
    var isRemoteFile = isRemoteFile//是否是远程文件预览（默认false为直播视频预览 ，true是远程文件预览）
    var convertStreamParam = convertStreamParam//转码参数

    /**
     * This reads the fields at call time, so changes made after construction are carried over, and
     * channelNo comes from PlayerParam. The arguments are positional and must stay in the
     * IPDeviceIntercomParam constructor order.
     */
    fun toIntercomParam(): IPDeviceIntercomParam {
        return IPDeviceIntercomParam(
            deviceAddress,
            serverPort,
            userName,
            password,
            channelNo,
            channelType,
            videoLevel,
            byLoginMode,
            byReconnect,
            timeoutSeconds,
            securityKey,
            transMode,
            byHttps,
            cvrStreamID,
            isRemoteFile,
            convertStreamParam
        )
    }
}
