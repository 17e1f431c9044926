/*
 * Sends the chosen access point and password to the device. connectWifi fills a
 * WirelessAccessPointInfo from a WifiNetInfo and puts the key in the WPA or WEP section that the
 * security mode calls for. It then shows the waiting dialog and subscribes to the set request.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointInfo
import app.listeners.PresenterObserver
import ezpm.callback3.CallbackListener

open class WifiConnectPresenter(mView: CallbackListener) :
    BasePresenter(mView), WifiConnectContract.Presenter {
    /**
     * The view must be a BaseActivity as well as a CallbackListener, or construction fails with a
     * ClassCastException.
     */
    internal val activity = mView as BaseActivity
    private val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty


    fun connectWifi(wifiNetInfo: WifiNetInfo, sharedKey: String, passwordLength: Int) {
        val wirelessAccessPointInfo = WirelessAccessPointInfo()
        wirelessAccessPointInfo.enabled = true
        wirelessAccessPointInfo.ssid = wifiNetInfo.ssid
        wirelessAccessPointInfo.wirelessNetworkMode = wifiNetInfo.networkMode

        wirelessAccessPointInfo.wirelessSecurity =
            WirelessAccessPointInfo.WirelessSecurity().apply {
                securityMode = wifiNetInfo.securityMode
            }
        // A mode containing WPA is handled here first. A mode with neither WPA nor WEP sends only
        // securityMode and no key.
        if (wifiNetInfo.securityMode?.contains("WPA") == true) {
            wirelessAccessPointInfo.wirelessSecurity?.wpa = WirelessAccessPointInfo.Wpa().apply {
                this.sharedKey = sharedKey
                wpaKeyLength = passwordLength
            }
        } else if (wifiNetInfo.securityMode?.contains("WEP") == true) {
            wirelessAccessPointInfo.wirelessSecurity?.wep = WirelessAccessPointInfo.Wep().apply {
                wpaKeyLength = passwordLength
                // WEP carries the key as a one-element list, while the length still goes in
                // wpaKeyLength.
                encryptionKey = WirelessAccessPointInfo.EncryptionKey().apply {
                    encryptionKeyList = arrayListOf()
                    encryptionKeyList?.add(sharedKey)
                }
            }
        }

        activity.showWaitingDialog()
        // Network interface 1, as WifiChangePresenter lists the access points of.
        val setSingle = Axiom2HttpUtil.setWirelessAccessPoint(deviceId, wirelessAccessPointInfo, 1)
        subscribeAsync(
            setSingle,
            PresenterObserver(this, activity, 10)
        )
    }


}
