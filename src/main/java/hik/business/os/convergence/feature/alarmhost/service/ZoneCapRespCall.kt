/*
 * Requests getZoneCapResp for a fixed device and zoneAttrib through the bean's API; unlike
 * ZoneCapCall, the response is not saved locally.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class ZoneCapRespCall(
    private val deviceId: String,
    private val zoneAttrib: String
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .getZoneCapResp(deviceId, zoneAttrib)
}
