package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardCapResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

class CardCapApi(val deviceId: String) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getCardCap(deviceId)
                .doOnNext({
                    // Saved under CardCapResp as the key; a null response throws at !! and is
                    // never stored.
                    DeviceCapStore.saveCap(CardCapResp::class.java, it!!)
                })

    }

}
