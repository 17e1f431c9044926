/*
 * The contract presenters call to show loading and errors. Its lifecycle drives the cleanup in
 * AbsPresenter.
 */
package hik.business.os.convergence.component.mvp

import androidx.lifecycle.LifecycleOwner
import hik.pm.business.hppfoundation.error.ErrorInfo

interface BaseView : LifecycleOwner {

    fun hideLoading()

    fun showError(errorInfo: ErrorInfo)

    fun showLoading()
}
