/*
 * Fetches wired extension-device capabilities for each requested access module type. loadCaps
 * shows the view's waiting dialog, sets a shared counter to the number of types and starts one
 * asynchronous request per type. Each request is handled by a CapabilityLoadSubscriber that
 * receives the type, this presenter, the counter and the view callback. The device key and the
 * refreshing flag are read from DeviceConfigCache once, when the presenter is constructed.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp

import app.adddevice.CapabilityLoadSubscriber
import app.adddevice.DeviceEventCallback
import app.util4.DeviceConfigCache

import kotlin.jvm.internal.Ref

class AddWiredDevicePresenter(internal val view: DeviceEventCallback, internal val context: Context) : BasePresenter(view),
    AddWiredDeviceContract.Presenter {

    /**
     * Read once at construction, so every request from this presenter uses the key current at that
     * moment.
     */
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    internal val enabled = DeviceConfigCache.getInstance().isRefreshing

    var fromSingleAlarm: Boolean? = false

    internal val items = arrayListOf<Any>()
    //原始能力
    private val devCaps = HashMap<String, AddWiredExtDevCapResp>()

    private fun loadRemoteCaps(
        type: String,
        moduleId: Int?,
        deviceEventCallback: DeviceEventCallback,
        latch: Ref.IntRef
    ) {

        val req = AddWiredExtDevCapReq()

        req.accessModuleID = moduleId
        req.accessModuleType = type

        subscribeAsync(
            Axiom2HttpUtil.getAddWiredExtDevCap(deviceId, req),
            CapabilityLoadSubscriber(type, this, latch, deviceEventCallback)
        )
    }

    fun loadCaps(accessModuleType: ArrayList<String>, moduleId: Int?) {
        (this.view as BaseActivity).showWaitingDialog()
        // A mutable box shared by every subscriber. For example, two module types start it at 2,
        // while an empty list sets it to 0 and starts no request.
        val latch = Ref.IntRef()
        latch.element = accessModuleType.size
        accessModuleType.forEach {
            loadRemoteCaps(it, moduleId, view, latch)
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun onStop() {
    }

    override fun onStart() {
    }
}
