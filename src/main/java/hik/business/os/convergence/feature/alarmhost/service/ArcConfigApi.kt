package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class ArcConfigApi(val deviceId: String, val id: Int) : (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        // Api2 is resolved on each call from the OblatixInfoBean given to invoke.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getArcConfig(deviceId,id)

    }

}
