/*
 * Requests the panic button capability of one device zone and hands every emitted response to
 * PanicButtonCapSaver before it reaches subscribers.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class PanicButtonCapCall(
    private val deviceId: String,
    private val zoneId: Int
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        // The saver runs inside doOnNext, so if it throws, subscribers receive an error instead of
        // that item.
        return Axiom2RetrofitClient2.getInstance().getApi(info)
            .getPanicButtonCap(deviceId, zoneId)
            .doOnNext(PanicButtonCapSaver::invoke)
    }
}
