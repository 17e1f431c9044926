/*
 * Requests the capability for adding pircam devices to a device and caches each emitted response
 * through PircamAddCapSaver.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class PircamAddCapCall(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        // Each emitted item reaches the saver before it is passed downstream.
        return Axiom2RetrofitClient2.getInstance().getApi(info)
            .getPircamAddCap(deviceId)
            .doOnNext(PircamAddCapSaver::invoke)
    }
}
