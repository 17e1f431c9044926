/*
 * Wraps one setSendArc call as a function of OblatixInfoBean, with deviceId, id and req fixed at
 * construction.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

class SetSendArcApi(
    private val deviceId: String?,
    private val id: Int,
    private val req: SendArcListResp.SendArcListItem?
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        // The API is resolved per bean on each invoke; "json" is always the third argument, and a
        // null deviceId or req passes through.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setSendArc(deviceId, id, "json", req)
    }
}
