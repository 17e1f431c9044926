/*
 * Tells the presenter's view to switch to the given page type, whether the completable finishes or
 * fails; the error is ignored. If the view is not a LoginRegisterCallback, nothing happens.
 */
package app.account.email

import app.auth.callback.LoginRegisterCallback
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.onehikid.OneHikIdPageType

class OneHikIdLoginObserver(
    val presenter: LoginAuthPresenter,
    val pageType: OneHikIdPageType
) : io.reactivex.observers.DisposableCompletableObserver() {
    public override fun onComplete() {
        (LoginAuthPresenter.getMView(presenter) as? LoginRegisterCallback)?.onPageTypeChanged(pageType)
    }

    public override fun onError(e: Throwable) {
        (LoginAuthPresenter.getMView(presenter) as? LoginRegisterCallback)?.onPageTypeChanged(pageType)
    }
}
