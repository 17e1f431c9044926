/*
 * Presenter for DeviceFragment, keeping a typed reference to the fragment and a session key.
 */
package com.hikvision.hikconnect.axiom2.main.sudevice

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import app.util4.DeviceConfigCache

class SubDevicePresenter(view: DeviceFragment): BasePresenter(view = view), SubDeviceContract.Presenter{

    val view: DeviceFragment = view
    /**
     * The key is read once, when the presenter is built, and becomes empty when none is cached.
     */
    val sessionId: String = DeviceConfigCache.getInstance().currentKeyOrEmpty ?: ""


}
