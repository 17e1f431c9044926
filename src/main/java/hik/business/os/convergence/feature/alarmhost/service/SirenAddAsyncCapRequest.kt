/*
 * Reads the siren's asynchronous-mode capability for a fixed device and stores each emitted
 * response in DeviceCapStore under SirenModeCapResp before subscribers receive it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SirenModeCapResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 通过网络库读取声光报警器异步模式能力级
 */
class SirenAddAsyncCapRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<SirenModeCapResp> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<SirenModeCapResp> {
        return Axiom2RetrofitClient2
                .getInstance()
                .getApi(it)
                .getSirenAsyncCap(deviceId)
                .doOnNext {
                    // Inside this lambda, it is the emitted response, which shadows the invoke
                    // parameter that is also named it.
                    DeviceCapStore.saveCap(SirenModeCapResp::class.java, it!!)
                }
    }

}
