/*
 * Carries only a device ID and, given a bean, returns startAllDeviceUpgrade's observable from the
 * API that the client selects for it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_startAllDeviceUpgrade_inlinedGetApi1(val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it).startAllDeviceUpgrade(deviceId)
}
