package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Each invocation sends a separate reboot request for deviceId.
 */
class RebootCall(
    private val deviceId: String
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): f0<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .reboot(deviceId)
}
