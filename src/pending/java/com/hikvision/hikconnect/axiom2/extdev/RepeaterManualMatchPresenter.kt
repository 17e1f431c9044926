package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardCapResp
import ezpm.device.info.ExtDeviceInfo2
import ezpm.extdev.HostView
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache

class RepeaterManualMatchPresenter(val hostView: HostView, val context: Context) :
    BasePresenter(hostView), RepeaterManualMatchContract.Presenter {

    var currentIndex = 0

    var currentType = 0

    /**
     * The host key is read once, when the presenter is created.
     */
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    val deviceList = ArrayList<ExtDeviceInfo2>()

    val matchList = ArrayList<ExtDeviceInfo2>()

    /**
     * Read from the shared capability cache at construction. Null means it isn't cached, and the
     * activity then requests it.
     */
    var capability = DeviceCapStore.capsByClassName[RepeaterManualForwardCapResp::class.java.name] as RepeaterManualForwardCapResp?
}
