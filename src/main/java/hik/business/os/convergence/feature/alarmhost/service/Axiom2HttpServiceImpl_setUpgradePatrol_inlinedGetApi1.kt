package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Binds deviceId now; the request runs only when invoke receives an OblatixInfoBean.
 */
class Axiom2HttpServiceImpl_setUpgradePatrol_inlinedGetApi1(val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it).setUpgradePatrol(deviceId)
}
