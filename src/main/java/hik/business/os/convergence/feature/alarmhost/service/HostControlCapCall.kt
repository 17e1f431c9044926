/*
 * Requests a device's host control capability through the API picked for an OblatixInfoBean, and
 * passes every reply to HostControlCapSaver on its way to subscribers.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.HostControlCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取主机控制能力
 */
class HostControlCapCall(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<HostControlCapResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<HostControlCapResp> {
        // The bean chooses the API instance, and deviceId names the device whose control
        // capability is asked for.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getHostControlCap(deviceId)
            .doOnNext { HostControlCapSaver(it) }
    }


}
