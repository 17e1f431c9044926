/*
 * Fetches the status of output modules on one device; the device id is fixed per instance, and the
 * bean passed to invoke only selects the API client.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OutputModStatusResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OutputModStatusApi (private val deviceId :String):
    (OblatixInfoBean) -> ObservableSource<OutputModStatusResp>{
    override fun invoke(it: OblatixInfoBean): ObservableSource<OutputModStatusResp> {
        return Axiom2RetrofitClient2
            .getInstance()
            .getApi(it)
            .getOutputModStatus(deviceId)
    }
}
