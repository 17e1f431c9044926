package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Lets any Axiom2ISAPIService call run where an OblatixInfoBean function is expected.
 */
class ApiAction(val action: Axiom2ISAPIService.() -> f0<*>) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): f0<*> = action.invoke(Axiom2RetrofitClient2.getInstance().getApi(it))
}
