/*
 * Wraps a common external-device config update as a function of OblatixInfoBean, binding deviceId
 * and req at construction.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetExDeviceCommonCfgApi(
        private val deviceId: String,
        private val req: ExDeviceCommonResp
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * Each invoke builds the call anew from the bean it receives, so one instance can be reused.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setExDeviceCommonCfg(deviceId, req)
    }
}
