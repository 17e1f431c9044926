/*
 * Fetches one send-ARC entry of a device, passing the id given at construction alongside deviceId.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SendArcResp
import hik.business.os.convergence.model.bean.OblatixInfoBean
import io.reactivex.ObservableSource

class SendArcRequest(private val deviceId: String, private val id: Int) :
    (OblatixInfoBean) -> ObservableSource<SendArcResp> {
    /**
     * Both values are fixed per instance, so another entry needs a new SendArcRequest.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<SendArcResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getSendArc(deviceId, id)
    }
}
