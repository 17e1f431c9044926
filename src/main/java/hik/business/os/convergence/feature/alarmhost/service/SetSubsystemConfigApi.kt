/*
 * Packs deviceId, id and req for setSubsystemConfig and applies them to the API resolved from the
 * OblatixInfoBean given to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

/**
 * No field is validated here; a null deviceId or req is forwarded to setSubsystemConfig.
 */
class SetSubsystemConfigApi(
    private val deviceId: String?,
    private val id: Int,
    private val req: SubsysConfigItem?
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setSubsystemConfig(deviceId, id, req)
    }
}
