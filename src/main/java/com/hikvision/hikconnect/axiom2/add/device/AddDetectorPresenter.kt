/*
 * Specializes AddDevicePresenter for zone detectors, with ZoneItemConfigInfo as the result type.
 * The add mode goes out in a ZoneModReq, createStatusRequest fetches the zone add status, and
 * parseResult returns just Zone.status. onAddStart opens zone settings for the zone in
 * pendingResult. onAddStop opens the device screen for this sequence as type "Detector", with the
 * receiver module details.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModReq
import app.adddevice.DeviceControlCallback
import ezpm.cache2.DeviceNavigator
import ezpm.devicesetup.DeviceTaskHandler
import io.reactivex.Observable

class AddDetectorPresenter @JvmOverloads constructor(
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
) : AddDevicePresenter<ZoneItemConfigInfo>(cb, context, sequence, deviceType, wirelessRecvAddress, keypadAddress,
    cardReaderAddress, recvType, recvID, userID, asyncFlag, isFromAlarm) {

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<*> {
        return Axiom2HttpUtil.setZoneMode(mDeviceId, ZoneModReq().apply {
            zoneMode = addMod
        })
    }

    override fun createStatusRequest(): Observable<*> {
        return Axiom2HttpUtil.getAddZoneAsync(mDeviceId)
    }

    override fun parseResult(result: Any?): Array<String?> {
        result as ZoneItemConfigInfo?
        val status = result?.Zone?.status
        return arrayOf(status)
    }

    override fun onAddStart() {
        // If pendingResult, Zone or zoneID is null, no screen opens. Otherwise the id goes through
        // toInt, and because of the !!, detectorType must be present or a NullPointerException is
        // thrown; a null deviceType is passed as an empty string.
        pendingResult?.Zone?.zoneID?.toInt()?.let {
            DeviceTaskHandler.startZoneSettingActivity(
                context,
                it,
                pendingResult?.Zone?.detectorType!!,
                null,
                deviceType ?: "",
                null,
                singleAlarm = fromSingleAlarm
            )
        }

    }

    override fun onAddStop() {
        // As in the card reader presenter, a null sequence here throws NullPointerException
        // through !!.
        DeviceNavigator.startRefactoryDevice(
            context,
            deviceType,
            sequence!!,
            "Detector",
            receiverModuleType = recvType,
            deviceReceiverModuleId = recvId,
            fromSingleAlarm = fromSingleAlarm
        )
    }


}
