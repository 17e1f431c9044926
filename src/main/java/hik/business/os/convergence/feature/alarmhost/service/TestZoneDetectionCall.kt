/*
 * Requests a detection test for one zone. deviceId, zoneId and req are bound at construction, and
 * each invocation with an OblatixInfoBean sends them through the API obtained for it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 防区检测
 */
class TestZoneDetectionCall(
    private val deviceId: String,
    private val zoneId: Int,
    private val req: DetectionZoneReq
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<DetectionResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
        // TestZoneDetectionStopCall sends the matching stop request with the same argument types.
        return api.testZoneDetection(deviceId, zoneId, req)
    }
}
