/*
 * Maps an OblatixInfoBean to the extension status request for the deviceId given at construction,
 * and returns that call as is, with no caching.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class ExtensionStatusFetcher (private val deviceId: String): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getExtensionStatus(deviceId)
    }
}
