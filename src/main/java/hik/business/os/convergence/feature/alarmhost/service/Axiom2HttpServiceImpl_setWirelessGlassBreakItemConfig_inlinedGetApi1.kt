/*
 * Binds a device ID, an item id and a glass-break request into a one-argument function. Each
 * invoke resolves the API from the OblatixInfoBean and returns that API's
 * setWirelessGlassBreakItemConfig result.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_setWirelessGlassBreakItemConfig_inlinedGetApi1(
    val deviceId: String,
    val id: Int,
    val req: WirelessGlassBreakItemResp
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    /**
     * Nothing is stored between calls, so each invoke repeats both the lookup and the call.
     */
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> =
        Axiom2RetrofitClient2.getInstance().getApi(it).setWirelessGlassBreakItemConfig(deviceId, id, req)
}
