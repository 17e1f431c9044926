/*
 * Turns one setSubsysTimeConfig call into a function of OblatixInfoBean, with deviceId, id and req
 * fixed when the object is built.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

class SetSubsysTimeConfigApi(
    private val deviceId: String?,
    private val id: Int,
    private val req: ConfigSubSysTimeInfo?
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        // Each invoke resolves the API for its own bean, so one instance can serve several beans.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setSubsysTimeConfig(deviceId, id, req)
    }
}
