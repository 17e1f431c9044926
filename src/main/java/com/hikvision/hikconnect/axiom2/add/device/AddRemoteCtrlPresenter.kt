/*
 * Runs the remote-control version of the add-device flow against mDeviceId. setRemoteCtrlMode
 * sends the add mode inside a RemoteCtrlModReq, and getRemoteCtrlAddAsync fetches progress.
 * parseResult keeps both status and failedReason. buildRequest also records in isForceSet whether
 * a user ID came with the add mode, and onAddStart reads that flag when it opens settings for the
 * remote control in pendingResult.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModReq
import app.adddevice.DeviceControlCallback
import ezpm.cache2.DeviceNavigator
import ezpm.hub.ActionHelper
import io.reactivex.Observable

class AddRemoteCtrlPresenter @JvmOverloads constructor(
    cb: DeviceControlCallback,
    context: Context,
    sequence: String? = null,
    deviceType: String? = null,
    wirelessRecvAddress: Int? = null,
    keypadAddress: Int? = null,
    cardReaderAddress: Int? = null,
    recvType: String? = null,
    recvID: Int? = null,
    userID: Int? = null,
    asyncFlag: Boolean = false,
    isFromAlarm: Boolean? = null
) : AddDevicePresenter<ConfigRemoteCtrlInfo>(cb, context, sequence, deviceType, wirelessRecvAddress, keypadAddress,
    cardReaderAddress, recvType, recvID, userID, asyncFlag, isFromAlarm) {
    /**
     * Only buildRequest sets this, and nothing here clears it. Once any request has carried a
     * userID, every later onAddStart passes 4 rather than 1, even if later requests carry none.
     */
    var isForceSet: Boolean  = false

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<*> {
        val req = RemoteCtrlModReq().apply {
            remoteCtrlMode = addMod
        }
        if (addMod.userID != null) {
            isForceSet = true
        }
        return Axiom2HttpUtil.setRemoteCtrlMode(mDeviceId, req)
    }

    override fun createStatusRequest(): Observable<*> {
        return Axiom2HttpUtil.getRemoteCtrlAddAsync(mDeviceId)
    }

    /**
     * Returns two entries, status then failedReason. A null reply or RemoteCtrl gives [null,
     * null].
     */
    override fun parseResult(o: Any?) = arrayOf((o as ConfigRemoteCtrlInfo?)?.RemoteCtrl?.status, (o as ConfigRemoteCtrlInfo?)?.RemoteCtrl?.failedReason)

    override fun onAddStart() {
        val remoteCtrlId = pendingResult?.RemoteCtrl?.id
        ActionHelper.startRemoteCtrlSetting(
            if(isForceSet) 4 else 1,
            96,
            context,
            fromSingleAlarm,
            remoteCtrlId,
            pendingResult?.RemoteCtrl?.name,
            pendingResult?.RemoteCtrl?.seq,
            deviceType,
        )
    }

    override fun onAddStop() {
        // Passes wirelessRecvAddress, keypadAddress and userId by position along with the receiver
        // fields. sequence must be non-null or !! throws.
        DeviceNavigator.startRefactoryDevice(context, deviceType, sequence!!, "RemoteControl", wirelessRecvAddress, keypadAddress, recvType, recvId, userId, fromSingleAlarm)
    }
}
