/*
 * Maps an OblatixInfoBean to the network request for the fixed deviceId; unlike the capability
 * fetch, its result is not stored.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class OblatixNetworkFetcher(private val deviceId: String): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getOBLATIXNetwork(deviceId)
    }
}
