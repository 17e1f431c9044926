/*
 * Maps an OblatixInfoBean to the fault check info request for the constructor's deviceId and
 * returns it untouched, with no store step.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class FaultCheckInfoFetcher (private val deviceId: String): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getFaultCheckInfo(deviceId)
    }
}
