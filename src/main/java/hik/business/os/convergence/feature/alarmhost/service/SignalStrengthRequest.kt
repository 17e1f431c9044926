/*
 * Queries signal strength for the device whose id was fixed at construction, using an API resolved
 * from whichever info bean is passed to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 查询接入设备信号强度
 */
class SignalStrengthRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<SignalStrengthResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<SignalStrengthResp> {
        // Nothing is cached here, unlike the capability requests.
        return Axiom2RetrofitClient2
                .getInstance()
                .getApi(oblatixInfo)
                .getSignalStrength(deviceId)
    }

}
