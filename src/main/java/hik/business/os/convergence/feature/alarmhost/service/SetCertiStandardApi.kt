package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Forwards the CertificationStandardReq unchanged. The API object comes from the OblatixInfoBean on
 * every call.
 */
class SetCertiStandardApi(private val deviceId: String, private val req: CertificationStandardReq) :
    (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .setCertiStandard(deviceId, req)
    }
}
