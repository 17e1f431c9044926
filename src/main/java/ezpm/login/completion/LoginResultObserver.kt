/*
 * Turns the end of a login Completable into exactly one callback call. The first argument is true
 * on completion and false on error, and the third is the error or null. The second is true only
 * for IT or END_USER companies. A null companyType matches neither, so it gets false.
 */
package ezpm.login.completion

import ezpm.callbacks.ComposeBridgeFunction
import io.reactivex.observers.DisposableCompletableObserver
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum

class LoginResultObserver(
    val companyType: CompanyTypeEnum?,
    val callback: ComposeBridgeFunction
) : DisposableCompletableObserver() {

    override fun onComplete() {
        val notIt = (companyType != CompanyTypeEnum.IT)
        if (notIt && companyType != CompanyTypeEnum.END_USER) {
            this.callback.invoke(true, false, null)
        } else {
            this.callback.invoke(true, true, null)
        }
    }

    override fun onError(e: Throwable) {
        val notIt = (companyType != CompanyTypeEnum.IT)
        if (notIt && companyType != CompanyTypeEnum.END_USER) {
            this.callback.invoke(false, false, e)
        } else {
            this.callback.invoke(false, true, e)
        }
    }
}
