/*
 * Fetches the capability of one output module on a device and stores each response through
 * OutputModCapSaver, then passes it on unchanged to subscribers.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OutputModCapApi(private val deviceId: String, private val outputModuleId: Int) :
    (OblatixInfoBean) -> ObservableSource<OutputModuleCapabilityResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<OutputModuleCapabilityResp> {
        return Axiom2RetrofitClient2
            .getInstance()
            .getApi(it)
            .getOutputModCap(deviceId, outputModuleId)
            .doOnNext { OutputModCapSaver(it) }
    }
}
