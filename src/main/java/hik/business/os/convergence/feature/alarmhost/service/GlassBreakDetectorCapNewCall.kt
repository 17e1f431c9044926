/*
 * Holds a device ID and zone ID. When invoked with an OblatixInfoBean, it asks the API built for
 * that bean for the zone's glass-break detector capability and returns the reply without storing
 * it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 玻璃破碎探测器能力
 */
class GlassBreakDetectorCapNewCall(private val deviceId: String, private val zoneId: Int) :
    (OblatixInfoBean) -> ObservableSource<GlassBreakDetectorCapResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<GlassBreakDetectorCapResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getGlassBreakDetectorCapNew(deviceId, zoneId)
    }
}
