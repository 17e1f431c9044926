/*
 * Wraps the card reader status query for deviceId: given an OblatixInfoBean, it picks the API from
 * Axiom2RetrofitClient2 and returns its observable unchanged, with nothing cached or saved.
 */
package hik.business.os.convergence.feature.alarmhost.service

import hik.common.os.axalarmmodule.http.resp.CardReaderStatusResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CardReaderStatusApi(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<CardReaderStatusResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<CardReaderStatusResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it).getCardReaderStatus(deviceId)
        return api
    }
}
