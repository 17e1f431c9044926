package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

class CardAddAsyncApi(val deviceId: String): (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): f0<*> {
       // Only deviceId goes into this request; no card data is passed here.
       return Axiom2RetrofitClient2.getInstance().getApi(it).getCardAddAsync(deviceId)
    }
}
