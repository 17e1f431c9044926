/*
 * View contract a presenter drives: loading, toasts and error state, with a lifecycle.
 */
package hik.common.os.frameworkbase

import androidx.lifecycle.LifecycleOwner

interface IBaseView : LifecycleOwner {
    fun showLoading()
    fun hideLoading()
    fun showToast(message: String)
    fun showErrorView()
}
