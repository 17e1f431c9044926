/*
 * Fetches one output's capability from a device and stores each response through OutputCapSaver
 * before it reaches subscribers.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OutputCapApi(private val deviceId: String, private val outputId: Int) :
    (OblatixInfoBean) -> ObservableSource<OutputCapResp> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<OutputCapResp> {
        return Axiom2RetrofitClient2
            .getInstance()
            .getApi(it)
            .getOutputCap(deviceId, outputId)
            .doOnNext { OutputCapSaver(it) }
    }

}
