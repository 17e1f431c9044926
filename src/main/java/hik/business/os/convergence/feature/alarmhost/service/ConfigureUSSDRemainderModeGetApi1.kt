/*
 * Holds a device id and a USSDCfgReq, and for each OblatixInfoBean returns the
 * configureUSSDRemainderMode source of the API looked up for that bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.USSDCfgReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 设置USSD提醒模式
 */
class ConfigureUSSDRemainderModeGetApi1(
    private val deviceId: String,
    private val req: USSDCfgReq
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {
    /**
     * Every call repeats the client lookup, so the same instance can serve different beans.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).configureUSSDRemainderMode(deviceId, req)
    }
}
