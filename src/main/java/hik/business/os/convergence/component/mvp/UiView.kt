/*
 * Wraps one Activity so callers have one place to show loading indicators, toasts, error feedback
 * and confirm, tip, warn, common and prompt dialogs. Loading has two paths. showLoading keeps one
 * lazily built dialog in loadingDialog and stamps a start time that every instance shares;
 * dismissLoadingDialog reports that time to QualityStaticsAgent and then resets it.
 * showLoadingDialog returns a separate fragment dialog that no field here tracks. ErrorInfo is
 * routed by its code to device-access handling, a tip dialog or a toast. Each fragment-based
 * dialog goes through getFragmentActivity, so those calls throw when the Activity is not a
 * FragmentActivity.
 */
package hik.business.os.convergence.component.mvp

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import app.log.Logger2 as LogUtils2
import app.dialog.AppPresenter2
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.component.widget.dialog.CommonDialog2
import hik.business.os.convergence.component.widget.dialog.ConfirmDialog
import hik.business.os.convergence.component.widget.dialog.ConfirmNoCancelDialog
import hik.business.os.convergence.manager.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.qualitystatics.QualityStaticsAgent
import ezpm.util6.CommonUtils2
import ezpm.callbacks.ClickAction
import ezpm.dialog10.ActionCallback2
import ezpm.dialog10.AlertBuilder
import ezpm.dialog10.DialogBuilder
import ezpm.dialog10.NegativeClickListener
import ezpm.dialog10.PositiveClickListener

/**
 * Holds no view state of its own apart from the cached loading dialog. Toasts and showLoading work
 * with any Activity; the other dialog methods need a FragmentActivity.
 */
