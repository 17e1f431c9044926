package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Each invoke picks the API from the bean passed in, so one instance can target different
 * OblatixInfoBean values.
 */
class Axiom2HttpServiceImpl_setWirelessAccessPoint_inlinedGetApi1(
    val deviceId: String,
    val id: Int,
    val pointInfo: WirelessAccessPointInfo
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> =
        Axiom2RetrofitClient2.getInstance().getApi(it).setWirelessAccessPoint(deviceId, id, pointInfo)
}
