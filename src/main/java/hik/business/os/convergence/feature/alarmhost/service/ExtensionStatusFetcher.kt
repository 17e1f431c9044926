package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

class ExtensionStatusFetcher (private val deviceId: String): (OblatixInfoBean) -> f0<*> {
    /**
     * Unlike the cap fetchers, the status response is returned without being cached.
     */
    override fun invoke(it: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getExtensionStatus(deviceId)
    }
}
