package ezpm.devicesite

import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The cloud reply step of app's ResetHandler (`hcDevicePwdReset(..).flatMap(ResponseTransformer(0))`,
 * the only builder): written from its call site. The reply's data goes on to PwdResetSubscriber,
 * which reads a HcDevicePwdResetAgreeBean; an error code fails the chain with an APIException, which
 * the chain's CloudRequestHandler takes, as BaseObjectBeanUtil.unwrap does for the other cloud calls.
 */
class ResponseTransformer(@JvmField val kind: Int) : Function<BaseObjectBean<*>, ObservableSource<Any>> {

    override fun apply(bean: BaseObjectBean<*>): ObservableSource<Any> {
        return Observable.just(BaseObjectBeanUtil.unwrap(bean) as Any)
    }
}
