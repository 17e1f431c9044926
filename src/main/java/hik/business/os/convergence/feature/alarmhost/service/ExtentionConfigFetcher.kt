/*
 * Maps an OblatixInfoBean to the extension config request for the constructor's deviceId; the
 * response passes through as is and nothing is stored.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class ExtentionConfigFetcher (private val deviceId: String): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getExtentionConfig(deviceId)
    }
}
