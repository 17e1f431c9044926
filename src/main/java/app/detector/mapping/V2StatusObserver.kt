/*
 * Turns the first IPC zone of the host status into a ZoneStatusInfo. It then derives the zone
 * config, the zone status and the detector info through static helpers on
 * DetectorStatusV2Presenter and binds all three to the presenter. Errors end the refresh and show
 * the error page.
 */
package app.detector.mapping

import ezpm.subscriber.BaseISAPISubscriber
import com.hikvision.hikconnect.axiom2.external.DetectorStatusActivity
import com.hikvision.hikconnect.axiom2.external.DetectorStatusV2Presenter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfo

class V2StatusObserver(val presenter: DetectorStatusV2Presenter, activity: DetectorStatusActivity) : BaseISAPISubscriber<AlarmHostStatusResp>(activity) {

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.onRefreshComplete()
        presenter.view.showErrorPage()
    }

    override fun onNext(t: AlarmHostStatusResp) {
        val alarmHostStatus = t.alarmHostStatus
        // A missing status or an empty list gives null here, and the null still goes to the
        // helpers and bindZone, since onNext has no error-page branch.
        val zoneStatusInfo: ZoneStatusInfo? = alarmHostStatus?.ipcZoneList?.getOrNull(0)?.convertToZoneStatus()
        var zoneConfig = DetectorStatusV2Presenter.toZoneConfig(zoneStatusInfo)
        var zoneStatus = DetectorStatusV2Presenter.toZoneStatusResp(zoneStatusInfo)
        // The detector type from the zone config is preferred, and
        // presenter.deviceInfo.detectorType is used only when it is null.
        var detectorStatusInfo = DetectorStatusV2Presenter.getDetectorStatusInfo(zoneStatusInfo, zoneConfig.detectorType ?: presenter.deviceInfo.detectorType?.value)
        presenter.bindZone(zoneStatus, zoneConfig, detectorStatusInfo)
    }

}
