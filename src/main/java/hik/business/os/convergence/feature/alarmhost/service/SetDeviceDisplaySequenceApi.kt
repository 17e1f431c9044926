package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Holds only the device id and the request; the OblatixInfoBean used is chosen anew on each invoke.
 */
class SetDeviceDisplaySequenceApi(
        private val deviceId: String,
        private val req: DisplaySequenceReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setDeviceDisplaySequence(deviceId, req)
    }
}
