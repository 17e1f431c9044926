/*
 * Binds deviceId and an AsyncAddModeReq for setTransmitterCtrlMode and applies them to the API
 * looked up from each OblatixInfoBean given to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

class SetTransmitterCtrlModeApi(
    private val deviceId: String?,
    private val req: AsyncAddModeReq?
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        // Both values are forwarded as they are, so a null req is not rejected here.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setTransmitterCtrlMode(deviceId, req)
    }
}
