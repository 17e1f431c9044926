/*
 * The constructor fixes deviceId, id and req for a wireless smoke item, and invoke forwards them
 * to setWirelessSmokeItemConfig on the API chosen for the bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_setWirelessSmokeItemConfig_inlinedGetApi1(
    val deviceId: String,
    val id: Int,
    val req: WirelessSmokeItemResp
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    /**
     * The singleton is read inside invoke, at call time.
     */
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> =
        Axiom2RetrofitClient2.getInstance().getApi(it).setWirelessSmokeItemConfig(deviceId, id, req)
}
