/*
 * Loads what the add-user page needs: the cloud user management capability, the operator
 * permission capability and the subsystem config. Capabilities already cached in DeviceCapStore
 * are taken at construction and not requested again. getData merges the remaining requests into
 * one stream handled by AddUserSubscriber behind a waiting dialog.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp
import app.model.DeviceCapStore
import ezpm.usermanage.PermissionModelBase as AddUserPath
import ezpm.usermanage.AddUserSubscriber
import app.util4.DeviceConfigCache
import io.reactivex.Observable

class AddUserPresenter(view: AddUserPath, context: Context) : BasePresenter(view),
    AddUserContract.Presenter {

    val mView: AddUserPath = view

    val context: Context = context

    var cloudUserManage: CloudUserManageCapResp.CloudUserManage? = null

    /**
     * Keeps the whole response, unlike cloudUserManage, which keeps only the inner field.
     */
    var operatorPermissionCap: OperatorPermissionCapResp? = null

    internal val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    /**
     * Runs at construction, so getData's null checks see the cached values.
     */
    init {
        // Capabilities cached by their response class name
        cloudUserManage =
            (DeviceCapStore.capsByClassName[CloudUserManageCapResp::class.java.name] as CloudUserManageCapResp?)?.cloudUserManage

        operatorPermissionCap = DeviceCapStore.capsByClassName[
            OperatorPermissionCapResp::class.java.name
        ] as OperatorPermissionCapResp?
    }

    fun getData() {
        val getBatchList = mutableListOf<Observable<Any>>()
        // The empty let returns Unit, which is not null, so the request is added only when the
        // capability is null.
        cloudUserManage?.let { } ?: getBatchList.add(Axiom2HttpUtil.getCloudUserManageCap(deviceId) as Observable<Any>)
        operatorPermissionCap?.let { } ?: getBatchList.add(
            Axiom2HttpUtil.getOperatorUserPermissionCap(
                deviceId
            ) as Observable<Any>
        )
        // The subsystem config is requested on every call, cached or not.
        getBatchList.add(Axiom2HttpUtil.getSubsysConfig(deviceId) as Observable<Any>)
        if (getBatchList.isNotEmpty()) {
            (mView as BaseActivity).showWaitingDialog()
            // merge subscribes to every request at once and passes each response on as it arrives,
            // so the order follows the network, not the list.
            subscribeAsync(
                Observable.merge(getBatchList),
                AddUserSubscriber(this, mView)
            )
        } else {
            (mView as AddUserActivity).updatePermissionView(cloudUserManage, operatorPermissionCap)
        }
    }

}
