/*
 * Calls getCardAddAsync for the stored deviceId on the client obtained from each invoke's
 * OblatixInfoBean, and adds no handling of its own.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class CardAddAsyncApi(val deviceId: String): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
       return Axiom2RetrofitClient2.getInstance().getApi(it).getCardAddAsync(deviceId)
    }
}
