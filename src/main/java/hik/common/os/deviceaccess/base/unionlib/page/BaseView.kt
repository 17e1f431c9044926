/*
 * A helper that does the work behind the base dialog and fragment page-view calls. It shows toasts
 * and keeps at most one non-cancelable loading dialog. It adds each registered presenter as an
 * observer of the given lifecycle and removes them again in onDestroy.
 */
package hik.common.os.deviceaccess.base.unionlib.page

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.toast.ToastEx

class BaseView(private val context: Context, private val lifecycle: Lifecycle?) : BaseContract.View {
    private var waitDialog: LoadingDialog? = null
    /**
     * Never reassigned, so isPad always returns false.
     */
    private val pad: Boolean = false


    private val presenters: ArrayList<BaseContract.Presenter> = ArrayList()


    /**
     * 关闭界面
     */
    override fun closePage() {

    }

    override fun showWaitingDialog() {
        showWaitingDialog(null)
    }

    override fun registerPresenter(presenter: BaseContract.Presenter) {
        presenters.add(presenter)
        // Adding to the lifecycle requires the presenter to be a lifecycle observer. With a null
        // lifecycle the presenter is only stored.
        lifecycle?.addObserver(presenter)
    }

    override fun dismissWaitingDialog() {
        // The dialog is dismissed only for an activity context that is not finishing. The
        // reference is dropped in every case.
        if (waitDialog != null && context is Activity && !context.isFinishing) {
            waitDialog?.dismiss()
        }
        waitDialog = null
    }

    override fun isPad(): Boolean {
        return pad
    }

    override fun showToast(content: String) {
        ToastEx.show(context, content)
    }

    override fun showToast(@StringRes resId: Int) {
        ToastEx.show(context, context.getString(resId))
    }

    override fun showWaitingDialog(text: String?) {
        // Dismissing any current dialog first keeps only one waiting dialog on screen.
        dismissWaitingDialog()
        waitDialog = LoadingDialog.Builder(context)
            .setCustomLoadingText(text)
            .setCancelable(false, false)
            .build()
        waitDialog?.show()
    }

    internal fun onDestroy() {
        for (presenter in presenters) {
            // The presenters are unregistered here, but the list itself is not cleared.
            lifecycle?.removeObserver(presenter)
        }
    }
}
