/*
 * Requests the certification standard capability of deviceId from the API chosen by the given
 * OblatixInfoBean, and passes each emitted response to CertiStandardCapSaveCap before subscribers
 * see it, so storing happens as a side effect.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CertiStandardCapApi(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<CertificationStandardCapResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<CertificationStandardCapResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it).getCertiStandardCap(deviceId).doOnNext { CertiStandardCapSaveCap(it) }
        return api
    }
}
