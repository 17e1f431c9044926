/*
 * Defers a system fault-check update for a device until invoke receives an OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetFaultCheckInfoApi(
        private val deviceId: String,
        private val req: SystemFaultCheckInfo
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * Only deviceId and the SystemFaultCheckInfo body are forwarded, and no item id is involved.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setFaultCheckInfo(deviceId, req)
    }
}
