package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import com.hikvision.hikconnect.axiom2.http.bean.QueryPircamCaptureResp

import io.reactivex.Observable
import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 查询防区关联的 PIR Cam 抓图
 */
class PircamCaptureApi(
    private val deviceId: String,
    private val zoneId: Int,
    private val req: CtrlPircamCaptureReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * Sends deviceId, zoneId and req unchanged to the API chosen for this OblatixInfoBean, returning
     * the zone's PIR Cam capture response.
     */
    override fun invoke(it: OblatixInfoBean): Observable<QueryPircamCaptureResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getPircamCapture(deviceId, zoneId, req)
    }
}
