/*
 * Runs the repeater version of the add-device flow against mDeviceId. setRepeaterMode carries the
 * add mode inside a RepeaterModReq, getAddRepeaterAsync reports progress, and parseResult keeps
 * only Repeater.status. onAddStart opens repeater settings for the repeater id in pendingResult.
 * onAddStop goes to startRefactoryDevice with the "Repeater" label and passes no receiver or
 * keypad fields.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModReq
import app.adddevice.DeviceControlCallback
import ezpm.cache2.DeviceNavigator
import ezpm.launcher.ActivityLauncher
import io.reactivex.Observable

class AddRepeaterPresenter @JvmOverloads constructor(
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
) : AddDevicePresenter<ConfigRepeaterInfo>(cb, context, sequence, deviceType, wirelessRecvAddress, keypadAddress,
    cardReaderAddress, recvType, recvID, userID, asyncFlag, isFromAlarm) {

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<*> {
        val req = RepeaterModReq().apply {
            repeatersMode = addMod
        }
        return Axiom2HttpUtil.setRepeaterMode(mDeviceId, req)
    }

    override fun createStatusRequest(): Observable<*> {
        return Axiom2HttpUtil.getAddRepeaterAsync(mDeviceId)
    }

    /**
     * A null reply or Repeater gives [null], and a reply of another type throws
     * ClassCastException.
     */
    override fun parseResult(o: Any?) = arrayOf((o as ConfigRepeaterInfo?)?.Repeater?.status)

    override fun onAddStart() {
        // Only the repeater id is taken from pendingResult. A null pendingResult passes a null id,
        // and the screen still opens.
        ActivityLauncher.startRepeaterSettings(
            pendingResult?.Repeater?.id,
            context,
            deviceType,
            false,
            null,
            null,
            null,
            null,
            fromSingleAlarm,
            496
        )
    }

    override fun onAddStop() {
        // sequence must be non-null here, because !! throws NullPointerException otherwise.
        DeviceNavigator.startRefactoryDevice(context, deviceType, sequence!!, "Repeater", fromSingleAlarm = fromSingleAlarm)
    }
}
