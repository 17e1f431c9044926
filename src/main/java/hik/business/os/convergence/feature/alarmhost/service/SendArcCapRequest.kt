/*
 * Fetches a device's send-ARC capability for the given OblatixInfoBean and caches each response
 * through SendArcCapSaver.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SendARCCapResp
import hik.business.os.convergence.model.bean.OblatixInfoBean
import io.reactivex.ObservableSource

class SendArcCapRequest(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<SendARCCapResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<SendARCCapResp> {
        // Inside the lambda, it is the response; saver exceptions reach subscribers as onError.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getSendArcCap(deviceId).doOnNext { SendArcCapSaver(it) }
    }
}
