/*
 * Stores deviceId, type and id unchanged and, on invoke, passes them in that order to
 * startDeviceUpgrade on the API chosen for the bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_startDeviceUpgrade_inlinedGetApi1(
    val deviceId: String,
    val type: String,
    val id: Int
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> =
        Axiom2RetrofitClient2.getInstance().getApi(it).startDeviceUpgrade(deviceId, type, id)
}
