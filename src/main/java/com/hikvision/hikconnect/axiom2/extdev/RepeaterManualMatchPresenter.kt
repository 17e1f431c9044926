package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardResp
import ezpm.device.info.ExtDeviceInfo2
import ezpm.extdev.HostView
import app.model.DeviceCapStore
import app.task.dispatch.BackgroundTask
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

    val selectedList = ArrayList<ExtDeviceInfo2>()

    /**
     * RX modules already forwarded (counted while the forward list is read) and the most the
     * repeater takes (maxRXDevNum of the capability, 8 without one).
     */
    var matchedCount = 0

    var totalCount = 0

    /**
     * Read from the shared capability cache at construction. Null means it isn't cached, and the
     * activity then requests it.
     */
    var capability = DeviceCapStore.capsByClassName[RepeaterManualForwardCapResp::class.java.name] as RepeaterManualForwardCapResp?

    /**
     * Builds the device rows of a forward list: the forwarded modules (online) then the
     * supported ones (offline), sorted.
     */
    @Suppress("UNCHECKED_CAST")
    fun handleSet(resp: RepeaterManualForwardResp): List<ExtDeviceInfo2> =
        BackgroundTask(24, resp, this).call() as List<ExtDeviceInfo2>
}
