/*
 * Searches output modules on one device by sending the OutputModuleSearchReq fixed at
 * construction; each invoke obtains the API client from the given bean and returns the search
 * response stream.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OutputModRespApi(private val deviceId: String, private val req: OutputModuleSearchReq) :
    (OblatixInfoBean) -> ObservableSource<OutputModuleSearchResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<OutputModuleSearchResp> {
        return Axiom2RetrofitClient2
            .getInstance()
            .getApi(it)
            .getOutputModResp(deviceId, req)
    }
}
