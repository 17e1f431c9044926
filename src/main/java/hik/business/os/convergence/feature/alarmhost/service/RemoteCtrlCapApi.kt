/*
 * Fetches the remote control capability for a device. Each response is saved by RemoteCtrlCapSaver
 * as a side effect and then emitted unchanged.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp

import io.reactivex.Observable
import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class RemoteCtrlCapApi(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): Observable<RemoteCtrlCapResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it)
        // The saver runs on whichever thread emits the response.
        return api.getRemoteCtrlCap(deviceId)
            .doOnNext { RemoteCtrlCapSaver(it) }
    }
}
