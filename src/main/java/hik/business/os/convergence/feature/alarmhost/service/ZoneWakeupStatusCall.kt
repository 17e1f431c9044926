package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * zoneId goes to getZoneWakeupStatus along with deviceId unchanged on every invocation.
 */
class ZoneWakeupStatusCall(
    private val deviceId: String,
    private val zoneId: Int
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): f0<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .getZoneWakeupStatus(deviceId, zoneId)
}
