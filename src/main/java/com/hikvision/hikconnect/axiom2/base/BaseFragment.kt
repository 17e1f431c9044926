/*
 * Fragment base with the same helper pattern as BaseActivity: a WaitingDialogController bound to
 * the fragment's lifecycle backs presenter binding, waiting dialogs and toasts. Rx disposables
 * added with addDisposable are disposed in onDestroy.
 */
package com.hikvision.hikconnect.axiom2.base

import android.os.Bundle
import ezpm.subscriber.PresenterView
import ezpm.subscriber.WaitingDialogController
import app.util4.AxiomUtils as ToastUtils

open class BaseFragment : RootFragment(), PresenterView {

    internal var viewHelper: WaitingDialogController? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun setPresenter(presenter: BasePresenter) {
        (viewHelper ?: throw IllegalStateException()).setPresenter(presenter)
    }

    fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
        disposables.add(disposable)
    }

    override fun dismissWaitingDialog() {
        viewHelper?.dismissWaitingDialog()
    }

    override fun showToast(content: String) {
        viewHelper?.showToast(content)
    }

    fun showWaitingDialog() {
        viewHelper?.showWaitingDialog(null)
    }

    fun showToast(resId: Int) {
        val context = viewHelper?.context
        if (context != null) {
            ToastUtils.showToastThrottled(context, context.getString(resId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // activity!! throws NullPointerException if the fragment is detached. viewHelper is set
        // before super.onCreate, so setPresenter works from this point on.
        viewHelper = WaitingDialogController(this.activity!!, lifecycle)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewHelper?.removeObservers()
        disposables.dispose()
    }

}
