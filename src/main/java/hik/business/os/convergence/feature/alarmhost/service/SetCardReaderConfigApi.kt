/*
 * Wraps a card reader config write for one deviceId and reader id as a function that needs only an
 * OblatixInfoBean to run.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetCardReaderConfigApi(private val deviceId: String, private val id: Int,private val req: CardReaderInfo) :
    (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * Nothing is cached between calls, and the API is fetched each time.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .setCardReaderConfig(deviceId,id,req)
    }
}
