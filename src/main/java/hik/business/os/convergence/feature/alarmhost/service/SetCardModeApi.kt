/*
 * Captures deviceId and a CardModReq, then sends them through the API for whichever
 * OblatixInfoBean is passed to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardModReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetCardModeApi(
    private val deviceId: String,
    private val req: CardModReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * Unlike SetCardConfigApi, no item id is passed, only deviceId and req.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .setCardMode(deviceId,req)
    }
}
