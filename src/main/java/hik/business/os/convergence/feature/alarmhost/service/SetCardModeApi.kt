package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardModReq

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Sends only deviceId and the CardModReq. Unlike the per-card config setter, it takes no id.
 */
class SetCardModeApi(
    private val deviceId: String,
    private val req: CardModReq
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(oblatixInfo: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .setCardMode(deviceId,req)
    }
}
