package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OBLATIXNetworkCap

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class OblatixNetworkCapFetcher (private val deviceId: String): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getOblatixNetworkCap(deviceId).doOnNext({data->
            val database = DeviceCapStore.database
            // Saves under OBLATIXNetworkCap's class before subscribers receive it; a null item makes
            // !! throw, so nothing is saved.
            DeviceCapStore.saveCap(OBLATIXNetworkCap::class.java,data!!)
        })
    }
}
