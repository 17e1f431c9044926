/*
 * Shows dialogs, toasts and a loading dialog on one Activity. The PromptDialog, ConfirmDialog and
 * DialogBuilder paths all get a FragmentActivity through getFragmentActivity, which throws if the
 * wrapped activity is not one. showLoading and dismissLoading form a pair: the first builds the
 * loading dialog once, reuses it after that and stamps a start time, and the second reports the
 * elapsed time and resets the stamp. showErrorInfo sorts errors by code: ignorable codes are only
 * logged, device-access codes go to AppPresenter2, two LAP codes get a hint dialog, and every
 * other code gets an error toast.
 */
package app.ui

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import ezpm.callbacks.ClickAction
import ezpm.dialog10.DialogBuilder
import app.callback8.DialogDismissListener
import app.dialog.AppPresenter2
import app.log.Logger2
import ezpm.scan2.ScanAddDeviceClickListener
import ezpm.util6.CommonUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.widget.dialog.ConfirmDialog
import hik.business.os.convergence.component.widget.dialog.ConfirmNoCancelDialog
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.qualitystatics.QualityStaticsAgent
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

class DialogHelper(val activity: Activity) {

    /**
     * The timestamp lives in the companion, so all helpers share one value: a dismissLoading on
     * any helper ends the timing that a showLoading on another helper started.
     */
    companion object {
        // Time the loading dialog was shown, 0 while none is timed
        @JvmField
        @Volatile
        var loadingStartTime: Long = 0L
    }

    /**
     * Stays null until the first showLoading, then holds that one instance for the life of the
     * helper.
     */
    var loadingDialog: LoadingDialog? = null
    // Loading dialogs that others show on this helper's screen (DeviceServiceImpl's inspection adds its own here).
    val loadingDialogs = mutableListOf<hik.business.os.convergence.component.widget.dialog.LoadingDialog>()
    var dismissPending = false
    val items = ArrayList<Any>()

    fun showOkMessage(message: String) {
        val okText = activity.getString(R.string.kOSCVGOK)
        showPromptDialog(message, okText, null, null)
    }

    /**
     * Button texts and listeners pair up by position: confirmText goes with index 0 and cancelText
     * with index 1. The close button gets index 2 with no callback. The default texts are read
     * from resources at call time.
     */
    fun buildPromptDialog(
        title: String?,
        message: String,
        confirmText: String = activity.getString(R.string.kOSCVGOK),
        cancelText: String = activity.getString(R.string.kOSCVGCancel),
        cancelCallback: ScanAddDeviceClickListener? = null,
        confirmCallback: Action2?,
    ): PromptDialog {
        return PromptDialog
            .Builder(getFragmentActivity())
            .setCancelable(true, false)
            .showDialogWithType(
                DialogType.TIP, title, message,
                listOf(confirmText, cancelText),
                listOf(
                    ActionClickListener(confirmCallback, 0),
                    ActionClickListener(cancelCallback, 1)
                )
            )
            .setCloseBtnClickListener(ActionClickListener(null, 2))
            .build().also {
                // The returned dialog is already shown in the activity's fragment manager.
                it.show(getFragmentActivity().supportFragmentManager)
            }
    }

    fun showMessageDialog(title: String?, message: String) {
        val okText = activity.getString(R.string.kOSCVGOK)
        showTipDialog(title, message, okText)
    }

    /**
     * Unlike the tip dialogs, the warning cannot be cancelled, shows a single OK button and
     * dismisses from the top-right corner.
     */
    fun showWarning(message: String) {
        val okText = activity.getString(R.string.kOSCVGOK)
        PromptDialog.Builder(getFragmentActivity())
            .showDialogWithType(
                DialogType.WARN,
                "", message, listOf(okText), listOf(DialogDismissListener(2))
            )
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            .setCancelable(false, false)
            .build()
            .also {
                it.show(getFragmentActivity().supportFragmentManager)
            }
    }

