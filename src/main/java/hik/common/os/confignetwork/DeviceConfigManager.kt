/*
 * Builds a station-mode Wi-Fi configuration for a device at a given IP and port, sends it through
 * the ISAPI service from CommonISAPIRetrofitClient, and reduces the device's reply to a Boolean.
 */
package hik.common.os.confignetwork

import io.reactivex.Observable

import hik.common.os.confignetwork.bean.DeviceWifiConfigRequest
import hik.common.os.confignetwork.retrofit.CommonISAPIRetrofitClient

object DeviceConfigManager {

    fun startWifiConfig(
        deviceIp: String,
        port: Int,
        ssid: String,
        wifiPwd: String,
        deviceLoginPwd: String
    ): Observable<Boolean> {
        val api = CommonISAPIRetrofitClient.getAccessAPWifiConfigApi(
            deviceIp, port, "admin", deviceLoginPwd
        )
        val request = DeviceWifiConfigRequest()
        request.setEnabled(true)
        request.setSsid(ssid)
        request.wirelessNetworkMode = "infrastructure"
        // The security object must exist before the lines below run, because their safe-call
        // chains would otherwise find null and skip every assignment without error.
        request.wirelessSecurity = DeviceWifiConfigRequest.WirelessSecurity()
        // An empty password means an open network with no WPA block; otherwise WPA2-personal with
        // AES is used and the key length is the character count, e.g. "abcd1234" gives 8.
        if (wifiPwd.isEmpty()) {
            request.getWirelessSecurity()?.securityMode = "disable"
        } else {
            request.getWirelessSecurity()?.securityMode = "WPA2-personal"
            request.getWirelessSecurity()?.wpa = DeviceWifiConfigRequest.Wpa()
            request.getWirelessSecurity()?.getWpa()?.algorithmType =
                "AES" //加密类型
            request.getWirelessSecurity()?.getWpa()?.sharedKey = wifiPwd //wifi密码
            request.getWirelessSecurity()?.getWpa()
                ?.setWpaKeyLength(wifiPwd.length) //密码长度

        }
        // The device accepted the configuration only when it answers with status 1 and "ok"
        return api.setAccessApConfig(request).map {
            it.statusCode == 1 && "ok" == it.subStatusCode
        }
    }
}
