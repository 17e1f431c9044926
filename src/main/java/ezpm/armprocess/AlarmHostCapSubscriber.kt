/*
 * Turns the alarm host's status-condition capability response into the device list held in
 * AlarmHostStatusManager, then either reports success at once or goes on to the paged status
 * request. onNext writes its results into the manager's shared state (deviceList, needsRefresh,
 * pageIndex) and sets that state before it calls requestPagedDeviceStatus. The flag passed to
 * onSuccess is true only on the remote-control path. onFailure, if given, runs after the base
 * class's error handling.
 */
package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondCapResp
import ezpm.armprocess.AlarmHostStatusManager.requestPagedDeviceStatus
import ezpm.armprocess.AlarmHostStatusManager.extDevItems as deviceList
import ezpm.armprocess.AlarmHostStatusManager.pagingMode as needsRefresh
import ezpm.armprocess.AlarmHostStatusManager.pageIndex
import ezpm.armprocess.AlarmHostStatusManager.queryDevType as targetType
import ezpm.extdevice.ExtDevItem
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView

/**
 * Rebuilds AlarmHostStatusManager.extDevItems (deviceList here) from the capability response,
 * keeping only types that match targetType (the manager's queryDevType). It then resets paging and
 * moves on to building the status condition (requestPagedDeviceStatus).
 */
class AlarmHostCapSubscriber(
    presenter: PresenterView,
    val onSuccess: (isRemoteHandling: Boolean) -> Any?,
    val onFailure: (() -> Any?)?
) :
    BaseISAPISubscriber<AlarmHostStatusCondCapResp>(presenter) {
    /**
     * The base error handling runs first and the optional failure callback runs after it. The
     * manager's device list is not touched on this path.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        onFailure?.invoke()
    }

    override fun onNext(resp: AlarmHostStatusCondCapResp) {
        val condition = resp.alarmHostStatusCond
        // The list is emptied on every response, so items from an earlier query never mix with
        // this one. A null condition leaves the list empty and sets needsRefresh to false.
        deviceList.clear()
        // needsRefresh is true only when the condition carries a remote field at all, whatever
        // that field contains. It decides which branch runs at the end of this method.
        needsRefresh = resp.alarmHostStatusCond?.remote != null
        // Int.MAX_VALUE selects every device type
        if (targetType == Int.MAX_VALUE || targetType == ExtDevType.Detector.number) {
            // A missing condition, field or opt list short-circuits to null and adds nothing. An
            // empty list is skipped by the isNotEmpty check.
            resp.alarmHostStatusCond?.relatedZoneNo?.opt?.map {
                ExtDevItem(it, ExtDevType.Detector)
            }?.toMutableList()?.run {
                if (this.isNotEmpty()) {
                    deviceList += this
                }
            }
        }
        if (targetType == Int.MAX_VALUE || targetType == ExtDevType.IPCZone.number) {
            resp.alarmHostStatusCond?.relatedChannelID?.opt?.map {
                ExtDevItem(it, ExtDevType.IPCZone)
            }?.run {
                if (this.isNotEmpty()) {
                    deviceList += this
                }
            }
        }
        if (targetType == Int.MAX_VALUE || targetType == ExtDevType.KeyPad.number) {
            resp.alarmHostStatusCond?.relatedkeypadNo?.opt?.map {
                ExtDevItem(it, ExtDevType.KeyPad)
            }?.toMutableList()?.run {
                if (this.isNotEmpty()) {
                    deviceList += this
                }
            }
        }
        if (targetType == Int.MAX_VALUE || targetType == ExtDevType.RemoteControl.number) {
            resp.alarmHostStatusCond?.relatedRemoteNo?.opt?.map {
                ExtDevItem(it, ExtDevType.RemoteControl)
            }?.run {
                if (this.isNotEmpty()) {
                    deviceList += this
                }
            }
        }
        if (targetType == Int.MAX_VALUE || targetType == ExtDevType.CardReader.number) {
            resp.alarmHostStatusCond?.relatedCardReaderNo?.opt?.map {
                ExtDevItem(it, ExtDevType.CardReader)
            }?.run {
                if (this.isNotEmpty()) {
                    deviceList += this
                }
            }
        }
        if (targetType == Int.MAX_VALUE || targetType == ExtDevType.Siren.number) {
            resp.alarmHostStatusCond?.relatedSirenNo?.opt?.map {
                ExtDevItem(it, ExtDevType.Siren)
            }?.run {
                if (this.isNotEmpty()) {
                    deviceList += this
                }
            }
        }
        if (targetType == Int.MAX_VALUE || targetType == ExtDevType.Repeater.number) {
            resp.alarmHostStatusCond?.relatedRepeaterNo?.opt?.map {
                ExtDevItem(it, ExtDevType.Repeater)
            }?.run {
                if (this.isNotEmpty()) {
                    deviceList += this
                }
            }
        }
        if (targetType == Int.MAX_VALUE || targetType == ExtDevType.OutputModule.number) {
            resp.alarmHostStatusCond?.relatedOutputModNo?.opt?.map {
                ExtDevItem(it, ExtDevType.OutputModule)
            }?.run {
                if (this.isNotEmpty()) {
                    deviceList += this
                }
            }
        }
        if (targetType == Int.MAX_VALUE || targetType == ExtDevType.Output.number) {
            resp.alarmHostStatusCond?.relatedOutputNo?.opt?.map {
                ExtDevItem(it, ExtDevType.Output)
            }?.run {
                if (this.isNotEmpty()) {
                    deviceList += this
                }
            }
        }
        if (targetType == Int.MAX_VALUE || targetType == ExtDevType.ExtensionModule.number) {
            resp.alarmHostStatusCond?.relatedExtensionModuleNo?.opt?.map {
                ExtDevItem(it, ExtDevType.ExtensionModule)
            }?.run {
                if (this.isNotEmpty()) {
                    deviceList += this
                }
            }
        }
        if (targetType == Int.MAX_VALUE || targetType == ExtDevType.Transmitter.number) {
            resp.alarmHostStatusCond?.relatedTransmitterNo?.opt?.map {
                ExtDevItem(it, ExtDevType.Transmitter)
            }?.run {
                if (this.isNotEmpty()) {
                    deviceList += this
                }
            }
        }
        // Paging restarts from 0 for the newly built list before any status request below.
        pageIndex = 0
        when (targetType) {
            // For a remote-control query with no remote condition, onSuccess(true) is called and
            // the method returns without making a status request.
            ExtDevType.RemoteControl.number -> {
                if (!needsRefresh) {
                    onSuccess.invoke(true)
                    return
                }
                requestPagedDeviceStatus()
            }

            // For an all-types query with no remote condition, onSuccess(false) is called.
            // requestPagedDeviceStatus still runs in both cases.
            Int.MAX_VALUE -> {
                if (!needsRefresh) {
                    onSuccess.invoke(false)
                }
                requestPagedDeviceStatus()
            }

            else -> {
                // Any other single type always goes on to the status request, without calling
                // onSuccess here.
                requestPagedDeviceStatus()
            }
        }
    }
}
