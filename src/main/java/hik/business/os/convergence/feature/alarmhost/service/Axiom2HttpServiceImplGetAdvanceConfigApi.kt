/*
 * Defers getAdvanceConfig for deviceId until invoke receives the OblatixInfoBean that getApi uses
 * to pick the client, returning the source without subscribing.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImplGetAdvanceConfigApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(info).getAdvanceConfig(deviceId)
    }
}
