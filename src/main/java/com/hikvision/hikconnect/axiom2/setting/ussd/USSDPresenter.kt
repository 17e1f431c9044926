/*
 * Binds the USSD activity as the presenter's view and reads the current device key once at
 * construction, so later key changes are not picked up.
 */
package com.hikvision.hikconnect.axiom2.setting.ussd

import com.hikvision.hikconnect.axiom2.base.BasePresenter

import app.util4.DeviceConfigCache

class USSDPresenter(mView: USSDActivity) : BasePresenter(mView), USSDContract.Presenter {
    val view: USSDActivity = mView
    val deviceId: String = DeviceConfigCache.getInstance().currentKeyOrEmpty
}
