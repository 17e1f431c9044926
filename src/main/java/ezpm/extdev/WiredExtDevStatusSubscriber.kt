/*
 * Reads an alarm host status response for one wired extension device and picks the status entry
 * that matches the device type. It copies that entry's output and zone ids into the matching
 * DeviceInfo in AlarmHostStatusManager.allIds and into the WiredExtDevActivity. The presenter's
 * view is cast to that activity throughout. onNext ends by asking the presenter to load status for
 * the collected ids, while errors only end the activity's refresh.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevPresenter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import ezpm.armprocess.AlarmHostStatusManager
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Kablolu genişleme cihazının durum yanıtını işler; cihazın çıkış ve bölge kimliklerini
 * `DeviceInfo` nesnesinde ve [WiredExtDevActivity] üzerinde günceller.
 */
class WiredExtDevStatusSubscriber(
    private val deviceType: String?,
    private val presenter: WiredExtDevPresenter,
    viewCallback: ViewCallback?
) : BaseISAPISubscriber<Any>(viewCallback) {

    /**
     * Hata işleme yöntemi:
     * - Eğer bir hata olursa, görünüm yenileme işlemi tamamlanır.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        (presenter.view as WiredExtDevActivity).refreshComplete()
    }

    /**
     * Veri işleme yöntemi:
     * - Cihaz durumu verilere göre güncellenir.
     * - Gerekli çıkış ve girdi bölgeleri güncellenir.
     */
    override fun onNext(o: Any) {
        // Any payload other than AlarmHostStatusResp makes this cast throw.
        val alarmHostStatusResp: AlarmHostStatusResp = o as AlarmHostStatusResp
        val view = presenter.view
        // These stay null unless the response holds the matching list, and a null is passed on
        // unchanged.
        var outputIds: ArrayList<Int>? = null
        var zoneIds: ArrayList<Int>? = null
        var monitoringDevStatus: AlarmHostStatusResp.ExtDevStatusInfo? = null
        var zone: ZoneStatusResp? = null
        // Types are tested in this order, and only the first entry of each list is used; detectors
        // fill zone, and the other kinds fill monitoringDevStatus.
        if (ExtDevType.Transmitter.type.contains(deviceType)) {
            monitoringDevStatus =
                alarmHostStatusResp.alarmHostStatus?.exDevStatus?.transmitterList
                    ?.firstOrNull()?.transmitter
        } else if (ExtDevType.KeyPad.type.contains(deviceType)) {
            monitoringDevStatus =
                alarmHostStatusResp.alarmHostStatus?.exDevStatus?.keypadList?.firstOrNull()?.keypad
        } else if (ExtDevType.Detector.type.contains(deviceType)) {
            zone = alarmHostStatusResp.alarmHostStatus?.zoneList?.firstOrNull()?.Zone
        } else if (ExtDevType.ExtensionModule.type.contains(deviceType)) {
            monitoringDevStatus =
                alarmHostStatusResp.alarmHostStatus?.extensionList?.firstOrNull()?.extensionModule
        }
        // With no match the refresh is ended here, yet the code below still runs and loads status
        // with both id lists null.
        if (monitoringDevStatus == null && zone == null) {
            (view as WiredExtDevActivity).refreshComplete()
        }
        monitoringDevStatus?.let { status ->
            val findDevice: DeviceInfo? = AlarmHostStatusManager.allIds.find { deviceInfo ->
                deviceInfo.typeEnum.type.contains(deviceType) == true && (deviceInfo.id == status.id)
            }
            status.outputList?.let {
                // The device's list is created if missing and then cleared, so afterwards it holds
                // exactly this response's output ids, duplicates included.
                if (findDevice?.externalOutputIdList == null) {
                    findDevice?.externalOutputIdList = ArrayList()
                }
                outputIds = ArrayList()
                findDevice?.externalOutputIdList?.clear()
                for (output in it) {
                    // Outputs with a null outputID are skipped.
                    output.outputID?.toInt()?.let { outputId ->
                        findDevice?.externalOutputIdList?.add(outputId)
                        outputIds?.add(outputId)
                    }
                }
            }
            status.zoneList?.let {
                if (findDevice?.externalZoneLidList == null) {
                    findDevice?.externalZoneLidList = ArrayList()
                }
                zoneIds = ArrayList()
                // Zone ids follow the same replace-not-merge rule as the outputs.
                findDevice?.externalZoneLidList?.clear()
                for (externalZone in it) {
                    externalZone.zoneID?.toInt()?.let { zoneID ->
                        findDevice?.externalZoneLidList?.add(zoneID)
                        zoneIds?.add(zoneID)
                    }
                }
            }
        } ?: zone?.let {
            val findDevice: DeviceInfo? = AlarmHostStatusManager.allIds.find { deviceInfo ->
                deviceInfo.typeEnum.type.contains(deviceType) == true && (deviceInfo.id == it.id)
            }
            // Without an inputList, zoneIds stays null and the device's zone list keeps its old
            // contents.
            it.inputList?.let { inputList ->
                if (findDevice?.externalZoneLidList == null) {
                    findDevice?.externalZoneLidList = ArrayList()
                }
                zoneIds = ArrayList()
                findDevice?.externalZoneLidList?.clear()
                for (inputZone in inputList) {
                    inputZone.inputZoneID?.toInt()?.let { inputZoneID ->
                        findDevice?.externalZoneLidList?.add(inputZoneID)
                        zoneIds?.add(inputZoneID)
                    }
                }
            }
        }
        (view as WiredExtDevActivity).apply {
            // The activity fields are overwritten even when null, and the same lists then go to
            // loadDeviceStatus with the trailing 3 passed through as is.
            this.outputIds = outputIds
            this.zoneIds = zoneIds
            getPresenter().loadDeviceStatus(zoneIds, outputIds, 3)
        }
    }
}
