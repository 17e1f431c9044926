/*
 * Ends a detection test for one zone, as the counterpart of TestZoneDetectionCall. The constructor
 * fixes deviceId, zoneId and req, and invoke sends them through the API resolved from the given
 * OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 防区检测结束
 */
class TestZoneDetectionStopCall(
    private val deviceId: String,
    private val zoneId: Int,
    private val req: DetectionZoneReq
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    /**
     * Only a status comes back, typed as BaseResponseStatusResp rather than DetectionResp.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
        return api.testZoneDetectionStop(deviceId, zoneId, req)
    }
}
