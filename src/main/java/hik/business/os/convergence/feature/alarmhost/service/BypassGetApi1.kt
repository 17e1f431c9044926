/*
 * Stores a device id and an Int id, and each invoke returns the bypass source from the API looked
 * up with the supplied OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 设备旁路接口
 */
class BypassGetApi1(
    private val deviceId: String,
    private val id: Int
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {
    /**
     * Only the two stored values are passed on, and the bean serves only to select the API.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).bypass(deviceId, id)
    }
}
