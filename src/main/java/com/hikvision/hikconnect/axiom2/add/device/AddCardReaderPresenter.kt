/*
 * Specializes AddDevicePresenter for card readers, with CardReaderInfo as the result type. The add
 * mode is sent wrapped in a CardReaderModReq, createStatusRequest fetches the current card reader
 * add status, and parseResult returns only the status. onAddStart opens the card reader settings
 * for the reader in pendingResult. onAddStop opens the device screen for this sequence as type
 * "CardReader", passing along the receiver module type and id.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModReq
import app.adddevice.DeviceControlCallback
import ezpm.cache2.DeviceNavigator
import ezpm.devicesetting.ActionDispatcher
import io.reactivex.Observable

class AddCardReaderPresenter @JvmOverloads constructor(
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
) : AddDevicePresenter<CardReaderInfo>(cb, context, sequence, deviceType, wirelessRecvAddress, keypadAddress,
    cardReaderAddress, recvType, recvID, userID, asyncFlag, isFromAlarm) {

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<*> {
        return Axiom2HttpUtil.setCardReaderMode(mDeviceId, CardReaderModReq().apply {
            cardReaderMode = addMod
        })
    }

    override fun createStatusRequest(): Observable<*> {
        return Axiom2HttpUtil.getCurrentCardReaderAsync(mDeviceId)
    }

    override fun parseResult(result: Any?): Array<String?> {
        // A null result gives a one-element array holding null; a result of any other type throws
        // ClassCastException.
        result as CardReaderInfo?
        val status = result?.cardReader?.status
        return arrayOf(status)
    }

    override fun onAddStart() {
        ActionDispatcher.startCardReaderSettings(
            pendingResult?.cardReader?.id,
            context,
            deviceType,
            pendingResult?.cardReader?.name,
            pendingResult?.cardReader?.seq,
            fromSingleAlarm = fromSingleAlarm
        )
    }

    override fun onAddStop() {
        // sequence must have been passed to the constructor; it defaults to null, and the !!
        // throws NullPointerException if it is still null here.
        DeviceNavigator.startRefactoryDevice(
            context,
            deviceType,
            sequence!!,
            "CardReader",
            receiverModuleType = recvType,
            deviceReceiverModuleId = recvId,
            fromSingleAlarm = fromSingleAlarm
        )
    }


}
