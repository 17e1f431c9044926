package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Lets any Api2 call run where an OblatixInfoBean function is expected.
 */
class ApiAction(val action: Api2.() -> f0<*>) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): f0<*> = action.invoke(Axiom2RetrofitClient2.getInstance().getApi(it))
}
