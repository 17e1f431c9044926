package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Disarms subsystem id on deviceId without a code; the OblatixInfoBean passed in selects the API
 * client.
 */
class Axiom2HttpServiceImplDisarmSubsysApi(private val deviceId: String, private val id: String): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).disarmSubsys(deviceId, id)
    }
}
