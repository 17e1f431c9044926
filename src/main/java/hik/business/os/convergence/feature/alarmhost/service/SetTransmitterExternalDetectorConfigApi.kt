/*
 * Wraps a setTransmitterExternalDetectorConfig call as a function of OblatixInfoBean, with
 * deviceId and req fixed when the object is constructed.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

class SetTransmitterExternalDetectorConfigApi(
    private val deviceId: String?,
    private val req: TransmitterExternalDetectorReq?
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {

    /**
     * Resolves the API for the given bean on every invoke, so one instance can be reused; a null
     * deviceId or req passes through.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setTransmitterExternalDetectorConfig(deviceId, req)
    }
}
