/*
 * Presenter for the temperature setting screen, holding its view, the zone id and the current
 * device key, which is empty when none is stored.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import com.hikvision.hikconnect.axiom2.base.BasePresenter

import app.util4.DeviceConfigCache

class TemperatureSettingPresenter(mView: TemperatureSettingActivity, val zoneId: Int) : BasePresenter(mView), TemperatureSettingContract.Presenter {
    val view = mView
    val deviceId: String = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty() ?: ""
}
