/*
 * Gets card reader capability for deviceId through the client resolved on each invoke, and stores
 * each response in DeviceCapStore under CardReaderCapResp.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class CardReaderCapApi(val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getCardReaderCap(deviceId).doOnNext({
            // Any exception thrown here, including one from !!, reaches subscribers as an error.
            DeviceCapStore.saveCap(CardReaderCapResp::class.java, it!!)
        })

    }
}
