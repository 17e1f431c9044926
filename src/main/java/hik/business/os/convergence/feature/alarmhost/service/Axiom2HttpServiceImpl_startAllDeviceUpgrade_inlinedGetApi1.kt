package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Takes only deviceId; any further choice is left to startAllDeviceUpgrade.
 */
class Axiom2HttpServiceImpl_startAllDeviceUpgrade_inlinedGetApi1(val deviceId: String) : Function1<OblatixInfoBean, f0<*>> {
    override operator fun invoke(it: OblatixInfoBean): f0<*> = Axiom2RetrofitClient2.getInstance().getApi(it).startAllDeviceUpgrade(deviceId)
}
