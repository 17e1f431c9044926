/*
 * Drives the subsystem settings activity with data from the device. Device key and name are read
 * from DeviceConfigCache once, when the presenter is built. Capability comes from DeviceCapStore
 * when cached and otherwise from a device request handled by SubsysCapObserver. Subsystem loads
 * only redraw the activity's pager adapter.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.activity

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp

import app.util4.DeviceConfigCache
import io.reactivex.Observable
import app.model.DeviceCapStore
import talvito.SubsysCapObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @Description 子系统settings的presenter
 */
class Axiom2SubSettingPresenter(
    internal val activity: Axiom2SubSettingActivity,
    internal val view: Axiom2SubSettingActivity
) : BasePresenter(view),
    Axiom2SubSettingContract.IAxiom2SubSettingPresenter {

    /**
     * Read once, so a later change of current device does not reach this presenter; the rename
     * request also uses it.
     */
    internal val deviceId: String = DeviceConfigCache.getInstance().currentKeyOrEmpty
    internal val username: String = DeviceConfigCache.getInstance().deviceNameOrEmpty

    internal var cachedCap: SubsysCapResp? = null

    /**
     * 优先使用缓存的子系统能力，没有缓存时从设备获取
     */
    fun applyCachedOrLoadSubSystemCap() {
        // The store is keyed by the class name of SubsysCapResp; a missing entry gives null.
        val resp = DeviceCapStore.capsByClassName[SubsysCapResp::class.java.name] as SubsysCapResp?
        cachedCap = resp
        // On a cache hit the tabs are built at once, during the activity's onCreate.
        if (resp != null) {
            view.applySubsysCap(resp.subSysCap)
        } else {
            subscribeAsync(Axiom2HttpUtil.getSubsystemCap(deviceId), SubsysCapObserver(this))
        }
    }

    /**
     * 获取子系统信息
     */
    fun loadSubSystem(id: Int) {
        // The filter runs on Schedulers.io() and its result is ignored. The callback only redraws the pager
        // adapter, if one exists yet.
        val disposable = Observable.fromCallable {
            DeviceConfigCache.getInstance().subList.filter { it.id == id }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                view.adapter?.notifyDataSetChanged()
            }
        // Keeps the subscription with the presenter's other disposables.
        addDisposable(disposable)
    }

}
