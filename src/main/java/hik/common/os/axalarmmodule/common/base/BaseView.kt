/*
 * Default view contract used as the delegate of BaseFragment: shows toasts and a single loading
 * dialog for the given context, and keeps presenters as observers of the given lifecycle until
 * onDestroy removes them. Page queries here give fixed answers: no context and never finishing.
 */
package hik.common.os.axalarmmodule.common.base

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.type.DialogType

internal class BaseView(
        private val context: Context,
        private val lifecycle: Lifecycle?
) : BaseContract.View {
    private var loadingDialog: LoadingDialog? = null
    private var isPad: Boolean = false
    /**
     * Kept only so onDestroy can remove each presenter from the lifecycle.
     */
    private var presenters: ArrayList<BaseContract.Presenter> = arrayListOf()

    override fun closePage() {

    }

    override fun dismissWaitingDialog() {
        if (loadingDialog != null) {
            // A dialog is dismissed only for a live activity context; the reference is cleared
            // either way.
            if (context is Activity && !context.isFinishing) {
                loadingDialog?.dismiss()
            }
        }
        loadingDialog = null
    }

    override fun getCurrentContext(): Context? {
        return null
    }

    override fun isFinish(): Boolean {
        return false
    }

    override fun isPad(): Boolean = isPad

    override fun registerPresenter(presenter: BaseContract.Presenter) {
        presenters.add(presenter)
        lifecycle?.addObserver(presenter)
    }

    override fun showCommonPromptDialog(type: DialogType, title: String?, content: String?, buttonTextList: List<String>) {
        // Only the content is shown, as a toast; type, title and buttons are ignored.
        Util.showToast(context, content)
    }

    override fun showToast(content: String) {
        Util.showToast(context, content)
    }

    override fun showWaitingDialog() {
        showWaitingDialog(null)
    }

    override fun showToast(@StringRes resId: Int) {
        Util.showToast(context, resId)
    }

    override fun showWaitingDialog(text: String?) {
        // A showing dialog is dismissed first so at most one is visible; one that was built but is
        // hidden is simply replaced.
        if (loadingDialog?.isShowing == true) {
            dismissWaitingDialog()
        }
        loadingDialog = LoadingDialog.Builder(context)
                .setCustomLoadingText(text)
                .setCloseButtonVisible(false)
                .build()
        loadingDialog?.show()
    }

    internal fun onDestroy() {
        for (presenter in presenters) {
            lifecycle?.removeObserver(presenter)
        }
    }
}
