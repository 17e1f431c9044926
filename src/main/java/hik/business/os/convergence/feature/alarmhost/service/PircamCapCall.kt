/*
 * Requests the pircam capability of one device zone. Each emitted response is passed to
 * PircamCapSaver before subscribers receive it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class PircamCapCall(
    private val deviceId: String,
    private val zoneId: Int
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        // The zone id is passed as given.
        return Axiom2RetrofitClient2.getInstance().getApi(info)
            .getPircamCap(deviceId, zoneId)
            .doOnNext(PircamCapSaver::invoke)
    }
}
