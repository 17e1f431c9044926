package ezpm.presenterobserver

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * The observer of LoginV3ImproveCompanyInfoFragment's no-login rule staircase (kind 5, its
 * LoginAuthPresenter as target), written from that call site. No file shows what the presenter
 * does with the staircase or its failure.
 */
class PresenterSingleObserver(val presenter: Any?, val kind: Int) : SingleObserver<Any?> {

    override fun onSubscribe(d: Disposable) {
    }

    // Its effect is in no file: does nothing.
    override fun onSuccess(value: Any) {
    }

    // Its effect is in no file: does nothing.
    override fun onError(e: Throwable) {
    }
}
