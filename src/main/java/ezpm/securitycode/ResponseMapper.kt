package ezpm.securitycode

import hik.business.os.convergence.model.bean.BaseObjectBean
import io.reactivex.Observable

/**
 * The flatMap step of LoginV3ImproveCompanyInfoFragment's no-login rule staircase request (kind 13,
 * point type 403), written from that call site and the presenter's own response steps: a response
 * with errorCode "0" goes on as its data, any other fails with the server message.
 */
class ResponseMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val bean = value as BaseObjectBean<*>
        val data = bean.data
        return if (bean.errorCode == "0" && data != null) {
            Observable.just(data)
        } else {
            Observable.error<Any>(RuntimeException(bean.message))
        }
    }
}
