/*
 * Fetches card mode capability for deviceId from the client chosen by the given OblatixInfoBean,
 * and saves every emitted response to DeviceCapStore under CardModeCapResp.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class CardModeCapApi(val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
       return Axiom2RetrofitClient2.getInstance().getApi(it).getCardModeCap(deviceId)
               .doOnNext({
                   // The save runs before the item moves downstream.
                   DeviceCapStore.saveCap(CardModeCapResp::class.java, it!!)
               })

    }

}
