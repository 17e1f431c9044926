/*
 * The create factory returns an anonymous helper bound to a Context. Toasts go through ToastEx on
 * the application context. Loading dialogs are reference-counted, so nested show and hide calls
 * share one dialog.
 */
package hik.common.os.videoplayer.view.base

import android.app.Dialog
import android.content.Context
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.toast.ToastEx

interface IUIHelper {

    companion object {
        fun create(_context: Context): IUIHelper {
            return object : IUIHelper {
                private val context = _context

                private var loading: Dialog? = null
                /**
                 * Counts showLoading calls not yet matched by hideLoading. For example, show,
                 * show, hide leaves the count at 1 and the dialog stays up; the next hide brings
                 * it to 0 and dismisses the dialog.
                 */
                private var loadingCount = 0
                private fun createWaitDialog(msg: String?): Dialog {
                    return LoadingDialog.Builder(context)
                        .setCancelable(true, false)
                        .setCustomLoadingText(msg).build()
                }

                override fun hideLoading() {
                    loadingCount--
                    if (loadingCount == 0) {
                        loading?.dismiss()
                    }
                }

                /**
                 * Only a call that finds the count at 0 shows the dialog. msg is used only when
                 * the dialog is first built; later calls reuse that dialog unchanged.
                 */
                override fun showLoading(msg: String?) {
                    if (loadingCount == 0) {
                        if (loading == null) {
                            loading = createWaitDialog(msg)
                        }

                        loading?.show()
                    }
                    loadingCount++
                }

                override fun showToast(msg: String) {
                    ToastEx.show(context.applicationContext, msg)
                }
            }
        }
    }

    fun showToast(msg: String)
    fun showLoading(msg: String?)
    fun hideLoading()
}
