/*
 * Fetches a device's repeater manual-forward capability for the given OblatixInfoBean and saves
 * each response through RepeaterManualForwardCapSaver.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardCapResp
import hik.business.os.convergence.model.bean.OblatixInfoBean
import io.reactivex.ObservableSource

class RepeaterManualForwardCapRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<RepeaterManualForwardCapResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<RepeaterManualForwardCapResp> {
        // The saver object itself is the doOnNext callback, doing what a lambda calling it would
        // do, and its exceptions become onError.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getRepeaterManualForwardCap(deviceId).doOnNext(
            RepeaterManualForwardCapSaver
        )
    }
}
