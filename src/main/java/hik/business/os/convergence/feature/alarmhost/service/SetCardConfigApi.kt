/*
 * Defers a card config write for a given deviceId and card id until an OblatixInfoBean is
 * available to pick the API.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetCardConfigApi(private val deviceId: String, private val id: Int,private val req: ConfigCardInfo) :
    (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * The arguments pass in constructor order: deviceId, id, req.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .setCardConfig(deviceId,id,req)
    }
}
