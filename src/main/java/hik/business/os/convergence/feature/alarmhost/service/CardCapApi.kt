/*
 * Requests card capability for deviceId and records each response in DeviceCapStore under
 * CardCapResp as it passes, before subscribers receive it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardCapResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class CardCapApi(val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getCardCap(deviceId)
                .doOnNext({
                    // A null item fails the !! check, which ends the stream with an error.
                    DeviceCapStore.saveCap(CardCapResp::class.java, it!!)
                })

    }

}
