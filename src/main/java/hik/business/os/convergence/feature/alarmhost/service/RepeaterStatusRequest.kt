/*
 * Fetches one device's repeater status through the API picked for the given OblatixInfoBean;
 * nothing is stored, so each invoke asks the device again.
 */
package hik.business.os.convergence.feature.alarmhost.service

import hik.common.os.axalarmmodule.http.resp.RepeaterStatusResp
import hik.business.os.convergence.model.bean.OblatixInfoBean
import io.reactivex.ObservableSource

class RepeaterStatusRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<RepeaterStatusResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<RepeaterStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getRepeaterStatus(deviceId)
    }
}
