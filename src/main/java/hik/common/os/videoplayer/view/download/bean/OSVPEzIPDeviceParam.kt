/*
 * Adds the LAN address and login fields to the inherited account fields; ipPort defaults to 0.
 */
package hik.common.os.videoplayer.view.download.bean

/**
 * 局域网 IP 设备录像下载参数（下载类型 2）：地址、端口、用户名、密码
 */
class OSVPEzIPDeviceParam : OSVPDownloadParam() {
    var ipAddress: String = ""
    var ipPort: Int = 0
    var userName: String = ""
    var pass: String = ""
}
