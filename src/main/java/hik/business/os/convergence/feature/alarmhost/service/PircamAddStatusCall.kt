/*
 * Queries the pircam add status of a device and returns the API stream as is. No response from
 * this call is cached.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class PircamAddStatusCall(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(info)
            .getPircamAddStatus(deviceId)
    }
}
