/*
 * Gathers the login, connection and stream settings for playing from a real device. It hands the
 * device serial, channel number and play views to PlayerParam. Every setting except
 * deviceCameraData is a var and can be changed after construction. The full constructor stores
 * each argument as given. The short constructor derives deviceCameraData from two untyped objects
 * through GlobalHolder, then delegates to the full one with fixed connection values.
 */
package hik.common.os.playersdk.param

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.view.PlayView

/**
 * 真实设备和预览相关的参数
 */
class IPDevicePlayerParamV2 :PlayerParam{
    /**
     * Address, port and credentials are stored as given, with no checks on format or range.
     */
    var deviceAddress : String
    var serverPort : Int
    var userName : String
    var password : String
    @Type.Channel
    // 设备类型是设备地址还是序列号
    var channelType : Int
    // ipc的视频质量
    var videoLevel : VideoLevel
    // 用户登录模式 0私有 1国標
    var byLoginMode : Byte
    // 是否开启断线重连 0关闭 1开启(默认开启)
    var byReconnect : Byte
    // 超时时间
    var timeoutSeconds : Int
    // 设备序列，验证码
    var securityKey : String?
    // 码流类型 0主码流 1子码流
    @Type.TransMode
    var transMode : Int
    //通信协议 0--TCP, 1--UDP, 2--多播, 3--RTSP方式，4--RTP方式，5--RSTP/HTTP
    @Type.NetSdkProto
    var protoType : Int
    // 是否启用http 0关闭 1开启
    var byHttps : Byte
    // 是否使用设备时间
    var useDeviceDate : Boolean
    /**
     * Optional; both constructors default it to null, and isRemoteFile defaults to false.
     */
    var cvrStreamID :String?
    var isRemoteFile : Boolean
    //私有回看转本地回看流程使用，由解码库回调数据，再传到换流客户端
    var convertStreamParam : ConvertStreamParam?
    //私有、国标用户 用以监听回调设备信息，用于状态上报
    val deviceCameraData : Pair<DeviceData, CameraData>?
    //私有是否是H264， 1表示二代压缩标准；2表示三代压缩标准，实际表示混合编码类型
    var hiPlayerSDKStreamType : Int

    /**
     * Primary constructor: deviceSerial, channelNo and playViews go only to the superclass and are
     * not kept here, while every other argument is copied one-to-one into its field; with defaults
     * a caller gets HD video, reconnect 1, a 15 second timeout, transMode and protoType 0, byHttps
     * 0 and hiPlayerSDKStreamType 1.
     */
    constructor(
            deviceAddress: String,
            serverPort: Int,
            userName: String,
            password: String,
            channelNo: Int,
            @Type.Channel channelType: Int,
            deviceSerial: String ="",
            videoLevel: VideoLevel = VideoLevel.HD,
            playViews : Array<PlayView>,
            byLoginMode : Byte= 0,
            byReconnect: Byte = 1,
            timeoutSeconds: Int = 15,
            securityKey: String? = null,
            @Type.TransMode transMode : Int = 0,
            @Type.NetSdkProto protoType : Int = 0,
            byHttps : Byte = 0,
            useDeviceDate: Boolean = true,
            cvrStreamID :String? =null,
            isRemoteFile : Boolean = false,
            convertStreamParam : ConvertStreamParam? =null,
            deviceCameraData : Pair<DeviceData, CameraData>? =null,
            hiPlayerSDKStreamType : Int =1
    ) : super(deviceSerial,channelNo,playViews){
        this.deviceAddress = deviceAddress
        this.serverPort = serverPort
        this.userName = userName
        this.password = password
        this.channelType = channelType
        this.videoLevel = videoLevel
        this.byLoginMode = byLoginMode
        this.byReconnect = byReconnect
        this.timeoutSeconds = timeoutSeconds
        this.securityKey = securityKey
        this.transMode = transMode
        this.protoType = protoType
        this.byHttps = byHttps
        this.useDeviceDate = useDeviceDate
        this.cvrStreamID = cvrStreamID
        this.isRemoteFile = isRemoteFile
        this.convertStreamParam = convertStreamParam
        this.deviceCameraData = deviceCameraData
        this.hiPlayerSDKStreamType = hiPlayerSDKStreamType
    }

    /**
     * Secondary constructor for callers holding device and camera objects: the first element goes
     * through GlobalHolder.convertDevice and the second through GlobalHolder.convertCamera to form
     * deviceCameraData, while address and credentials become empty strings, port 8000, channel 1
     * and channel type 2; deviceSerial stays empty, securityKey and convertStreamParam null and
     * hiPlayerSDKStreamType 1, since this path takes no arguments for them.
     */
    constructor(
            deviceCameraInfo: Pair<Any, Any>,
            playViews : Array<PlayView>,
            videoLevel: VideoLevel = VideoLevel.HD,
            byLoginMode : Byte= 0,
            byReconnect: Byte = 1,
            timeoutSeconds: Int = 15,
            @Type.TransMode transMode : Int = 0,
            @Type.NetSdkProto protoType : Int = 0,
            byHttps : Byte = 0,
            useDeviceDate: Boolean = true,
            cvrStreamID :String? =null,
            isRemoteFile : Boolean = false) : this(
        deviceAddress = "",
        serverPort = 8000,
        userName = "",
        password = "",
        channelNo = 1,
        channelType = 2,
        videoLevel = videoLevel,
        playViews = playViews,
        byLoginMode = byLoginMode,
        byReconnect = byReconnect,
        timeoutSeconds = timeoutSeconds,
        transMode = transMode,
        protoType = protoType,
        byHttps = byHttps,
        useDeviceDate = useDeviceDate,
        cvrStreamID = cvrStreamID,
        isRemoteFile = isRemoteFile,
        convertStreamParam = null,
        deviceCameraData = Pair(GlobalHolder.convertDevice(deviceCameraInfo.first),GlobalHolder.convertCamera(deviceCameraInfo.second))
    )
}
