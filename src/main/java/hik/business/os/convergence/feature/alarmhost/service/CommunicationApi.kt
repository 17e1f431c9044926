/*
 * Builds the communication query for deviceId on the API chosen by the supplied OblatixInfoBean
 * and returns the resulting observable untouched, so any caching or error handling is left to the
 * subscriber.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CommunicationResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CommunicationApi(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<CommunicationResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<CommunicationResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it).getCommunication(deviceId)
        return api
    }
}
