/*
 * Holds deviceId and a CardReaderModReq and sends them through the API looked up from each
 * OblatixInfoBean given to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetCardReaderModeApi(
    private val deviceId: String,
    private val req: CardReaderModReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * Takes no reader id, unlike SetCardReaderConfigApi.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .setCardReaderMode(deviceId,req)
    }
}
