/*
 * Runs a paged search of output configuration on one device, sending the same OutputCondReq object
 * on every call, while the bean passed to invoke only selects the API client.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OutputCondReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputConfigSearchResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OutputConfigByPageApi(private val deviceId: String, private val req: OutputCondReq) :
    (OblatixInfoBean) -> ObservableSource<OutputConfigSearchResp> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<OutputConfigSearchResp> {
        return Axiom2RetrofitClient2
            .getInstance()
            .getApi(it)
            .getOutputConfigByPage(deviceId, req)
    }

}
