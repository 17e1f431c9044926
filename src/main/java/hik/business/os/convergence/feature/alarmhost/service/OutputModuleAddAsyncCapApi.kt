/*
 * Fetches a device's output module capability as OutputModuleModCapResp and stores each response
 * through OutputModuleAddAsyncCapSaver before subscribers receive it unchanged.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OutputModuleAddAsyncCapApi(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<OutputModuleModCapResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<OutputModuleModCapResp> {
        return Axiom2RetrofitClient2
            .getInstance()
            .getApi(it)
            .getOutputModuleAsyncCap(deviceId)
            .doOnNext { OutputModuleAddAsyncCapSaver(it) }
    }
}
