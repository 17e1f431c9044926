/*
 * Fetches the subsystem configuration and the current user's permissions for the device held in
 * DeviceConfigCache. The two requests run as one merged stream, which a SubsystemEnableSubscriber
 * receives together with the fragment. The waiting dialog is shown before either request starts.
 * Both replies go to the same subscriber, so it receives a SubsysConfigResp and a
 * UserPermissionResp in whichever order they arrive.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.fragment

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.GetUserPermissionReq
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import app.util4.DeviceConfigCache
import app.marker3.SubsystemEnableSubscriber
import io.reactivex.Observable

class SubsystemEnablePresenter(
    mContext: Context,
    mView: SubsystemEnableFragment,
) :
    BasePresenter(
        mView
    ),
    SubsystemEnableContract.Presenter {
    internal var subsystems: List<String>? = null
    internal val view: SubsystemEnableFragment

    /**
     * Read once, so every load from this presenter targets the device that was current at its
     * construction.
     */
    private val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    init {
        view = mView
    }

    /**
     * Loads the subsystem configuration together with the current user's permissions.
     */
    fun loadSubsystems() {
        view.showWaitingDialog()
        // Subsystem configuration + user permission
        val observables = ArrayList<Observable<Any>>()
        val configObs: Observable<SubsysConfigResp> = Axiom2HttpUtil.getSubsysConfig(deviceId)
        // Observable is invariant in its type, so each typed stream is cast to share one list.
        observables.add(configObs as Observable<Any>)
        val req = GetUserPermissionReq()
        // The nested object must exist first, or the two ?. assignments below would be skipped
        // silently.
        req.getUserPermissionByUserName = GetUserPermissionReq.GetUserPermissionByUserName()
        req.getUserPermissionByUserName?.userName = DeviceConfigCache.getInstance().deviceNameOrEmpty
        req.getUserPermissionByUserName?.userType = DeviceConfigCache.getInstance().deviceModel

        val permObs: Observable<UserPermissionResp> =
            Axiom2HttpUtil.getUserPermissionByName(deviceId, req)
        observables.add(permObs as Observable<Any>)
        // mergeDelayError passes on each response as it arrives and holds any error until both
        // requests finish, so one failed request still lets the other one's result through.
        val obs: Observable<Any> = Observable.mergeDelayError(observables)
        subscribeAsync(obs,  SubsystemEnableSubscriber(this, view))
    }
}
