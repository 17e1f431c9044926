/*
 * Fetches one device's repeater capability through the API picked for the given OblatixInfoBean,
 * saving each response on arrival.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RepeaterCapabilityResp
import hik.business.os.convergence.model.bean.OblatixInfoBean
import io.reactivex.ObservableSource

class RepeaterCapRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<RepeaterCapabilityResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<RepeaterCapabilityResp> {
        // Inside doOnNext, it is the emitted response, not the bean, and a throwing save reaches
        // subscribers as onError.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getRepeaterCap(deviceId).doOnNext { RepeaterCapSaver(it) }
    }
}
