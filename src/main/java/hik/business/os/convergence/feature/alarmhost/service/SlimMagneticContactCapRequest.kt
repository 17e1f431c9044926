/*
 * Fetches the slim magnetic contact capability for a fixed device and caches each emitted response
 * in DeviceCapStore, keyed by its class, before subscribers see it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactCapResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 通过网络库获取超细门磁能力集
 */
class SlimMagneticContactCapRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<SlimMagneticContactCapResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<SlimMagneticContactCapResp> {
        // The !! asserts that the item is not null before it is stored.
        return Axiom2RetrofitClient2
                .getInstance()
                .getApi(oblatixInfo)
                .getSlimMagneticContactCap(deviceId)
                .doOnNext { DeviceCapStore.saveCap(SlimMagneticContactCapResp::class.java, it!!) }
    }

}
