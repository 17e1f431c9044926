/*
 * Loads and saves one extension module's settings for the current device through the HTTP helper,
 * reporting results to the setting screen. The module capability is read from the shared
 * capability store at construction. It is requested from the device only while moduleCap is still
 * null.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.obsara

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.Id
import app.model.DeviceCapStore
import app.axiom2.setting.options.ApiSubscriber
import io.reactivex.Observable
import app.obsara.ui.ExtensionSettingObserver
import app.util4.DeviceConfigCache

class ExtensionSettingPresenter(internal val view: ExtensionSettingActivity) : BasePresenter(view), ExtensionSettingContract.Presenter {
    /**
     * This is read once when the presenter is built, so a later change of the cached current key
     * does not reach this presenter's requests.
     */
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    var extensionModule: ExtensionModuleResp? = null

    var moduleCap: ExtensionModuleCapResp.ExtensionModuleCap? = null

    init {
        val cap = DeviceCapStore.capsByClassName[ExtensionModuleCapResp::class.java.name] as ExtensionModuleCapResp?
        this.moduleCap = cap?.ExtensionModuleCap
    }

    fun loadExtensionModule(id: Int) {
        view.showWaitingDialog()

        val observables = mutableListOf(Axiom2HttpUtil.getSingleExtensionModule(deviceId, Id().apply { this.id = id }) as Observable<BaseResponseStatusResp>)
        // the capability is only fetched when it is not cached yet
        if (moduleCap == null) {
            observables.add(Axiom2HttpUtil.getExtensionModuleCap(deviceId) as Observable<BaseResponseStatusResp>)
        }

        // Merge emits both responses in arrival order, not request order, into one observer, which
        // also receives the module id and the view.
        val observable = Observable.merge(observables)
        subscribeAsync(observable, ExtensionSettingObserver(this, id, view))
    }

    /**
     * The id is forwarded as the endpoint's second argument, and onSetSuccess is handed to
     * ApiSubscriber as the success callback.
     */
    fun saveExtensionConfig(id: Int, req: ExtensionModuleResp, onSetSuccess: () -> Unit) {
        view.showWaitingDialog()
        subscribeAsync(Axiom2HttpUtil.setExtensionConfig(deviceId, id, req), ApiSubscriber(this, onSetSuccess, view, 12))
    }
}
