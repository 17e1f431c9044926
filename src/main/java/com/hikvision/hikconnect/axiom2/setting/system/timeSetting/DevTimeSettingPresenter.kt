/*
 * Loads the current device time and NTP server data for the time setting screen. The device key,
 * loaded flag and device info are read from shared caches once, when the presenter is built, and
 * loadTimeData sends both requests as one subscription.
 */
package com.hikvision.hikconnect.axiom2.setting.system.timeSetting

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.NTPServer
import com.hikvision.hikconnect.axiom2.http.bean.Time
import app.util4.DeviceConfigCache
import app.listeners.PresenterObserver
import ezpm.service.ServiceLocator
import io.reactivex.Observable

class DevTimeSettingPresenter(val view: DevTimeSettingActivity, val context:DevTimeSettingActivity) : BasePresenter(view), DevTimeSettingContract.Presenter {
    private val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    private val deviceFlag = DeviceConfigCache.getInstance().isLoaded

    internal val deviceInfo = ServiceLocator.getService(Axiom2Service::class.java).getHCDeviceInfo(deviceId)

    fun loadTimeData() {
        // No device info for the cached key means there is nothing to load, so the screen closes
        // instead.
        if (deviceInfo == null) {
            context.finish()
            return
        }
        val singleList = mutableListOf<Observable<*>>()
        val time: Observable<Time> = Axiom2HttpUtil.getTime(deviceId)
        singleList.add(time)
        val ntpDataFromServers: Observable<NTPServer> = Axiom2HttpUtil.getNtpDataFromServers(deviceId)
        singleList.add(ntpDataFromServers)
        // mergeDelayError holds back any error until both requests end, so a failing NTP call does
        // not cut off the time result.
        subscribeAsync(Observable.mergeDelayError(singleList), PresenterObserver(this, view, 6))

    }

}
