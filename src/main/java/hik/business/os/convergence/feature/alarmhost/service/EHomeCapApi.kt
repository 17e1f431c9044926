/*
 * Fetches a device's EHome capability and, through doOnNext, passes each emitted EHomeCap to
 * EHomeCapSaveCap before subscribers see it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class EHomeCapApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<EHomeCap> {
    /**
     * If saving throws, RxJava turns the exception into an onError for the stream, and the
     * subscriber does not receive that value.
     */
    override fun invoke(oblatixInfoBean: OblatixInfoBean): ObservableSource<EHomeCap> = Axiom2RetrofitClient2
            .getInstance()
            .getApi(oblatixInfoBean)
            .getEHomeCap(deviceId)
            .doOnNext { EHomeCapSaveCap(it) }
}
