/*
 * Holds deviceId until invoke supplies an OblatixInfoBean; getApi then chooses the client and
 * getAddOutputModuleAsync is requested from it, returned unsubscribed.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImplGetAddOutputModuleAsyncApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(info).getAddOutputModuleAsync(deviceId)
    }
}
