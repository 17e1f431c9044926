/*
 * Implements PresenterView on top of a FragmentActivity. It attaches presenters to an optional
 * lifecycle as observers, keeps at most one loading dialog referenced at a time, and sends toasts
 * through a throttled helper.
 */
package ezpm.subscriber

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import app.util4.CommonUtils3
import hik.common.os.commonwidget.dialog.LoadingDialog

class WaitingDialogController(
    context: FragmentActivity,
    private val lifecycle: Lifecycle?,
) : PresenterView {
    internal val context: Context = context
    private val presenters = ArrayList<BasePresenter>()

    override fun setPresenter(presenter: BasePresenter) {
        presenters.add(presenter)
        lifecycle?.addObserver(presenter)
    }

    /**
     * Only lifecycle observation ends here; the presenters stay in the list.
     */
    fun removeObservers() {
        presenters.forEach {
            lifecycle?.removeObserver(it)
        }
    }

    private var loadingDialog: LoadingDialog? = null

    fun showWaitingDialog(tip: String?) {
        // An already showing dialog is dismissed first, so the old one is not left on screen once
        // its reference is replaced.
        if (loadingDialog?.isShowing == true) {
            dismissWaitingDialog()
        }
        loadingDialog =
            LoadingDialog.Builder(context)
                .setCustomLoadingText(tip)
                .setCloseButtonVisible(false)
                .build()
        loadingDialog?.show()
    }

    override fun dismissWaitingDialog() {
        // The dismiss call is skipped when the activity is finishing. The reference is still
        // cleared, so the next show starts fresh.
        if (loadingDialog != null && context is Activity && !context.isFinishing) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    override fun showToast(content: String) {
        CommonUtils3.showToastThrottled(context, content)
    }
}
