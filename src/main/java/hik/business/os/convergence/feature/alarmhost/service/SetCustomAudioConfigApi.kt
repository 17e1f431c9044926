/*
 * Wraps a custom-audio config update as a function of OblatixInfoBean, and construction only
 * stores deviceId and req.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetCustomAudioConfigApi(
        private val deviceId: String,
        private val req: CustomAudioResp
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * The bean selects the API through getApi, and the stored values pass through unchanged.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setCustomAudioConfig(deviceId, req)
    }
}
