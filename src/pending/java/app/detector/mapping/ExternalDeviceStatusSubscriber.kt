/*
 * Gathers an external device's host status, zone config, capability and detector details from one
 * stream of mixed responses, then shows them together. onNext sorts each emission by its type into
 * presenter fields or the shared zoneCapRef, and onComplete builds the detector view from those
 * fields. If several detector responses arrive, the last one is the result kept. On error the view
 * shows either a load failure or just closes the dialog, based on presenter.silentLoading. Both
 * terminal paths clear that flag.
 */
package app.detector.mapping

import com.hikvision.hikconnect.axiom2.external.ExternalDeviceActivity
import com.hikvision.hikconnect.axiom2.external.ExternalDevicePresenter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import ezpm.subscriber.BaseISAPISubscriber
import kotlin.jvm.internal.Ref

/**
 * Collects the host status, zone config and detector details of an external device
 * and hands them to the activity once the stream completes.
 */
class ExternalDeviceStatusSubscriber(
    val presenter: ExternalDevicePresenter,
    val zoneCapRef: Ref.ObjectRef<ZoneCapResp?>,
    activity: ExternalDeviceActivity
) : BaseISAPISubscriber<Any>(activity) {
    override fun onNext(obj: Any) {
        // Some detector types read their LED status into this view when they are handled.
        val exDeviceActivity = presenter.deviceView
        when (obj) {
            is AlarmHostStatusResp -> {
                // The host status is kept until onComplete, which takes the first zone from it.
                presenter.alarmHostStatus = obj.alarmHostStatus
            }
            is ZoneItemConfigInfo -> {
                presenter.zoneConfig = obj.Zone
            }
            is PircamItemResp -> {
                val sensitivityLevel = obj.pircam?.sensitivityLevel
                // Every detector branch writes to the same cachedResult, so a later detector
                // response replaces an earlier one.
                presenter.cachedResult = obj.pircam
                obj.pircam?.getLEDStatus(exDeviceActivity)
            }
            is PanicButtonItemResp -> {
                val sensitivityLevel = obj.panicButton?.sensitivityLevel
                presenter.cachedResult = obj.panicButton
            }
            is MagneticContactItemResp -> {
                val sensitivityLevel = obj.magneticContact?.sensitivityLevel
                presenter.cachedResult = obj.magneticContact
            }
            is SlimMagneticContactItemResp -> {
                val sensitivityLevel = obj.slimMagneticContact?.sensitivityLevel
                presenter.cachedResult = obj.slimMagneticContact
                obj.slimMagneticContact?.getLEDStatus(exDeviceActivity)
            }
            is PassiveInfraredDetectorItemResp -> {
                val sensitivityLevel = obj.passiveInfraredDetector?.sensitivityLevel
                presenter.cachedResult = obj.passiveInfraredDetector
                obj.passiveInfraredDetector?.getLEDStatus(exDeviceActivity)
            }
            is CurtainInfraredDetectorItemResp -> {
                val sensitivityLevel = obj.curtainInfraredDetector?.sensitivityLevel
                presenter.cachedResult = obj.curtainInfraredDetector
                obj.curtainInfraredDetector?.getLEDStatus(exDeviceActivity)
            }
            is IndoorDualTechnologyDetectorItemResp -> {
                val sensitivityLevel = obj.indoorDualTechnologyDetector?.sensitivityLevel
                presenter.cachedResult = obj.indoorDualTechnologyDetector
                obj.indoorDualTechnologyDetector?.getLEDStatus(exDeviceActivity)
            }
            is GlassBreakDetectorItemResp -> {
                val sensitivityLevel = obj.glassBreakDetector?.sensitivityLevel
                presenter.cachedResult = obj.glassBreakDetector
                obj.glassBreakDetector?.getLEDStatus(exDeviceActivity)
            }
            is MagnetShockItemResp -> {
                // The branches from here on only store the detector and do not read any LED
                // status.
                presenter.cachedResult = obj.magneticShock
            }
            is WaterLeakItemResp -> {
                presenter.cachedResult = obj.waterLeakItem
            }
            is WirelessGlassBreakItemResp -> {
                presenter.cachedResult = obj.wirelessGlassBreak
            }
            is WirelessSmokeItemResp -> {
                presenter.cachedResult = obj.wirelessSmoke
            }
            is TemperatureHumidityDetectorItemResp -> {
                presenter.cachedResult = obj.temperatureHumidityDetector
            }
            is ZoneCapResp -> {
                // The zone capability goes into the caller's ObjectRef, not a presenter field, so
                // the code that created this subscriber can read it after the stream ends.
                zoneCapRef.element = obj
            }
        }
    }

    override fun onComplete() {
        val exDeviceActivity = presenter.deviceView
        // The dialog is closed before showDetectorInfo, so the detector view is drawn without it.
        exDeviceActivity.dismissWaitingDialog()
        val hostStatus = presenter.alarmHostStatus
        // The zone is taken only from a non-empty zone list; with a null or empty list, or no host
        // status, null is passed.
        exDeviceActivity.showDetectorInfo(
            hostStatus?.zoneList?.takeIf { it.isNotEmpty() }?.get(0)?.Zone,
            presenter.zoneConfig,
            1,
            presenter.cachedResult
        )
        // Clearing the flag here means the next load starts out as a non-silent one unless the
        // presenter sets the flag again.
        presenter.silentLoading = false
    }

    override fun onError(th: Throwable) {
        val exDeviceActivity = presenter.deviceView
        // When silentLoading is set, the view shows a load failure; otherwise only the waiting
        // dialog is closed.
        if (presenter.silentLoading) {
            exDeviceActivity.showLoadFailed()
        } else {
            exDeviceActivity.dismissWaitingDialog()
        }
        // The flag is cleared after the base class handles the error, so super.onError still sees
        // the state the load ran with.
        super.onError(th)
        presenter.silentLoading = false
    }
}
