/*
 * Loads the access point list for the current device into the Wi-Fi screen, and fetches the
 * wireless capability too when DeviceCapStore has none cached. It inherits connectWifi and the
 * async subscription from WifiConnectPresenter.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap
import app.model.DeviceCapStore
import app.listeners.PresenterObserver
import io.reactivex.Observable

class WifiChangePresenter(mView: WifiChangeActivity) : WifiConnectPresenter(mView),
    WifiChangeContract.Presenter {

    internal val view = mView
    /**
     * Read once when the presenter is built, so a later change of the current device is not seen.
     */
    private val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    var apResponse: WirelessAccessPointResp? = null

    fun loadWifiList() {
        view.showWaitingDialog()
        val singleList = arrayListOf<Observable<Any>>()
        val wifiNetCap = DeviceCapStore.capsByClassName[WirelessNetCap::class.java.name] as WirelessNetCap?
        // Network interface 1, the one the settings page reads the wireless server of.
        if (wifiNetCap == null) {
            val singleCap = Axiom2HttpUtil.getWirelessNetCap(deviceId, 1) as Observable<Any>
            singleList.add(singleCap)
        }
        val singleApList = Axiom2HttpUtil.getWirelessAccessPointList(deviceId, 1) as Observable<Any>
        singleList.add(singleApList)
        // mergeDelayError lets one request's results through even if the other fails, and the
        // error arrives only after both finish. Both requests report to the same observer.
        val combineSingle = Observable.mergeDelayError(singleList)
        subscribeAsync(
            combineSingle,
            PresenterObserver(this, view, 9)
        )
    }


}
