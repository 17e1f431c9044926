/*
 * Returns the getCurrentAddAsyncTransmitter request for deviceId, typed as a TransmitterResp
 * stream, on the API that Axiom2RetrofitClient2 gives for the supplied OblatixInfoBean, without
 * caching the result.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CurrentAddAsyncTransmitterApi(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<TransmitterResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<TransmitterResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it).getCurrentAddAsyncTransmitter(deviceId)
        return api
    }
}
