/*
 * A holder of mutable account fields, all with non-null defaults: empty strings, 0 and false.
 * Subclasses mark the download type, and the LAN subclass adds login fields.
 */
package hik.common.os.videoplayer.view.download.bean

/**
 * 缓存的下载参数（按“通道号-序列号”存为 JSON），用于重新开始下载时重建下载器参数。
 * 设备与云下载保存账号信息，局域网 IP 下载见 OSVPEzIPDeviceParam。
 */
open class OSVPDownloadParam {
    var deviceSerial: String = ""
    var channelNo: Int = 0
    var sessionId: String = ""
    var userId: String = ""
    var serverAddress: String = ""
    var appKey: String = ""
    var isDelegate: Boolean = false
    var isOpenPlatform: Boolean = false
}