class UiView(
    private val activity: Activity
) {
    companion object {
        /**
         * This lives in the companion, so one timestamp is shared by all UiView instances. If
         * instance A shows loading at 1000 ms and instance B at 1500 ms, the next dismiss on
         * either one measures from 1500.
         */
        @Volatile
        private var loadingStartTime = 0L
    }

    private var pending: Boolean = false
    /**
     * Built on the first showLoading and reused afterwards. The fragment dialog from
     * showLoadingDialog is never stored here, so isLoadingShowing and dismissLoadingDialog do not
     * see it.
     */
    private var loadingDialog: hik.common.os.commonwidget.dialog.LoadingDialog? = null

    /**
     * Returns the shown fragment dialog so the caller can dismiss it later. closeAction is
     * null-safe and runs from the dialog's loadingCallback. This path does not set
     * loadingStartTime.
     */
    fun showLoadingDialog(content: String, closeAction: (() -> Unit)?) = getFragmentActivity().let {

        val dialog = hik.business.os.convergence.component.widget.dialog.LoadingDialog()
        dialog.loadingCallback = { closeAction?.invoke() }
        dialog.message = content
        dialog.show(it.supportFragmentManager, null)
        dialog
    }

    fun showLoading() {
        // A repeated call reuses the same dialog instance and only calls show again.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.Builder(activity)
                .setCancelable(true, false)
                // Cancelling the loading dialog finishes the activity unless it is already
                // finishing or destroyed (as app.ui.DialogHelper, the other copy of this class, does).
                .setCancelListener(DialogInterface.OnCancelListener {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.finish()
                    }
                })
                .build()
        }
        loadingDialog?.show()
        // Set on every call, so a second showLoading before a dismiss moves the measured start
        // forward.
        loadingStartTime = System.currentTimeMillis()
    }

    fun dismissLoadingDialog() {
        // The dismiss is skipped for a finishing or destroyed activity, but the timing below is
        // still reported and reset.
        if (!activity.isFinishing && !activity.isDestroyed) loadingDialog?.dismiss()
        // A value of 0 means no showLoading is pending, so a second dismiss in a row reports
        // nothing.
        if (UiView.loadingStartTime > 0) {
            val now = System.currentTimeMillis()
            QualityStaticsAgent.loadingDialogTimeAnalytics(
                UiView.loadingStartTime,
                now
            )
            val elapsed = now - UiView.loadingStartTime
            // For example, start 1000 and now 1350 give elapsed 350, which is logged; an elapsed
            // time of 0 is reported to analytics but not logged.
            if (elapsed > 0) {
                LogUtils2.debug(
                    "FlurryAnalytics",
                    "testTimeAnalysis key = osqs_time_loading_dialog\uff0ctime\uff08$elapsed)"
                )
            }
        }
        // The reset runs even when no timing was recorded, which ends the shared measurement for
        // all instances.
        UiView.loadingStartTime = 0
    }

    fun isLoadingShowing(): Boolean {
        return loadingDialog?.isShowing ?: false
    }

    /**
     * Throws TypeCastException rather than returning null, so a caller reaches its dialog code
     * only with a usable supportFragmentManager.
     */
    private fun getFragmentActivity(): FragmentActivity {
        return if (activity is FragmentActivity) {
            activity
        } else {
            throw TypeCastException("activity [$activity] is not a FragmentActivity")
        }
    }

    fun showToast(msg: String) {
        CommonUtils2.showToast(activity, msg)
    }

    fun showToastLong(msg: String) {
        CommonUtils2.showLongToast(activity, msg)
    }

    fun showErrorToast(errorMsg: String) {
        CommonUtils2.showErrorToast(activity, errorMsg)
    }

    fun showError(errorInfo: ErrorInfo) = showErrorInfo(errorInfo, false)

    /**
     * cloud is passed through unchanged to the device-access handler. Ignorable codes are logged
     * and produce no UI.
     */
    fun showErrorInfo(errorInfo: ErrorInfo, cloud: Boolean) {
        val errorCode = errorInfo.errorCodeString
        if (ErrorMapper.isIgnorableCode(errorCode)) {
            LogUtils2.info("UiStyle", "showError errorInfo = $errorInfo")
            return
        }

        when {
            // The exact match must stay before the substring test below, because "OSCVG20013" also
            // contains "20013". If the order were swapped, this code would reach the handler with
            // false instead of true.
            errorCode == "OSCVG20013" ->
                {
                    dismissLoadingDialog()
                    AppPresenter2.handleDeviceAccessFailure(true, cloud, null)
                }
            "20013" in errorCode || "70031" in errorCode || "20022" in errorCode || "20024" in errorCode ->
                {
                    dismissLoadingDialog()
                    AppPresenter2.handleDeviceAccessFailure(false, cloud, null)
                }
            errorCode == "LAP008083" ->
                showTipDialog(
                    App.getInstance().getString(R.string.kOSCVGHint),
                    App.getInstance().getString(R.string.kOSCVGErrorLAP008083)
                )
            errorCode == "LAP008104" ->
                showTipDialog(
                    App.getInstance().getString(R.string.kOSCVGHint),
                    App.getInstance().getString(R.string.hpp_LAP008104_msg)
                )
            else ->
                CommonUtils2.showErrorToast(activity, errorInfo.errorMessage)
        }
    }

    /**
     * Applies the same ignorable-code filter as showErrorInfo but skips the code routing; any
     * other error becomes a plain toast rather than an error toast.
     */
    fun showErrorMessage(errorInfo: ErrorInfo) {
        if (ErrorMapper.isIgnorableCode(errorInfo.errorCodeString)) {
            LogUtils2.info("UiStyle", "showError errorInfo = $errorInfo")
            return
        }

        showToast(errorInfo.errorMessage)
    }

    fun confirmDialog(content: String, confirmAction: (() -> Unit)?) {
        getFragmentActivity().let {

            val dialog = ConfirmDialog()
            // The confirm lambda may be null; it is handed to ClickAction together with the
            // literal shown.
            dialog.confirmCallback = ClickAction(confirmAction, 15)
            dialog.message = content
            dialog.show(it.supportFragmentManager, null)
        }
    }

    fun confirmNoCancelDialog(title: String?, content: String, confirmAction: (() -> Unit)?) {
        getFragmentActivity().let {

            val dialog = ConfirmNoCancelDialog()
            dialog.dialogModel = ClickAction(confirmAction, 16)
            dialog.titleText = title
            dialog.contentStr = content
            dialog.show(it.supportFragmentManager, null)
        }
    }

    fun showTipDialog(title: String?, content: String) {
        val okBtnMsg = activity.getString(R.string.kOSCVGOK)
        showTipDialog(title, content, okBtnMsg)
    }

    /**
     * There is one button text and one no-op listener, so the two lists keep the same length.
     * commitAllowingStateLoss lets the add go through after the activity state is saved, and the
     * dialog may then be lost on restore.
     */
    fun showTipDialog(title: String?, content: String, confirm: String) {
        val fragmentActivity = getFragmentActivity()
        PromptDialog.Builder(fragmentActivity)
            .setCancelable(true, false)
            .showDialogWithType(
                DialogType.TIP,
                title,
                content,
                listOf(confirm),
                listOf(DialogInterface.OnClickListener { _, _ -> })
            )
            .build().let {

                fragmentActivity.supportFragmentManager
                    .beginTransaction()
                    .add(it, "")
                    .commitAllowingStateLoss()
            }
    }

    fun showOkMessage(content: String) {
        val okBtnMsg = activity.getString(R.string.kOSCVGOK)
        showCommonDialog(content, okBtnMsg, null, true, null, null, null)
    }

    /**
     * The dialog cannot be cancelled by back or outside touch, so the right-top dismiss control
     * and the OK button are the ways to close it. The title is empty.
     */
    fun showWarnDialog(content: String) {
        val okBtnMsg = activity.getString(R.string.kOSCVGOK)
        getFragmentActivity().supportFragmentManager.let {

            PromptDialog.Builder(getFragmentActivity())
                .showDialogWithType(
                    DialogType.WARN,
                    "",
                    content,
                    listOf(okBtnMsg),
                    listOf(DialogInterface.OnClickListener { _, _ -> })
                )
                .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                .setCancelable(false, false)
                .build().let { prompt ->

                    it.beginTransaction()
                        .add(prompt, "")
                        .commitAllowingStateLoss()
                }
        }
    }

    /**
     * Returns silently for a finishing or destroyed activity. A null or empty title picks the
     * DialogBuilder branch. onCancel is wired only in that branch and only when cancelable;
     * onDismiss is wired only in the titled branch.
     */
    fun showCommonDialog(content: String, okButtonText: String, title: String?,
                                 cancelable: Boolean, onCancel: (() -> Unit)?, onOk: (() -> Unit)?, onDismiss: (() -> Unit)?) {
        val fragmentActivity = getFragmentActivity()
        if (fragmentActivity.isDestroyed || fragmentActivity.isFinishing) {
            return
        }
        if (android.text.TextUtils.isEmpty(title)) {
            // single button dialog with plain text content
            // CommonDialog's builder: mode 1 is the icon-only title, variant 0 plain text; the
            // dialog shows the builder's title in its content view.
            val builder = DialogBuilder()
            builder.mode = 1
            builder.variant = 0
            builder.title = content
            builder.button = okButtonText
            builder.positiveListener = PositiveClickListener { onOk?.invoke() }
            builder.cancelable = cancelable
            // Without cancelable, no negative listener is set, so onCancel is never invoked.
            if (cancelable) {
                builder.negativeListener = NegativeClickListener { onCancel?.invoke() }
            }
            builder.buildCommonDialog()
                .show(fragmentActivity.supportFragmentManager, "")
        } else {
            // CommonDialog2's config: the dialog shows its title in the content view and its
            // message as the heading; one button is the left (positive) one.
            val builder = AlertBuilder()
            builder.setType(2)
            builder.title = content
            builder.positiveText = okButtonText
            builder.positiveListener = ActionCallback2 { onOk?.invoke() }
            // Only the positive button is shown, and closeable false hides the close control, so
            // OK or cancellation (when allowed) ends the dialog.
            builder.showNegative = false
            builder.message = title
            builder.cancelable = cancelable
            builder.closeable = false
            val dialog = CommonDialog2()
            dialog.dialogConfig = builder
            dialog.dismissListener = DialogInterface.OnDismissListener { onDismiss?.invoke() }
            dialog.show(fragmentActivity.supportFragmentManager, "")
        }
    }

    @JvmOverloads
    fun showPromptDialog(
        title: String?,
        content: String,
        confirmButtonText: String = activity.getString(R.string.kOSCVGOK),
        cancelButtonText: String = activity.getString(R.string.kOSCVGCancel),
        confirmCallback: (() -> Unit)?,
        cancelCallback: (() -> Unit)? = null,
        type: DialogType = DialogType.TIP
    ): PromptDialog {
        val fragmentActivity: FragmentActivity = getFragmentActivity()
        return PromptDialog.Builder(fragmentActivity)
            .setCancelable(true, false)
            .showDialogWithType(
                type,
                title,
                content,
                listOf(confirmButtonText, cancelButtonText),
                listOf(
                    DialogInterface.OnClickListener { _, _ -> confirmCallback?.invoke() },
                    DialogInterface.OnClickListener { _, _ -> cancelCallback?.invoke() }
                )
            )
            .setCloseBtnClickListener { _, _ -> }
            .build().let {

                fragmentActivity.supportFragmentManager
                    .beginTransaction()
                    .add(it, "")
                    .commitAllowingStateLoss()
                // The dialog is returned once the add transaction is enqueued; the commit is
                // asynchronous, so it may not be attached yet when the caller receives it.
                it
            }
    }
}
