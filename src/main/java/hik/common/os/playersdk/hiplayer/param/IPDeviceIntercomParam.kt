/*
 * Carries the settings needed to open an intercom session with a device reached directly by
 * address and port. The constructor copies each argument into a mutable property and hands only
 * channelNo to IntercomParam, so later edits change only this object's fields.
 */
package hik.common.os.playersdk.hiplayer.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.param.abs.IntercomParam
import hik.common.os.playersdk.stream.VideoLevel

class IPDeviceIntercomParam(deviceAddress: String, serverPort: Int, userName: String, password: String,
    channelNo: Int, @Type.Channel channelType: Int,
    videoLevel: VideoLevel,
    byLoginMode: Int, byReconnect: Int,
    timeoutSeconds: Int = 15, securityKey: String? = null,
    @Type.TransMode transMode: Int = -1, byHttps: Int = 0, cvrStreamID: String? = null,
    isRemoteFile: Boolean = false,
    convertStreamParam: ConvertStreamParam? = null
    ) : IntercomParam(channelNo) {

    var deviceAddress = deviceAddress
    var serverPort = serverPort
    var userName = userName
    var password = password
    var channelType = channelType//通道类型 参考 Type.Channel
    var videoLevel = videoLevel//请求视频码流等级
    var byLoginMode = byLoginMode//登录模式
    var byReconnect = byReconnect//是否断线重连
    var timeoutSeconds = timeoutSeconds//超时时间
    var securityKey = securityKey//加密秘钥
    /**
     * This defaults to -1 here, while IPDevicePlayerParam defaults to 0. A param built through
     * that class's toIntercomParam gets the player's value, not -1.
     */
    var transMode = transMode//数据传输模式 参考 Type.TransMode
    var byHttps = byHttps//是否走https
    var cvrStreamID = cvrStreamID//CVR流ID
    var isRemoteFile = isRemoteFile//是否是远程文件预览（默认false为直播视频预览 ，true是远程文件预览）
    var convertStreamParam = convertStreamParam//转码参数

}
