package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Lets any Axiom2ISAPIService call run where an OblatixInfoBean function is expected.
 */
class ApiAction(val action: Axiom2ISAPIService.() -> ObservableSource<*>) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> = action.invoke(Axiom2RetrofitClient2.getInstance().getApi(it))
}
