/*
 * Base subscriber that runs a subclass's finally_ hook on both completion and error, and on error
 * then passes the throwable to Axiom2Service.
 */
package ezpm.subscriber

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import ezpm.service.ServiceLocator

abstract class BaseISAPISubscriber<T>(
    private val errorContext: PresenterView? = null,
    private val showError: Boolean = true
) : SubscriberBase<T>() {

    protected val service: Axiom2Service =
        ServiceLocator.getService(Axiom2Service::class.java)

    override fun onComplete() {
        finally_()
    }

    override fun onError(e: Throwable) {
        // The hook runs before the error handler, so subclass cleanup happens before the error is
        // reported.
        finally_()
        service.handleISAPIError(e, errorContext, showError)
    }

    protected open fun finally_() {}
}