    /**
     * Once the check passes, activity is smart-cast, so the same object is returned typed as
     * FragmentActivity. The exception message names the activity that failed.
     */
    fun getFragmentActivity(): FragmentActivity {
        if (activity !is FragmentActivity) {
            throw TypeCastException("activity [$activity] is not a FragmentActivity")
        }
        return activity
    }

    fun showConfirmDialog(message: String, confirmCallback: (() -> Unit)?) {
        val supportFragmentManager = getFragmentActivity().supportFragmentManager
        val dialog = ConfirmDialog()
        dialog.confirmCallback = ClickAction(confirmCallback, 15)
        dialog.message = message
        dialog.show( supportFragmentManager, null)
    }

    fun showConfirmNoCancelDialog(title: String?, message: String, confirmCallback: (() -> Unit)?) {
        val supportFragmentManager = getFragmentActivity().supportFragmentManager
        val dialog = ConfirmNoCancelDialog()
        dialog.dialogModel = ClickAction(confirmCallback, 16)
        dialog.titleText = title
        dialog.contentStr = message
        dialog.show( supportFragmentManager, null)
    }

    /**
     * The dismiss is skipped on a finishing or destroyed activity, but the timing below still runs
     * and resets. For example, a start at 1000 and a stop at 1350 logs an elapsed time of 350. If
     * the stamp is already 0, because nothing was shown or dismiss was already called, nothing is
     * reported.
     */
    fun dismissLoading() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            loadingDialog?.dismiss()
        }
        if (loadingStartTime > 0L) {
            val stopTime = System.currentTimeMillis()
            QualityStaticsAgent.loadingDialogTimeAnalytics(loadingStartTime, stopTime)
            val elapsed = stopTime - loadingStartTime
            // A show and a dismiss in the same millisecond give 0. That case skips the log line,
            // but the analytics call above still runs.
            if (elapsed > 0L) {
                Logger2.error(
                    "FlurryAnalytics",
                    "testTimeAnalysis key = osqs_time_loading_dialog\uff0ctime\uff08$elapsed)"
                )
            }
        }
        loadingStartTime = 0L
    }

    /**
     * Is false both when no loading dialog has been built yet and when the built one is hidden.
     */
    val isLoadingShowing: Boolean
        get() = loadingDialog?.isShowing == true

    fun showPromptDialog(
        message: String, okButtonText: String,
        cancelClickListener: (() -> Unit)?,
        okClickCallback: (() -> Unit)?
    ) {
        val fragmentActivity = getFragmentActivity()
        // Only this method quietly does nothing on a dead activity; the other dialog methods show
        // without this check.
        if (fragmentActivity.isDestroyed || fragmentActivity.isFinishing) {
            return
        }
        DialogBuilder().apply {
            this.mode = 1
            this.variant = 0
            // The message text goes into the builder's title field. okClickCallback is tied to the
            // positive listener and cancelClickListener to the negative one, and either may be
            // null.
            this.title = message
            this.button = okButtonText
            this.positiveListener = DismissCallback(okClickCallback, 0)
            this.cancelable = true
            this.negativeListener = DismissCallback(cancelClickListener, 1)
        }.buildPrompt().show(fragmentActivity.supportFragmentManager, "")
    }

    fun showError(errorInfo: ErrorInfo) {
        showErrorInfo(errorInfo, false)
    }

    // Written from BaseActivity.showError(errorInfo, closeActivityOnDismiss): the error's message in an
    // error dialog whose OK button, when asked, also finishes the screen.
    fun showErrorDialog(errorInfo: ErrorInfo, closeActivityOnDismiss: Boolean) {
        val okText = activity.getString(R.string.kOSCVGOK)
        // When closeActivityOnDismiss is false, the OK listener gets a null action, so the dialog
        // only closes.
        val finishAction = if (closeActivityOnDismiss) Action2 { activity.finish() } else null
        PromptDialog.Builder(getFragmentActivity())
            .setCancelable(false, false)
            .showDialogWithType(
                DialogType.ERROR,
                "", errorInfo.errorMessage ?: "", listOf(okText), listOf(ActionClickListener(finishAction, 1))
            )
            .build()
            .also {
                it.show(getFragmentActivity().supportFragmentManager)
            }
    }

    /**
     * The order of the checks matters. The exact code OSCVG20013 is kept out of the substring
     * branch, so it reaches the check at 339, which passes true. By contrast, a code such as
     * XYZ20022 matches the substring branch and passes false.
     */
    fun showErrorInfo(errorInfo: ErrorInfo, isLogin: Boolean) {
        val errorCodeString = errorInfo.errorCodeString
        if (ErrorMapper.isIgnorableCode(errorCodeString)) {
            Logger2.debug(
                "UiStyle",
                "showError errorInfo = $errorInfo"
            )
            return
        }
        // These are substring matches. Apart from the exact code checked below, any code containing
        // one of these digit runs, with or without a prefix, takes this branch and returns here.
        if ("OSCVG20013" != errorCodeString && (errorCodeString!!.contains("20013") || errorCodeString!!.contains("70031") || errorCodeString!!.contains(
                "20022"
            ) || errorCodeString!!.contains("20024"))
        ) {
            AppPresenter2.handleDeviceAccessFailure(
                false,
                isLogin,
                FlagSetter(this, 0)
            )
            return
        }
        if ("OSCVG20013" == errorCodeString) {
            AppPresenter2.handleDeviceAccessFailure(
                true,
                isLogin,
                FlagSetter(this, 1)
            )
            return
        }
        // Both LAP codes use the same hint title, and their text is taken from the App instance
        // rather than the activity.
        if ("LAP008083" == errorCodeString) {
            showMessageDialog(
                App.sInstance!!.getString(R.string.kOSCVGHint),
                App.sInstance!!.getString(R.string.kOSCVGErrorLAP008083)
            )
            return
        }
        if ("LAP008104" == errorCodeString) {
            showMessageDialog(
                App.sInstance!!.getString(R.string.kOSCVGHint),
                App.sInstance!!.getString(R.string.hpp_LAP008104_msg)
            )
            return
        }
        // Any code that no check above matched ends here as an error toast showing the error
        // message.
        CommonUtils2.showErrorToast(activity, errorInfo.errorMessage!!)
    }

    /**
     * Every call restarts the timestamp, so a repeated show measures only from the latest call.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.Builder(activity)
                .setCancelable(true, false)
                .setCancelListener(CancelListener(this, 0))
                .build()
        }

        loadingDialog!!.show()
        loadingStartTime = System.currentTimeMillis()
    }

    /**
     * Applies the same ignorable-code filter as showErrorInfo, but skips the per-code routing and
     * always shows the message as a plain toast.
     */
    fun showErrorMessage(errorInfo: ErrorInfo) {
        if (ErrorMapper.isIgnorableCode(errorInfo.errorCodeString)) {
            Logger2.debug(
                "UiStyle",
                "showError errorInfo = $errorInfo"
            )
            return
        }

        val errorCodeString = errorInfo.errorCodeString
        Logger2.debug(
            "UiStyle", ("showError errorInfo = " + errorInfo) + " " + errorCodeString
        )
        val errorInfoString = errorInfo.errorMessage
        showToast(errorInfoString!!)
    }

    fun showToast(msg: String) {
        CommonUtils2.showToast(activity, msg)
    }

    /**
     * This tip dialog can be cancelled and has a single confirm button, and showMessageDialog
     * reaches it with the OK text.
     */
    fun showTipDialog(title: String?, message: String, confirmText: String) {
        PromptDialog.Builder(getFragmentActivity())
            .setCancelable(true, false)
            .showDialogWithType(
                DialogType.TIP,
                title, message, listOf(confirmText), listOf(DialogDismissListener(1))
            )
            .build()
            .also {
                it.show(getFragmentActivity().supportFragmentManager)
            }
    }

    fun showMessageToast(msg: String) {
        CommonUtils2.showSuccessToast(activity, msg)
    }

    fun showErrorToast(errorMsg: String) {
        CommonUtils2.showErrorToast(activity, errorMsg)
    }
}
