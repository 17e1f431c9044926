/*
 * Runs the siren version of the add-device flow against mDeviceId and also declares
 * AddDeviceContract.Presenter. The add mode goes out inside a SirenModReq via setSirenMode,
 * getAddSirenAsync reports progress, and parseResult keeps Siren.status. onAddStart opens siren
 * settings for the siren in pendingResult. onAddStop goes to startRefactoryDevice with the "Siren"
 * label. Both pass fromSingleAlarm along.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.SirenModReq
import app.adddevice.DeviceControlCallback
import ezpm.cache2.DeviceNavigator
import io.reactivex.Observable

class AddSirenPresenter @JvmOverloads constructor(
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
) : AddDevicePresenter<ConfigSirenItemInfo>(cb, context, sequence, deviceType, wirelessRecvAddress, keypadAddress,
    cardReaderAddress, recvType, recvID, userID, asyncFlag, isFromAlarm), AddDeviceContract.Presenter {

    override fun buildRequest(addMod: AsyncAddModeReq): Observable<*> {
        val req = SirenModReq().apply {
            sirenMode = addMod
        }
        return Axiom2HttpUtil.setSirenMode(mDeviceId, req)
    }

    override fun createStatusRequest(): Observable<*> {
        return Axiom2HttpUtil.getAddSirenAsync(mDeviceId)
    }

    /**
     * A null reply or Siren gives [null], and any reply that is not a ConfigSirenItemInfo throws
     * ClassCastException.
     */
    override fun parseResult(o: Any?) =  arrayOf((o as ConfigSirenItemInfo?)?.Siren?.status)

    /**
     * Name, seq and sirenColor are forwarded to the settings screen. Each is null when
     * pendingResult or Siren is null, and the launch still happens. Flag 1: the settings page is
     * opened from adding.
     */
    override fun onAddStart() {
        // The id is read the same null-safe way, so it too may reach the settings screen as null.
        val sirenId = pendingResult?.Siren?.id
        val devName = pendingResult?.Siren?.name
        val devSeq = pendingResult?.Siren?.seq
        val sirenColor = pendingResult?.Siren?.sirenColor
        DeviceNavigator.startSirenSetting(context, sirenId, deviceType, devName, devSeq, sirenColor,
            flagKey = 1, alarm = fromSingleAlarm)
    }

    override fun onAddStop() {
        // sequence must be non-null, because !! throws NullPointerException otherwise. recvType
        // and recvId may be null.
        DeviceNavigator.startRefactoryDevice(context, deviceType, sequence!!,
            "Siren", receiverModuleType = recvType, deviceReceiverModuleId = recvId, fromSingleAlarm = fromSingleAlarm)
    }

}
