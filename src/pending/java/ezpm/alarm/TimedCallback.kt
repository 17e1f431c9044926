package ezpm.alarm

import com.hikvision.hikconnect.axiom2.http.bean.RacmCap
import hik.business.os.convergence.feature.alarmhost.service.AlarmModuleServiceImpl
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import kotlin.jvm.internal.Ref

/**
 * The constructor overload fixes the variant. Model-first handles list results (variant 0);
 * ref-first handles RacmCap results (variant 1).
 */
class TimedCallback : Function1<Any?, Any?> {
    val variant: Int
    val deviceModel: SiteDeviceModel
    val timeRef: Ref.LongRef

    constructor(deviceModel: SiteDeviceModel, timeRef: Ref.LongRef) {
        this.variant = 0
        this.deviceModel = deviceModel
        this.timeRef = timeRef
    }

    constructor(timeRef: Ref.LongRef, deviceModel: SiteDeviceModel) {
        this.variant = 1
        this.timeRef = timeRef
        this.deviceModel = deviceModel
    }

    override fun invoke(p1: Any?): Any? {
        return when (this.variant) {
            // A p1 of the wrong type throws ClassCastException before the handler runs.
            0 -> AlarmModuleServiceImpl.onListResult(this.deviceModel, this.timeRef, p1 as List<*>)
            else -> AlarmModuleServiceImpl.onRacmCapResult(this.timeRef, this.deviceModel, p1 as RacmCap)
        }
    }
}
