/*
 * Stores deviceId and req for setUKCertification and runs the call on the API resolved from each
 * OblatixInfoBean passed to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

class SetUKCertificationApi(
    private val deviceId: String?,
    private val req: UKCertificationInfo?
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        // No id is sent and neither value is checked, so nulls reach setUKCertification.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setUKCertification(deviceId, req)
    }
}
