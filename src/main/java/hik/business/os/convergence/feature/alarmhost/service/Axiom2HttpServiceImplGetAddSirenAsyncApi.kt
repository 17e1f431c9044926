/*
 * Defers getAddSirenAsync for deviceId until invoke receives the OblatixInfoBean that selects the
 * client through getApi, then returns the resulting source unsubscribed.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImplGetAddSirenAsyncApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(info).getAddSirenAsync(deviceId)
    }
}
