/*
 * Defers a wireless dial config write: deviceId, simId and req are fixed when the object is built,
 * and invoke sends them through the API obtained for the bean argument.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_setWirelessDialConfig_inlinedGetApi1(
    val deviceId: String,
    val simId: Int,
    val req: WirelessDialResp
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    /**
     * req is held by reference, so every call passes the same object.
     */
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> =
        Axiom2RetrofitClient2.getInstance().getApi(it).setWirelessDialConfig(deviceId, simId, req)
}
