/*
 * Holds everything needed to download from an IP device: address, port, credentials, stream level,
 * login, reconnect, timeout, transfer and HTTPS options. The serial and channel go to
 * DownloaderParam, with null as its third argument. Callers either give the connection fields
 * directly or pass a pair of device and camera objects, which GlobalHolder converts into
 * deviceCameraData. Unset fields default to the HD level, a 15-second timeout and device time.
 */
package hik.common.os.playersdk.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.abs.DownloaderParam
import hik.common.os.playersdk.stream.VideoLevel

import kotlin.Pair

/**
 * IP设备下载器参数
 */
class IPDeviceDownloaderParam(
    /**
     * 下载设备地址
     */
    var deviceAddress: String,
    /**
     * 下载设备端口
     */
    var serverPort: Int,
    /**
     * 下载设备用户名
     */
    var userName: String,
    /**
     * 下载设备密码
     */
    var password: String,
    /**
     * 下载通道号
     */
    channelNo: Int,
    /**
     * 下载设备序列号
     */
    deviceSerial: String = "",
    /**
     * 下载视频码流(主码流或子码流）
     */
    var videoLevel: VideoLevel = VideoLevel.HD,
    /**
     * 登录模式
     */
    var byLoginMode: Byte = 0,
    /**
     * 是否重连
     */
    var byReconnect: Byte = 0,
    /**
     * 设置超时时间，单位为秒
     */
    var timeoutSeconds: Int = 15,
    /**
     * 设备安全秘钥
     */
    var securityKey: String? = null,
    /**
     * 取流传输模式
     */
    @Type.TransMode var transMode: Int = 0,
    /**
     * 是否使用 https
     */
    var byHttps: Byte = 0,
    /**
     * 是否使用设备系统时间
     */
    var useDeviceDate: Boolean = true,
    /**
     * 下载码流标识
     */
    var cvrStreamID: String? = null,
    /**
     * 是否为远程文件
     */
    var isRemoteFile: Boolean = false,
    /**
     * 码流转换参数
     */
    var convertStreamParam: ConvertStreamParam? = null,
    val deviceCameraData: Pair<DeviceData, CameraData>? = null
) : DownloaderParam(deviceSerial, channelNo, null) {

    /**
     * Builds from a pair of untyped objects, converting the first with GlobalHolder.convertDevice
     * and the second with convertCamera. Address, user name, password and serial stay empty, the
     * port is 8000 and the channel is 1. Video level, timeout and security key keep their
     * defaults, and convertStreamParam is null.
     */
    constructor(
        deviceCameraInfo: Pair<Any, Any>,
        byLoginMode: Byte = 0,
        byReconnect: Byte = 0,
        @Type.TransMode transMode: Int = 0,
        byHttps: Byte = 0,
        useDeviceDate: Boolean = true,
        cvrStreamID: String? = null,
        isRemoteFile: Boolean = false
    ) : this(
        "", 8000, "", "", 1,
        byLoginMode = byLoginMode,
        byReconnect = byReconnect,
        transMode = transMode,
        byHttps = byHttps,
        useDeviceDate = useDeviceDate,
        cvrStreamID = cvrStreamID,
        isRemoteFile = isRemoteFile,
        convertStreamParam = null,
        deviceCameraData = Pair(
            GlobalHolder.convertDevice(deviceCameraInfo.first),
            GlobalHolder.convertCamera(deviceCameraInfo.second)
        )
    )
}
