/*
 * Wraps a custom-message config update as a function of OblatixInfoBean, with the device and body
 * fixed when it is built.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetCustomMessageConfigApi(
        private val deviceId: String,
        private val req: CustomMessageResp
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * Returns whatever ObservableSource setCustomMessageConfig yields, typed only as
     * ObservableSource<*>.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setCustomMessageConfig(deviceId, req)
    }
}
