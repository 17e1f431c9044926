/*
 * Fetches the siren capability of a fixed device and saves each emitted SirenCapabilityResp to
 * DeviceCapStore before passing it downstream.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SirenCapabilityResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取声光报警器能力级
 */
class SirenCapRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<SirenCapabilityResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<SirenCapabilityResp> {
        // The API is resolved on each invoke; on error doOnNext does not run, so nothing is
        // cached.
        return Axiom2RetrofitClient2
                .getInstance()
                .getApi(oblatixInfo)
                .getSirenCap(deviceId)
                .doOnNext { DeviceCapStore.saveCap(SirenCapabilityResp::class.java, it!!) }
    }

}
