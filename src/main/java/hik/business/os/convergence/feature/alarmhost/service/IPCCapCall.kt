/*
 * Requests a device's IPC capability as a RacmCap through the API picked for an OblatixInfoBean,
 * and stores each reply through IPCCapSaver.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RacmCap
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * IPC能力
 */
class IPCCapCall(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<RacmCap> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<RacmCap> {
        // IPCCapSaver is passed directly as the per-item consumer instead of being wrapped in a
        // lambda, so RacmCap has to be an IsapiData for this to compile.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getIPCCap(deviceId).doOnNext(
            IPCCapSaver
        )
    }
}
