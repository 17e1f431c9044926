/*
 * Fetches arc capability for deviceId from the client resolved from the given OblatixInfoBean, and
 * saves each response to DeviceCapStore under ArcConfigCapResp before subscribers receive it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigCapResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class ArcCapApi(val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getArcCap(deviceId)
                .doOnNext({
                    // A null item fails the !! check, and doOnNext passes that exception on as a
                    // stream error.
                    DeviceCapStore.saveCap(ArcConfigCapResp::class.java, it!!)
                })
    }
}
