/*
 * Reads and writes the Wi-Fi SSID and password cached on ApBootBlock and reads the current SSID
 * through WiFiUtils. An unset cache is returned as an empty string, so callers cannot tell unset
 * from empty.
 */
package hik.common.os.deviceaccess.base.ap.activity

import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.common.utils.WiFiUtils

class ApInputWifiInfoUseCase{

    /**
     * 当前wifi名称，可能为空
     */
    fun getCurrentWifiSSID():String? {
        return WiFiUtils.getWifiSSID()
    }

    // 缓存连接其他网络标识
    var isChangingNet: Boolean = false
        private set

    fun getWifiPwd():String {
        return ApBootBlock.wifiPwdCache ?: ""
    }
    fun getWifiSSID():String {
        return ApBootBlock.wifiSSIDCache ?: ""
    }

    fun saveWifiPwd(pwd:String){
        ApBootBlock.wifiPwdCache = pwd
    }
    fun saveWifiSSID(wifiName:String){
        ApBootBlock.wifiSSIDCache = wifiName
    }
}
