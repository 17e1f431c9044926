/*
 * Specializes AddDevicePresenter for access cards, with ConfigCardInfo as the result type.
 * buildRequest wraps the given add mode in a CardModReq and sends it for mDeviceId.
 * createStatusRequest fetches the card add status, and parseResult extracts the status and failure
 * reason from the response. onAddStart opens CardSettingActivity for the card held in
 * pendingResult.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import android.content.Intent
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.CardModReq
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingActivity
import app.adddevice.DeviceControlCallback
import io.reactivex.Observable

class AddCardPresenter @JvmOverloads constructor(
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
) : AddDevicePresenter<ConfigCardInfo>(cb, context, sequence, deviceType, wirelessRecvAddress, keypadAddress,
    cardReaderAddress, recvType, recvID, userID, asyncFlag, isFromAlarm) {

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<*> {
        return Axiom2HttpUtil.setCardMode(mDeviceId, CardModReq().apply {
            cardMode = addMod
        })
    }

    override fun createStatusRequest(): Observable<*> {
        return Axiom2HttpUtil.getCardAddAsync(mDeviceId)
    }

    override fun parseResult(result: Any?): Array<String?> {
        // A null result is allowed and yields [null, null]; a non-null result of any other type
        // throws ClassCastException here.
        result as ConfigCardInfo?
        val status = result?.Card?.status
        val failedReason = result?.Card?.failedReason
        // Unlike the card reader and detector presenters, this returns two entries: status first,
        // failed reason second.
        return arrayOf(status,failedReason)
    }

    override fun onAddStart() {
        val intent = Intent(context, CardSettingActivity::class.java)
        // Each extra may be null when pendingResult or its Card is missing, and these key strings
        // must match the ones the receiving activity reads.
        intent.putExtra("card_id_key", pendingResult?.Card?.id)
        intent.putExtra("from_flag_key", 1)
        intent.putExtra("card_name", pendingResult?.Card?.name)
        intent.putExtra("card_id", pendingResult?.Card?.seq)
        intent.putExtra("card_type", pendingResult?.Card?.cardType)
        intent.putExtra("INTENT_FROM_SINGLE_ALARM",fromSingleAlarm)
        context.startActivity(intent)
    }

    override fun onAddStop() {

    }


}
