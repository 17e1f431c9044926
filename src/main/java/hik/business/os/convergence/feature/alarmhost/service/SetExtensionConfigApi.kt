/*
 * Binds a device, a module id and an ExtensionModuleReq, and the OblatixInfoBean given to invoke
 * decides which API receives them.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetExtensionConfigApi(
        private val deviceId: String,
        private val id: Int,
        private val extensionModuleReq: ExtensionModuleReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * The three stored values go to setExtensionConfig in constructor order: deviceId, id,
     * extensionModuleReq.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setExtensionConfig(deviceId, id, extensionModuleReq)
    }
}
