/*
 * Keeps deviceId, id and a ZoneItemConfigInfo until invoke supplies a bean. It then returns
 * setZoneConfig's observable from the API resolved for that bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_setZoneConfig_inlinedGetApi1(
    val deviceId: String,
    val id: Int,
    val req: ZoneItemConfigInfo
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> =
        Axiom2RetrofitClient2.getInstance().getApi(it).setZoneConfig(deviceId, id, req)
}
