package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_setWirelessSmokeItemConfig_inlinedGetApi1(
    val deviceId: String,
    val id: Int,
    val req: WirelessSmokeItemResp
) : Function1<OblatixInfoBean, f0<*>> {
    /**
     * Each invoke calls setWirelessSmokeItemConfig again. No result is cached between calls.
     */
    override operator fun invoke(it: OblatixInfoBean): f0<*> =
        Axiom2RetrofitClient2.getInstance().getApi(it).setWirelessSmokeItemConfig(deviceId, id, req)
}
