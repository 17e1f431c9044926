/*
 * Adds the BaseView2 loading, error and auto-dispose duties to the bottom-sheet base. A
 * DialogHelper is created on attach and dropped on detach, so showLoading, hideLoading and onError
 * do nothing outside that window. Streams bound through bindAutoDispose are disposed at
 * ON_DESTROY.
 */
package hik.business.os.convergence.component.widget.bottomdialog

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.ui.BaseView2
import app.ui.DialogHelper
import hik.pm.business.hppfoundation.error.ErrorInfo

abstract class OSCVGMvpBottomSheetDialog : OSCVGBottomSheetDialog(), BaseView2 {

    private var loadingDelegate: DialogHelper? = null

    override fun showLoading() {
        loadingDelegate?.showLoading()
    }

    override fun hideLoading() {
        loadingDelegate?.dismissLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireActivity succeeds here because the fragment has just attached.
        loadingDelegate = DialogHelper(requireActivity())
    }

    override fun onDetach() {
        super.onDetach()
        loadingDelegate = null
    }

    override fun onError(error: ErrorInfo?) {
        loadingDelegate?.showErrorMessage(error!!)
    }

    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
    }
}
