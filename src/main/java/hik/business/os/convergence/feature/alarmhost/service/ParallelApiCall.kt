/*
 * Wraps a caller-supplied request so that it runs against the parallel API built for the stored
 * device serial and the given info.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class ParallelApiCall(
    private val action: (Axiom2ISAPIService) -> ObservableSource<*>,
    private val deviceSerial: String
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        val api = Axiom2RetrofitClient2.getInstance().getParallelApi(
            deviceSerial, info
        )
        // The action chooses the endpoint and its arguments. Its stream is returned unchanged,
        // with no caching step.
        return action(api)
    }
}
