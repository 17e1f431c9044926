package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class IndoorDualTechnologyDetectorCapApiCall(
    private val deviceId: String
) : Function1<OblatixInfoBean, ObservableSource<*>> {

    /**
     * getApi picks the client from the given OblatixInfoBean; each capability response is saved
     * before it is emitted.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getIndoorDualTechnologyDetectorCap(deviceId)
            .doOnNext { IndoorDualTechnologyDetectorCapSaver(it) }
    }
}
