/*
 * Turns an advance-config write into a deferred call: deviceId and AdvanceConfigInfo are bound
 * now, and the OblatixInfoBean arrives with each invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetAdvanceConfigApi(
    private val deviceId: String,
    private val req: AdvanceConfigInfo
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * The same req object is sent on every call.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .setAdvanceConfig(deviceId, req)
    }
}
