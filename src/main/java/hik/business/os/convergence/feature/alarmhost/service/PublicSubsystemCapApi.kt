/*
 * Fetches the device's public subsystem capability and stores each response through
 * PublicSubsystemCapSaver before it reaches subscribers.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemCapResp

import io.reactivex.Observable
import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class PublicSubsystemCapApi(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): Observable<PublicSubsystemCapResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it)
        // Inside doOnNext, it is the response and not the bean. If the saver throws, the stream
        // ends with onError instead of emitting.
        return api.getPublicSubsystemCap(deviceId)
            .doOnNext { PublicSubsystemCapSaver(it) }
    }
}
