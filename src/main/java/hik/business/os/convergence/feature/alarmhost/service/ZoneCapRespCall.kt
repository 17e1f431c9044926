package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Both values are fixed at construction, so each invocation resends the same device and attribute.
 */
class ZoneCapRespCall(
    private val deviceId: String,
    private val zoneAttrib: String
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): f0<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .getZoneCapResp(deviceId, zoneAttrib)
}
