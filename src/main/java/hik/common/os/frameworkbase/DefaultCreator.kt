/*
 * Builds the default UI helper for an activity: a reference-counted loading dialog plus toasts.
 * Nested showLoading calls share one lazily created dialog, which is dismissed only after an equal
 * number of hideLoading calls.
 */
package hik.common.os.frameworkbase

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.toast.ToastEx

class DefaultCreator : IBaseCreator {
    override fun createUiHelper(activity: FragmentActivity): IUiHelper {
        return object : IUiHelper {
            private var loading: Dialog? = null
            /**
             * Number of showLoading calls not yet matched by hideLoading; the dialog stays up
             * while this is above zero.
             */
            private var loadingCount = 0

            private val mActivity: FragmentActivity = activity

            private fun createWaitDialog(): Dialog {
                return LoadingDialog.Builder(mActivity)
                    .setCancelable(true, false)
                    .build()
            }

            override fun hideLoading() {
                // Extra hideLoading calls are ignored so the count never goes negative. Example:
                // show, show, hide leaves the count at 1 and the dialog up, and the next hide
                // dismisses it.
                if (loadingCount == 0) {
                    return
                }
                loadingCount--
                if (loadingCount == 0) {
                    loading?.dismiss()
                }
            }

            override fun showLoading() {
                if (loadingCount == 0) {
                    // The dialog is built on first use and reused on later shows.
                    val dialog = loading ?: run {
                        val waitDialog = createWaitDialog()
                        loading = waitDialog
                        waitDialog
                    }
                    dialog.show()
                }
                loadingCount++
            }

            override fun showToast(msg: String) {
                ToastEx.show(mActivity.applicationContext, msg)
            }
        }
    }
}
