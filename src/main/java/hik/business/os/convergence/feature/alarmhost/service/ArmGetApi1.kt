/*
 * Fixes the device id and ArmReq at construction, so invoking with an OblatixInfoBean yields the
 * arm call's source from the API chosen for that bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 设备布防接口
 */
class ArmGetApi1(
    private val deviceId: String,
    private val req: ArmReq
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {
    /**
     * The same req object goes into every call made through this instance.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).arm(deviceId, req)
    }
}
