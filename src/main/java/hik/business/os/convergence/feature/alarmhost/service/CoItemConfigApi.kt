package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

class CoItemConfigApi(val deviceId: String, val id: Int) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): f0<*> {
        // Each invoke re-resolves Api2 from the given OblatixInfoBean, then sends deviceId and id.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getCOItemConfig(deviceId,id)
    }
}
