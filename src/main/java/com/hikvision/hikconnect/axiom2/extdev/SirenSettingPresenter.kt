/*
 * Holds the state of the siren settings screen and sends siren configuration changes to the alarm
 * host. sirenCap, adminPermissionCap and siren start as null and are never set in this class.
 * createSirenItemInfo builds a request body from siren. saveSirenConfig shows a waiting dialog,
 * sends that body and leaves the response to SirenSettingCallback.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenInfo
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import ezpm.extdev.SirenSettingCallback

class SirenSettingPresenter(
    internal val context: SirenSettingActivity,
    internal val view: SirenSettingActivity
) : BasePresenter(view), SirenSettingContract.Presenter {

    /**
     * Read once when the presenter is built, so later changes to the cache's current device do not
     * reach it.
     */
    internal val mDeviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    /**
     * Looked up in the shared capability store by class name; it is null when no entry exists
     * under that key.
     */
    internal val hostConfigCap = DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?

    var sirenCap: SirenCapResp? = null
    var adminPermissionCap: AdminPermissionCapResp? = null
    var siren: SirenInfo? = null

    /**
     * seq is not part of the request; it goes to SirenSettingCallback together with sirenItemInfo
     * and the view.
     */
    fun saveSirenConfig(sirenId: Int, sirenItemInfo: ConfigSirenItemInfo, seq: Int) {
        view.showWaitingDialog()
        val observable = Axiom2HttpUtil.setSirenConfig(mDeviceId, sirenId, sirenItemInfo)
        subscribeAsync(observable, SirenSettingCallback(this, seq, sirenItemInfo, view))
    }

    fun createSirenItemInfo(): ConfigSirenItemInfo {
        val sirenItemInfo = ConfigSirenItemInfo()
        val sirenInfo = SirenInfo()
        sirenItemInfo.Siren = sirenInfo
        // siren must be set before this call, because the !! throws NullPointerException when it
        // is null.
        sirenInfo.id = siren!!.id
        sirenInfo.related = true
        sirenInfo.seq = siren?.seq
        return sirenItemInfo
    }


}
