/*
 * Fetches a device's heat detector capability through the API picked for the given
 * OblatixInfoBean, and hands each reply to HeatDetectorCapSaver before passing it on.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取遇热探测器能力
 */
class HeatDetectorCapCall(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<HeatDetectorCapResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<HeatDetectorCapResp> {
        // Inside doOnNext, it is the response rather than the bean, and the same reply reaches
        // subscribers after the saver has run on it.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getHeatDetectorCap(deviceId)
            .doOnNext { HeatDetectorCapSaver(it) }
    }


}
