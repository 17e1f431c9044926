/*
 * Builds, for the given OblatixInfoBean, the card reader mode capability request for deviceId
 * through Axiom2RetrofitClient2, and hands each emitted response to CardReaderModeCapSaveCap so it
 * is stored before subscribers see it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModeCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CardReaderModeCapApi(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<CardReaderModeCapResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<CardReaderModeCapResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it).getCardReaderModeCap(deviceId).doOnNext(
            CardReaderModeCapSaveCap
        )
        return api
    }
}
