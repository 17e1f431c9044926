/*
 * Requests a device's host configuration capability through the API picked for an OblatixInfoBean,
 * and hands each emitted reply to HostConfigCapSaver before it continues downstream.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取主机配置能力
 */
class HostConfigCapCall(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<HostConfigCapResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<HostConfigCapResp> {
        // The doOnNext step only runs for emitted replies, so a failed request stores nothing.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getHostConfigCap(deviceId)
            .doOnNext { HostConfigCapSaver(it) }

    }


}
