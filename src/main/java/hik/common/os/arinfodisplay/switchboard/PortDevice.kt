package hik.common.os.arinfodisplay.switchboard

/**
 * 端口上的设备
 */
data class PortDevice(
    var ipAddress: String, //IP地址
    var deviceModel: String,//设备型号
    var deviceType: DeviceType,//设备类型 普通、IPC
    var deviceCategoryName: String?,//设备类型文字表示
    var deviceSerial: String,//设备序列号
    var deviceName: String,//设备名称
    var trafficUp: String,//接入的设备上行带宽
    var trafficUpStatus: NetworkConnectStatus,//设备网络状态 正常、拥塞、繁忙
    var trafficDown: String,//下行带宽
    var trafficDownStatus: NetworkConnectStatus,//下行带宽网络状态 正常、拥塞、繁忙
    var isOnLine: Boolean, //在线、离线
    var isAdded: Boolean,//是否平台拥有此设备
    var isAuthorized: Boolean//是否授权
)
