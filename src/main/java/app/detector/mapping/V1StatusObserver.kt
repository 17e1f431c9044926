/*
 * Collects several responses into the presenter and a shared holder, then binds them once the
 * stream ends. onNext sorts each item by its runtime type. Host status and zone config go onto the
 * presenter, each listed detector item response puts its inner object into resultHolder.element,
 * and any other type is ignored. onComplete binds the first zone of the host status with the zone
 * config and the stored detector object. If the zone or the config is missing, it ends the refresh
 * and shows the error page instead.
 */
package app.detector.mapping

import ezpm.subscriber.BaseISAPISubscriber
import com.hikvision.hikconnect.axiom2.external.DetectorStatusActivity
import com.hikvision.hikconnect.axiom2.external.DetectorStatusV1Presenter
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
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import kotlin.jvm.internal.Ref

class V1StatusObserver(val presenter: DetectorStatusV1Presenter, val resultHolder: Ref.ObjectRef<Any?>, activity: DetectorStatusActivity) : BaseISAPISubscriber<Any>(activity) {

    override fun onComplete() {
        // The zone and the config must both be non-null, but a null resultHolder.element does not
        // stop binding.
        presenter.alarmHostStatus?.zoneList?.getOrNull(0)?.Zone?.let {
            presenter.zoneConfig?.let { config ->
                presenter.bindZone(it, config, resultHolder.element)
                // This return leaves onComplete itself, not just the lambda, so the error page
                // below is skipped after a successful bind.
                return
            }
        }
        presenter.view.onRefreshComplete()
        presenter.view.showErrorPage()
    }

    /**
     * Unlike the other observers, this one shows the error page before calling the base handler.
     */
    override fun onError(e: Throwable) {
        presenter.view.onRefreshComplete()
        presenter.view.showErrorPage()
        super.onError(e)
    }

    override fun onNext(t: Any) {
        // Each detector response overwrites the holder, so if several arrive, only the last one
        // reaches bindZone.
        when (t) {
            is AlarmHostStatusResp -> presenter.alarmHostStatus=t.alarmHostStatus
            is ZoneItemConfigInfo -> presenter.zoneConfig=t.Zone
            is PircamItemResp -> resultHolder.element=t.pircam
            is PanicButtonItemResp -> resultHolder.element=t.panicButton
            is MagneticContactItemResp -> resultHolder.element=t.magneticContact
            is SlimMagneticContactItemResp -> resultHolder.element=t.slimMagneticContact
            is PassiveInfraredDetectorItemResp -> resultHolder.element=t.passiveInfraredDetector
            is CurtainInfraredDetectorItemResp -> resultHolder.element=t.curtainInfraredDetector
            is IndoorDualTechnologyDetectorItemResp -> resultHolder.element=t.indoorDualTechnologyDetector
            is GlassBreakDetectorItemResp -> resultHolder.element=t.glassBreakDetector
            is MagnetShockItemResp -> resultHolder.element=t.magneticShock
            is WaterLeakItemResp -> resultHolder.element=t.waterLeakItem
            is WirelessGlassBreakItemResp -> resultHolder.element=t.wirelessGlassBreak
            is WirelessSmokeItemResp -> resultHolder.element=t.wirelessSmoke
            is TemperatureHumidityDetectorItemResp -> resultHolder.element=t.temperatureHumidityDetector
        }
    }

}
