/*
 * Runs a paged search of output status on one device, sending the same OutputCondReq on every
 * call; it shares that request type with OutputConfigByPageApi, which searches configuration
 * instead.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OutputCondReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputSearchResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OutputStatusByPageApi(private val deviceId: String, private val req: OutputCondReq) :
    (OblatixInfoBean) -> ObservableSource<OutputSearchResp> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<OutputSearchResp> {
        return Axiom2RetrofitClient2
            .getInstance()
            .getApi(it)
            .getOutputStatusByPage(deviceId, req)
    }

}
