/*
 * Binds deviceId and req for a setSirenMode call, then applies them to the OblatixInfoBean passed
 * to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenModReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

class SetSirenModeApi(
    private val deviceId: String?,
    private val req: SirenModReq?
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        // The API is looked up afresh for each bean, and a null deviceId or req reaches
        // setSirenMode as it is.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setSirenMode(deviceId, req)
    }
}
