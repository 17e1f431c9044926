/*
 * Runs the keypad version of the add-device flow against mDeviceId. buildRequest puts the given
 * add mode in a KeypadModReq and sends it with setKeypadMode. createStatusRequest asks
 * getAddKeypadAsync for progress, and parseResult reduces that reply to the keypad's asynStatus.
 * onAddStart opens keypad settings for the keypad held in pendingResult. onAddStop goes to
 * startRefactoryDevice with the "KeyPad" label, passing the receiver type and id.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModReq
import app.adddevice.DeviceControlCallback
import ezpm.cache2.DeviceNavigator
import io.reactivex.Observable
import app.util5.AppHelper

class AddKeypadPresenter @JvmOverloads constructor(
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
) : AddDevicePresenter<KeypadInfo>(cb, context, sequence, deviceType, wirelessRecvAddress, keypadAddress,
    cardReaderAddress, recvType, recvID, userID, asyncFlag, isFromAlarm) {

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<*> {
        val req = KeypadModReq().apply {
            keypadMode = addMod
        }
        return Axiom2HttpUtil.setKeypadMode(mDeviceId, req)
    }

    override fun createStatusRequest(): Observable<*> {
        return Axiom2HttpUtil.getAddKeypadAsync(mDeviceId)
    }

    /**
     * Returns a one-element array. A null reply, keypad or asynStatus gives [null], and a reply of
     * any type other than KeypadInfo throws ClassCastException.
     */
    override fun parseResult(o: Any?) = arrayOf((o as KeypadInfo?)?.keypad?.asynStatus)

    override fun onAddStart() {
        // Id, seq and name are each null when pendingResult or its keypad is null, and the
        // settings screen is still launched with those nulls.
        val keypadId = pendingResult?.keypad?.id
        val keypadSeq =  pendingResult?.keypad?.seq
        val keypadName = pendingResult?.keypad?.name
        // Flag 1 (the default): the settings page is opened from adding.
        AppHelper.startKeypadSettingActivity(context, keypadId, deviceType, keypadName, keypadSeq,
            isKeypadKeyPressedStatus = fromSingleAlarm)
    }

    override fun onAddStop() {
        // sequence must be non-null here, because !! throws NullPointerException otherwise.
        DeviceNavigator.startRefactoryDevice(context, deviceType,
            sequence!!, "KeyPad", receiverModuleType = recvType, deviceReceiverModuleId = recvId, fromSingleAlarm = fromSingleAlarm)
    }
}
