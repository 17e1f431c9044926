/*
 * Runs the output-module version of the add-device flow against mDeviceId. The add mode goes out
 * inside an OutputModuleModReq through setOutputModuleMode. Progress comes from
 * getAddOutputModuleAsync and is reduced to OutputModule.status. onAddStart opens the
 * external-device settings screen for the module held in pendingResult, using its id, model and
 * first channel number. onAddStop goes to startRefactoryDevice with the "OutputModule" label.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModReq
import app.adddevice.DeviceControlCallback
import ezpm.cache2.DeviceNavigator
import ezpm.launcher.ActivityLauncher
import io.reactivex.Observable

class AddOutputModulePresenter @JvmOverloads constructor(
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
) : AddDevicePresenter<ConfigOutputModuleInfo>(cb, context, sequence, deviceType, wirelessRecvAddress, keypadAddress,
    cardReaderAddress, recvType, recvID, userID, asyncFlag, isFromAlarm) {

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<*> {
        val req = OutputModuleModReq().apply {
            outputModulesMode = addMod
        }
        return Axiom2HttpUtil.setOutputModuleMode(mDeviceId, req)
    }

    override fun createStatusRequest(): Observable<*> {
        return Axiom2HttpUtil.getAddOutputModuleAsync(mDeviceId)
    }

    /**
     * A null reply or OutputModule gives [null], and a reply that is not a ConfigOutputModuleInfo
     * throws ClassCastException.
     */
    override fun parseResult(o: Any?) = arrayOf((o as ConfigOutputModuleInfo?)?.OutputModule?.status)

    override fun onAddStart() {
        // Only the first entry of ChanList is used, so an empty or null list leaves channel null.
        val channel = pendingResult?.OutputModule?.ChanList?.firstOrNull()?.Chan
        // Negative and missing channel numbers both become 0. For example, -1 and null give 0,
        // while 3 stays 3.
        val channelNo = channel?.channelNo?.let {
            if(it <0) 0 else it
        } ?: 0
        val outputModuleId = pendingResult?.OutputModule?.id
        val outputModuleModel = pendingResult?.OutputModule?.model
        ActivityLauncher.startExtDevSettings(outputModuleId, context, outputModuleModel, "", null, false,
            null, null, null, channelNo, null, null, fromSingleAlarm, 14288)
    }

    override fun onAddStop() {
        // sequence must be non-null here, because !! throws NullPointerException otherwise.
        DeviceNavigator.startRefactoryDevice(context, deviceType, sequence!!, "OutputModule", receiverModuleType = recvType, deviceReceiverModuleId = recvId, fromSingleAlarm = fromSingleAlarm)
    }
}
