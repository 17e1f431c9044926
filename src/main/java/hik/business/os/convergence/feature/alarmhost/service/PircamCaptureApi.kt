package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import com.hikvision.hikconnect.axiom2.http.bean.QueryPircamCaptureResp

import io.reactivex.Observable as a0
import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 查询防区关联的 PIR Cam 抓图
 */
class PircamCaptureApi(
    private val deviceId: String,
    private val zoneId: Int,
    private val req: CtrlPircamCaptureReq
) : (OblatixInfoBean) -> f0<*> {
    /**
     * Sends deviceId, zoneId and req unchanged to the API chosen for this OblatixInfoBean, returning
     * the zone's PIR Cam capture response.
     */
    override fun invoke(it: OblatixInfoBean): a0<QueryPircamCaptureResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getPircamCapture(deviceId, zoneId, req)
    }
}
