/*
 * Fragment version of BaseActivity2. The DialogHelper exists only between onAttach and onDetach,
 * and loading calls are reference-counted so that overlapping requests share one dialog.
 */
package hik.business.os.convergence.component.mvp

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.ui.DialogHelper
import hik.pm.business.hppfoundation.error.ErrorInfo

abstract class BaseFragment2<T : ViewBinding> : BindingFragment<T>(), BaseView {

    var uiView: DialogHelper? = null

    private var loadingCount = 0

    /**
     * Throws IllegalStateException outside the attach–detach window.
     */
    fun requireUiView(): DialogHelper = checkNotNull(uiView)

    override fun hideLoading() {
        // Ignores a hide with no matching show. The dialog is dismissed only when the last open
        // show is balanced.
        if (loadingCount == 0) return
        loadingCount--
        if (loadingCount == 0) {
            uiView?.dismissLoading()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        uiView = DialogHelper(requireActivity())
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, every dialog call here does nothing, because each one uses a null-safe
        // uiView access.
        uiView = null
    }

    override fun showError(errorInfo: ErrorInfo) {
        uiView?.showError(errorInfo)
    }

    override fun showLoading() {
        if (loadingCount == 0) {
            uiView?.showLoading()
        }
        loadingCount++
    }

    open fun showSuccess(message: String) {
        uiView?.showMessageToast(message)
    }

    fun showOSCVGToast(msg: String) {
        uiView?.showToast(msg)
    }
}
