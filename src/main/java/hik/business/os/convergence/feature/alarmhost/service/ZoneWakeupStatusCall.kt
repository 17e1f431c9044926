/*
 * Reads the wakeup status of one zone on a device; the device and zone ids are bound now and sent
 * through the bean's API when invoked.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class ZoneWakeupStatusCall(
    private val deviceId: String,
    private val zoneId: Int
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .getZoneWakeupStatus(deviceId, zoneId)
}
