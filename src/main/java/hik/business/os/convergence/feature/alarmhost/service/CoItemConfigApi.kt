package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class CoItemConfigApi(val deviceId: String, val id: Int) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        // Each invoke re-resolves Api2 from the given OblatixInfoBean, then sends deviceId and id.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getCOItemConfig(deviceId,id)
    }
}
