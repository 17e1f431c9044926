/*
 * Base activity with view binding that implements BaseView. Its loading dialog is
 * reference-counted, and it builds the binding by reflection. onPreCreateBinding creates the
 * DialogHelper before the binding is inflated, so the helper exists for every later call.
 * showLoading and hideLoading share loadingCount, so nested requests show a single dialog.
 * onDestroy dismisses every dialog the helper tracks.
 */
package hik.business.os.convergence.component.mvp

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.ui.DialogHelper
import hik.pm.business.hppfoundation.error.ErrorInfo
import java.lang.reflect.ParameterizedType

abstract class BaseActivity2<T : ViewBinding> : BindingActivity<T>(), BaseView {

    /**
     * Counts the showLoading calls that are still open. The dialog shows when the count goes from
     * 0 to 1 and hides when it goes from 1 to 0, so show, show, hide leaves it visible at count 1.
     */
    var loadingCount = 0

    var loadingManager: DialogHelper? = null

    /**
     * A converter for Rx as(...) that disposes the subscription when this activity reaches
     * ON_DESTROY.
     */
    open fun <T> bindAutoDispose(): AutoDisposeConverter<T> =
        AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
                this,
                Lifecycle.Event.ON_DESTROY
            )
        )

    override fun hideLoading() {
        // Ignores a hide with no matching show, so the count never goes negative.
        if (loadingCount == 0) return
        loadingCount--
        if (loadingCount == 0) {
            loadingManager?.dismissLoading()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateBinding(savedInstanceState: Bundle?): T {
        // Reads the binding class from the direct generic supertype, as in FooActivity :
        // BaseActivity2<FooBinding>. A subclass of a non-generic intermediate class makes this
        // throw.
        val type = javaClass.genericSuperclass as? ParameterizedType
            ?: throw IllegalStateException()
        val clz = type.actualTypeArguments.first() as? Class<*>
            ?: throw IllegalStateException()
        // Calls the generated static inflate(LayoutInflater), so invoke gets a null receiver.
        val inflate = clz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        inflate.isAccessible = true
        return inflate.invoke(null, layoutInflater) as T
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingManager?.let {
            it.dismissLoading()
            val removeList = it.items
            for (mDialogFragment in removeList) {
                try {
                    (mDialogFragment as DialogFragment).dismissAllowingStateLoss()
                } catch (ignore: Throwable) {
                }
            }
            removeList.clear()
        }
        loadingManager = null
    }

    override fun onPreCreateBinding(savedInstanceState: Bundle?) {
        loadingManager = DialogHelper(this)
    }

    override fun showError(errorInfo: ErrorInfo) {
        loadingManager?.showError(errorInfo)
    }

    override fun showLoading() {
        if (loadingCount == 0) {
            loadingManager?.showLoading()
        }
        loadingCount++
    }

    fun showSuccess(message: String) {
        loadingManager?.showMessageToast(message)
    }
}
