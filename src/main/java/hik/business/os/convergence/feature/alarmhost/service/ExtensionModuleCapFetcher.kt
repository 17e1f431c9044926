/*
 * Turns an OblatixInfoBean into the extension module capability request for the fixed deviceId,
 * and stores each response with DeviceCapStore before passing it on.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class ExtensionModuleCapFetcher (private val deviceId: String): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getExtentionModuleCap(deviceId).doOnNext({data->
            val database = DeviceCapStore.database
            // Runs inside doOnNext, so the save happens before downstream receives the item; if
            // saveCap throws, the stream ends in an error.
            DeviceCapStore.saveCap(ExtensionModuleCapResp::class.java,data!!)
        })
    }
}
