/*
 * Fetches one card, by id, for the stored deviceId through the client resolved from the
 * OblatixInfoBean passed to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class CardByIdApi(val deviceId: String, val id: Int) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getCardById(deviceId, id)
    }
}
