package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView

/**
 * The reply of AlarmHostStatusManager.requestExternalDeviceStatus (one page of the external device
 * status query, its one builder passes kind 2). Written from its caller and the manager: each page's
 * devices go into the manager's per-type lists (DeviceInfo.copyFromZone / copyFromExtDev) and to the
 * bound list view; the next page is asked for while the query has more (the manager's page sizes),
 * and the last page marks the device loaded and ends the load as ArmCallbackObserver ends its list
 * (showProgress) plus loadFinish(true). A failure ends the load with loadFinish(false).
 */
class StatusRespObserver(
    val statusView: PresenterView?,
    val kind: Int
) : BaseISAPISubscriber<AlarmHostStatusResp>(statusView) {

    override fun onNext(resp: AlarmHostStatusResp) {
        val manager = AlarmHostStatusManager
        val status = resp.alarmHostStatus
        val listener = manager.listenerMap[statusView]
        // A new query starts at page 0: the lists of an earlier query are replaced.
        if (manager.pageIndex == 0) {
            manager.zoneIds.clear()
            manager.ipcZoneIds.clear()
            manager.keyPadIds.clear()
            manager.remoteControlList.clear()
            manager.cardReaderIds.clear()
            manager.sirenIds.clear()
            manager.repeaterIds.clear()
            manager.outputModuleList.clear()
            manager.outputIds.clear()
            manager.extensionModuleIds.clear()
            manager.transmitterIds.clear()
        }
        val zones = status?.zoneList.orEmpty().mapNotNull { item ->
            val zone = item.Zone ?: return@mapNotNull null
            DeviceInfo(ExtDevType.Detector, zone.id ?: 0).apply { copyFromZone(zone) }
        }
        val ipcZones = status?.ipcZoneList.orEmpty().map { ipcZone ->
            DeviceInfo(ExtDevType.IPCZone, ipcZone.channelID ?: 0).apply { copyFromZone(ipcZone.convertToZoneStatusResp()) }
        }
        val exDev = status?.exDevStatus
        val keypads = exDev?.keypadList.orEmpty().mapNotNull { toDeviceInfo(ExtDevType.KeyPad, it.keypad) }
        val remotes = exDev?.remoteList.orEmpty().mapNotNull { toDeviceInfo(ExtDevType.RemoteControl, it.remote) }
        val cardReaders = exDev?.cardReaderList.orEmpty().mapNotNull { toDeviceInfo(ExtDevType.CardReader, it.cardReader) }
        val sirens = exDev?.sirenList.orEmpty().mapNotNull { toDeviceInfo(ExtDevType.Siren, it.siren) }
        val repeaters = exDev?.repeaterList.orEmpty().mapNotNull { toDeviceInfo(ExtDevType.Repeater, it.repeater) }
        val outputModules = exDev?.outputModList.orEmpty().mapNotNull { toDeviceInfo(ExtDevType.OutputModule, it.outputMod) }
        val outputs = exDev?.outputList.orEmpty().mapNotNull { item ->
            toDeviceInfo(ExtDevType.Output, item.output)?.apply {
                // DeviceStatusSubscriber finds outputs by outputId and switches outputStatus.
                outputId = item.output?.id
                outputStatus = item.output?.status
            }
        }
        val transmitters = exDev?.transmitterList.orEmpty().mapNotNull { toDeviceInfo(ExtDevType.Transmitter, it.transmitter) }
        val extensionModules = status?.extensionList.orEmpty().mapNotNull { toDeviceInfo(ExtDevType.ExtensionModule, it.extensionModule) }

        manager.zoneIds.addAll(zones)
        manager.ipcZoneIds.addAll(ipcZones)
        manager.keyPadIds.addAll(keypads)
        manager.remoteControlList.addAll(remotes)
        manager.cardReaderIds.addAll(cardReaders)
        manager.sirenIds.addAll(sirens)
        manager.repeaterIds.addAll(repeaters)
        manager.outputModuleList.addAll(outputModules)
        manager.outputIds.addAll(outputs)
        manager.extensionModuleIds.addAll(extensionModules)
        manager.transmitterIds.addAll(transmitters)

        if (listener != null) {
            if (zones.isNotEmpty()) listener.showDetectorList(zones)
            if (keypads.isNotEmpty()) listener.showKeypadList(keypads)
            if (remotes.isNotEmpty()) listener.showRemoteList(remotes)
            if (cardReaders.isNotEmpty()) listener.showCardReaderList(cardReaders)
            if (sirens.isNotEmpty()) listener.showSirenList(sirens)
            if (outputs.isNotEmpty()) listener.showOutputList(outputs)
            if (extensionModules.isNotEmpty()) listener.showExtensionList(extensionModules)
            if (transmitters.isNotEmpty()) listener.showTransmitterList(transmitters)
            // Each device's sub-system ids go to the view, as MainPresenterSubscriber does for the
            // devices still without a sub-system name.
            for (device in zones + ipcZones + keypads + remotes + cardReaders + sirens + repeaters +
                outputModules + outputs + extensionModules + transmitters) {
                listener.updateDeviceStatus(device, device.subSysId)
            }
        }

        // Items loaded so far: the first page holds firstPageSize, every later one pageSize.
        val loaded = manager.firstPageSize + manager.pageIndex * manager.pageSize
        val hasMore = if (manager.newApiEnabled) {
            loaded < (status?.pagingQueryResult?.totalMatches ?: 0)
        } else {
            loaded < manager.extDevItems.size
        }
        if (hasMore) {
            manager.pageIndex++
            if (manager.newApiEnabled) {
                manager.queryDeviceStatusPage(manager.queryDevType)
            } else {
                manager.requestPagedDeviceStatus()
            }
            return
        }
        manager.mergeAllDeviceLists()
        manager.deviceLoadedMap[manager.deviceId] = true
        listener?.showProgress()
        listener?.loadFinish(true)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        AlarmHostStatusManager.listenerMap[statusView]?.loadFinish(false)
    }

    private fun toDeviceInfo(type: ExtDevType, info: AlarmHostStatusResp.ExtDevStatusInfo?): DeviceInfo? {
        info ?: return null
        return DeviceInfo(type, info.id ?: 0).apply { copyFromExtDev(info) }
    }
}
