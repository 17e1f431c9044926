/*
 * Fetches the capability for modifying remote controls and stores each response via
 * RemoteCtrlModCapSaver before it is emitted.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp

import io.reactivex.Observable
import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class RemoteCtrlModCapApi(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): Observable<RemoteCtrlModCapResp> {
        // Inside the doOnNext lambda, it is the response.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getRemoteCtrlModCap(deviceId)
            .doOnNext { RemoteCtrlModCapSaver(it) }
    }
}
