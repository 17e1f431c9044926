package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModReq

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Sends only deviceId and the CardReaderModReq. Unlike the reader config setter, it passes no id.
 */
class SetCardReaderModeApi(
    private val deviceId: String,
    private val req: CardReaderModReq
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(oblatixInfo: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .setCardReaderMode(deviceId,req)
    }
}
