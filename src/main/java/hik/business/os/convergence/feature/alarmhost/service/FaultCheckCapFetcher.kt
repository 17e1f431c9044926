/*
 * Requests the fault check capability for a fixed deviceId through the api chosen by the given
 * OblatixInfoBean, and caches each response in DeviceCapStore as SystemFaultCheckCapResp.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckCapResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class FaultCheckCapFetcher (private val deviceId: String): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getFaultCheckCap(deviceId).doOnNext({data->
            val database = DeviceCapStore.database
            // The item is stored before subscribers receive it.
            DeviceCapStore.saveCap(SystemFaultCheckCapResp::class.java,data!!)
        })
    }
}
