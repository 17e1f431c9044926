/*
 * Uses the same fields as the bypass wrapper but calls bypassRecover instead, so recovering id 3
 * means applying BypassRecoverGetApi1(deviceId, 3) to a bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 设备旁路恢复
 */
class BypassRecoverGetApi1(
    private val deviceId: String,
    private val id: Int
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {
    /**
     * Returns the API's source directly, adding no mapping or error handling.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).bypassRecover(deviceId, id)
    }
}
