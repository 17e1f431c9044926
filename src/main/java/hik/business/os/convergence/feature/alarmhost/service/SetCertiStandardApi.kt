package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardReq

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Forwards the CertificationStandardReq unchanged. The API object comes from the OblatixInfoBean on
 * every call.
 */
class SetCertiStandardApi(private val deviceId: String, private val req: CertificationStandardReq) :
    (OblatixInfoBean) -> f0<*> {
    override fun invoke(oblatixInfo: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .setCertiStandard(deviceId, req)
    }
}
