/*
 * Fetches one extension module of a device, with both the device id and the module's Id fixed per
 * instance, while the API comes from the info bean handed to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.Id

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取单个模块
 */
class SingleExtensionModuleRequest(private val deviceId: String, private val id: Id) : (OblatixInfoBean) -> ObservableSource<ExtensionModuleResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<ExtensionModuleResp> {
        // The API's stream is returned unchanged.
        return Axiom2RetrofitClient2
                .getInstance()
                .getApi(oblatixInfo)
                .getSingleExtensionModule(deviceId, id)
    }

}
