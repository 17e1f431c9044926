/*
 * Sends a repeater manual-forward call for one device with the request body given at construction,
 * and returns the response without saving it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.GetRepeaterManualForwardReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardResp
import hik.business.os.convergence.model.bean.OblatixInfoBean
import io.reactivex.ObservableSource

/**
 * The same req is sent on every invoke, so one instance always repeats one request.
 */
class RepeaterManualForwardRequest(
    private val deviceId: String,
    private val req: GetRepeaterManualForwardReq
) : (OblatixInfoBean) -> ObservableSource<RepeaterManualForwardResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<RepeaterManualForwardResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getRepeaterManualForward(deviceId, req)
    }
}
