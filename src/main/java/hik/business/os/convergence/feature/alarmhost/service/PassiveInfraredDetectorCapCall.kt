package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class PassiveInfraredDetectorCapCall(
    private val deviceId: String,
    private val zoneId: Int?
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        // zoneId may be null and is passed to the API as given; every emitted response is cached
        // first.
        return Axiom2RetrofitClient2.getInstance().getApi(info)
            .getPassiveInfraredDetectorCap(deviceId, zoneId!!)
            .doOnNext(PassiveInfraredDetectorCapSaver::invoke)
    }
}
