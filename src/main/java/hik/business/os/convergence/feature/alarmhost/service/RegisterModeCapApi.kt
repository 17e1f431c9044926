/*
 * Fetches the registration mode capability for a device and passes each emitted response to
 * RegisterModeCapSaver before subscribers see it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp

import io.reactivex.Observable
import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取注册模式能力集
 */
class RegisterModeCapApi(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): Observable<RegisterModeCapResp> {
        // A failure while saving reaches subscribers as an error, not as a value.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getRegisterModeCap(deviceId)
            .doOnNext { RegisterModeCapSaver(it) }
    }
}
