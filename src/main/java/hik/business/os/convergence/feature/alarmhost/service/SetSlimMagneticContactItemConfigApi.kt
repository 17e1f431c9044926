/*
 * Captures deviceId, id and req at construction and, on invoke, calls
 * setSlimMagneticContactItemConfig on the API resolved for the given OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

/**
 * id is a non-null Int, while deviceId and req may be null and are not checked before the call.
 */
class SetSlimMagneticContactItemConfigApi(
    private val deviceId: String?,
    private val id: Int,
    private val req: SlimMagneticContactItemResp?
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setSlimMagneticContactItemConfig(deviceId, id, req)
    }
}
