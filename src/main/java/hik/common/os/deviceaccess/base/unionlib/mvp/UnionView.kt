/*
 * Contract presenters call on a view to show or dismiss a waiting dialog and show toasts.
 */
package hik.common.os.deviceaccess.base.unionlib.mvp

interface UnionView {
    fun showWaitingDialog(text: String?)
    fun showWaitingDialog()

    fun showToast(resId: Int)

    fun showToast(content: String)

    fun dismissWaitingDialog()
}
