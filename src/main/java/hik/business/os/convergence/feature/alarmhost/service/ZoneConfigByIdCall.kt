package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * The id is fixed per instance, so querying another zone needs a new call object.
 */
class ZoneConfigByIdCall(
    private val deviceId: String,
    private val id: Int
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): f0<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .getZoneConfigById(deviceId, id)
}
