/*
 * Saves the time zone, language and unit choices for the current device. setConfigValue shows a
 * waiting dialog, wraps a TimeZoneSaveTask in Observable.fromCallable and runs it through
 * subscribeAsync, and a TimeZoneSaveObserver built from the same three values and the view handles
 * the outcome.
 */
package com.hikvision.hikconnect.axiom2.setting.system

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import app.util4.DeviceConfigCache
import io.reactivex.Observable
import app.device2.DeviceInfo2
import app.device2.TimeZoneInfo
import ezpm.timezone.TimeZoneSaveObserver
import ezpm.timezone.TimeZoneSaveTask

class SystemConfigPresenter(
    view: SystemConfigActivity,
    context: SystemConfigActivity
) :
    BasePresenter(view), SystemConfigContract.Presenter {
    var subscription: DeviceInfo2? = null
    val activityView = view
    val activityContext = context
    /**
     * Read once, when the presenter is built, so a later device switch in DeviceConfigCache is not
     * seen here.
     */
    val deviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
    val supportFlag = DeviceConfigCache.getInstance().isLoaded

    fun setConfigValue(timeZoneInfo: TimeZoneInfo, language: Int, unit: Int) {
        activityView.showWaitingDialog()
        val timeZoneSaveTask = TimeZoneSaveTask(this, timeZoneInfo, language, unit)
        subscribeAsync(
            Observable.fromCallable(timeZoneSaveTask),
            TimeZoneSaveObserver(
                this,
                timeZoneInfo,
                language,
                unit,
                activityView
            )
        )
    }
}
