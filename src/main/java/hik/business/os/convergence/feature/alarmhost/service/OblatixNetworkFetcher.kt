package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

class OblatixNetworkFetcher(private val deviceId: String): (OblatixInfoBean) -> f0<*> {
    /**
     * The network settings response is not cached, so each invoke goes to the device again.
     */
    override fun invoke(it: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getOBLATIXNetwork(deviceId)
    }
}
