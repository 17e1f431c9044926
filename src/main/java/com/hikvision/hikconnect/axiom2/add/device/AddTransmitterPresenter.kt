/*
 * Runs the transmitter version of the add-device flow against mDeviceId. Here buildRequest hands
 * the AsyncAddModeReq to setTransmitterCtrlMode without wrapping it. getCurrentAddAsyncTransmitter
 * reports progress, and parseResult keeps TransmitterResp.status. onAddStart picks the next screen
 * by deviceType: the two DS_PM1_I16O2 model strings open transmitter settings, and any other type
 * opens zone settings for the transmitter's first zone. onAddStop goes to startRefactoryDevice
 * with the "Transmitter" label.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import app.adddevice.DeviceControlCallback
import ezpm.cache2.DeviceNavigator
import ezpm.devicesetup.DeviceTaskHandler
import app.router.RouterFacade
import io.reactivex.Observable

class AddTransmitterPresenter @JvmOverloads constructor(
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
) : AddDevicePresenter<TransmitterResp>(cb, context, sequence, deviceType, wirelessRecvAddress, keypadAddress,
    cardReaderAddress, recvType, recvID, userID, asyncFlag, isFromAlarm) {

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<*> {
        return Axiom2HttpUtil.setTransmitterCtrlMode(mDeviceId, addMod)
    }

    override fun createStatusRequest(): Observable<*> {
        return Axiom2HttpUtil.getCurrentAddAsyncTransmitter(mDeviceId)
    }

    /**
     * Always returns a one-element array. A null reply gives [null], and a reply of another type
     * throws ClassCastException.
     */
    override fun parseResult(o: Any?): Array<String?> {
        return arrayOf((o as TransmitterResp?)?.status)
    }

    override fun onAddStart() {
        // pendingResult is read once into a local, and both branches use that same reference.
        val pendingTransmitterInfo = pendingResult
        // Only the first zone's ID is used. An empty or null zoneList gives null, which the zone
        // branch turns into 0.
        val zoneId: Int? = pendingTransmitterInfo?.zoneList?.firstOrNull()?.zoneID
        when(this.deviceType) {
            ExtDeviceModelEnum.DS_PM1_I16O2_WE.modelStr, ExtDeviceModelEnum.DS_PM1_I16O2_WB.modelStr -> {
                RouterFacade.openTransmitterSettings(
                    pendingTransmitterInfo?.transmitterId,
                    context,
                    deviceType,
                    pendingTransmitterInfo?.name,
                    pendingTransmitterInfo?.seq,
                    true,
                    null,
                    fromSingleAlarm = fromSingleAlarm
                )
            }
            else -> {
                // A null deviceType is passed as "". Example: for a model outside the two listed,
                // zoneList [{zoneID 5}, {zoneID 7}] opens zone 5, and no zones opens zone 0.
                DeviceTaskHandler.startZoneSettingActivity(
                    context,
                    zoneId ?: 0,
                    "transmitter",
                    null,
                    deviceType ?: "",
                    null,
                    transmitterId = pendingTransmitterInfo?.transmitterId,
                    fromAdd = true,
                    singleAlarm = fromSingleAlarm
                )
            }
        }
    }

    override fun onAddStop() {
        // sequence must be non-null here, because !! throws NullPointerException otherwise.
        DeviceNavigator.startRefactoryDevice(context, deviceType, sequence!!, "Transmitter", fromSingleAlarm = fromSingleAlarm)
    }

}
