/*
 * Fetches one device's send-ARC list through the API picked for the given OblatixInfoBean,
 * returning the response without storing it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import hik.business.os.convergence.model.bean.OblatixInfoBean
import io.reactivex.ObservableSource

class SendArcListRequest(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<SendArcListResp> {
    /**
     * Each invoke issues a new request, since no earlier result is kept.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<SendArcListResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getSendArcList(deviceId)
    }
}
