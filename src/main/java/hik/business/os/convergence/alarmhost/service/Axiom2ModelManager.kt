/*
 * A process-wide mutable holder for the current site, device serial, login name, password digest,
 * device info, user type, channel list and HC device info. Each field starts as null or empty,
 * except `userType`, which starts as the installer admin value.
 */
package hik.business.os.convergence.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import app.device2.DeviceInfo2
import hik.common.os.axalarmmodule.api.model.HCCameraInfo

object Axiom2ModelManager {
    //所在站点的id
    var siteId: String? = null
    //设备序列号
    var deviceSerial: String? = null
    //登入用户名
    var userName: String? = null
    //登入密码的签名
    var passwordDigest: String? = null
    //设备信息
    var deviceInfo: DeviceInfo? = null
    //用户类型
    var userType: String = AxProConstant.USER_TYPE_ADMIN
    //通道列表
    var channelList: List<HCCameraInfo> = arrayListOf()
    //HC设备信息
    var hcDeviceInfo: DeviceInfo2? = null


}
