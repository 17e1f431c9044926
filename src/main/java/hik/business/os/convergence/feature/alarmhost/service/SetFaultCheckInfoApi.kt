package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetFaultCheckInfoApi(
        private val deviceId: String,
        private val req: SystemFaultCheckInfo
) : (OblatixInfoBean) -> f0<*> {
    /**
     * Nothing is caught here; any failure from getInstance, getApi or the call reaches the caller.
     */
    override fun invoke(it: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setFaultCheckInfo(deviceId, req)
    }
}
