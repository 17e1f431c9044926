package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class PassiveInfraredDetectorCapCall(
    private val deviceId: String,
    private val zoneId: Int?
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        // A null zoneId sends the request without a zone id; every emitted response is cached
        // first.
        val api = Axiom2RetrofitClient2.getInstance().getApi(info)
        return (if (zoneId != null) api.getPassiveInfraredDetectorCap(deviceId, zoneId)
                else api.getPassiveInfraredDetectorCapWithoutId(deviceId))
            .doOnNext(PassiveInfraredDetectorCapSaver::invoke)
    }
}
