/*
 * Completable observer for the account-number request from ArcDeviceDetailPresenter.bindAcNumber:
 * on completion it shows the stored number on the detail activity, sets RESULT_OK and hides
 * loading, and on error it hides loading and shows the mapped error. Both paths reach the view
 * through ArcDeviceDetailPresenter.viewOf and first check that a view is there.
 */
package ezpm.arc

import android.app.Activity
import ezpm.arccontract.ArcDeviceDetailView
import hik.business.os.convergence.feature.device.arc.ArcDeviceDetailActivity
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

class SetAcNumberObserver
constructor(presenter: ArcDeviceDetailPresenter, accountNumber: String) : io.reactivex.observers.DisposableCompletableObserver() {
    private val mPresenter: ArcDeviceDetailPresenter = presenter
    private val mAcNumber: String = accountNumber

    // Like onError, this does nothing when the view is detached; an attached view is assumed to
    // be an ArcDeviceDetailActivity.
    public override fun onComplete() {
        val view: ArcDeviceDetailView? = ArcDeviceDetailPresenter.viewOf(mPresenter)
        if (view == null) return
        val activity: ArcDeviceDetailActivity = view as ArcDeviceDetailActivity
        activity.showAccountNumber(mAcNumber)
        // No intent is passed here, unlike applyDeviceRelevance, which passes the activity's
        // intent.
        activity.setResult(Activity.RESULT_OK)
        view.hideLoading()
    }

    public override fun onError(e: Throwable) {
        if (mPresenter.isViewAttached) {
            val errorInfo: ErrorInfo = ErrorMapper.toErrorInfo(e)
            ArcDeviceDetailPresenter.viewOf(mPresenter)!!.hideLoading()
            (ArcDeviceDetailPresenter.viewOf(mPresenter) as ArcDeviceDetailActivity).showError(errorInfo)
        }
    }
}
