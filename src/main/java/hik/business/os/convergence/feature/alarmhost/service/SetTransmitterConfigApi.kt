/*
 * Holds deviceId and req for one setTransmitterConfig call and performs it on the API resolved for
 * the OblatixInfoBean that invoke receives.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

class SetTransmitterConfigApi(
    private val deviceId: String?,
    private val req: TransmitterResp?
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        // Nothing is checked here; a null deviceId or req reaches the call unchanged.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setTransmitterConfig(deviceId, req)
    }
}
