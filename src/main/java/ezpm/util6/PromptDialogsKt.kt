/*
 * Builds and shows the app's PromptDialog variants, using AppHelper's current activity as host
 * when the caller passes none. The create and build functions return a dialog that has not been
 * shown. The WithDefaults wrappers only supply fixed arguments and forward to them. Most show
 * functions build on a FragmentActivity, pass the result to CommonUtils2.showPromptDialog, and do
 * nothing when no such activity is current. A nullable Boolean flag counts as true only when it is
 * exactly true, so null acts as false.
 */
@file:JvmName("PromptDialogsKt")

package ezpm.util6

import app.device.dispatch.DispatchHandler
import android.app.Activity
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import androidx.fragment.app.FragmentActivity
import app.device.CommonUtils2
import ezpm.dialog10.ClickCallback2
import ezpm.dialog10.PayloadHolder
import app.torvarex.AppHelper
import app.ui.Action2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.dialog.BeginnerGuideDialog
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

/**
 * The builder falls back to the application context when no activity is current. BASIC dialogs go
 * through showPromptDialog with a null second argument, and every other type goes through
 * showDialogWithType. Example: showCloseBtn null gives DismissType NONE, and cancelable null with
 * canceledOutside true becomes setCancelable(false, true).
 */
fun createPromptDialog(
    type: DialogType,
    title: String?,
    detailText: String,
    buttonTextList: List<String>,
    listeners: List<DialogInterface.OnClickListener>?,
    showCloseBtn: Boolean?,
    closeBtnListener: DialogInterface.OnClickListener?,
    cancelable: Boolean?,
    canceledOutside: Boolean?,
    cancelListener: DialogInterface.OnCancelListener?,
    spannableContent: SpannableStringBuilder? = null
): PromptDialog {
    val builder = AppHelper.getInstance().getCurrentActivity()?.let {
        PromptDialog.Builder(it)
    } ?: PromptDialog.Builder(App.instance.applicationContext)

    val dismissType = (if (showCloseBtn == true) DialogDismissType.RIGHT_TOP else DialogDismissType.NONE)
    val prompt = if (type == DialogType.BASIC) {
        builder.showPromptDialog(title, null, detailText, buttonTextList, listeners).setDialogDismissType(dismissType)
    } else {
        builder.showDialogWithType(type, title, detailText, buttonTextList, listeners).setDialogDismissType(dismissType)
    }
    return prompt.setCloseBtnClickListener(closeBtnListener)
        .setCancelable(cancelable == true, canceledOutside == true)
        .setSpannableContent(spannableContent)
        .setCancelListener(cancelListener)
        .build()
}

/**
 * Forwards to createPromptDialog with no cancel listener, and the close-button listener defaults
 * to null.
 */
internal fun createPromptDialogWithDefaults(
    dialogType: DialogType,
    title: String?,
    content: String,
    buttons: List<String>,
    listeners: List<DialogInterface.OnClickListener>?,
    showCloseBtn: Boolean?,
    closeBtnListener: DialogInterface.OnClickListener? = null,
    cancelable: Boolean?,
    canceledOutside: Boolean?,
    spannableContent: SpannableStringBuilder? = null
): PromptDialog = createPromptDialog(
    dialogType,
    title,
    content,
    buttons,
    listeners,
    showCloseBtn,
    closeBtnListener,
    cancelable,
    canceledOutside,
    null,
    spannableContent,
)

/**
 * A null or empty cancel label gives a single confirm button. Otherwise a second button is added,
 * and it dismisses the dialog. The confirm listener only runs onConfirm and does not call dismiss
 * itself, and the close button only runs onCloseClick.
 */
fun buildConfirmDialog(
    activity: Activity,
    title: String?,
    content: String,
    confirm: String,
    cancel: String?,
    dialogType: DialogType,
    showCloseX: Boolean?,
    onConfirm: (() -> Unit)?,
    onCloseClick: (() -> Unit)?,
    cancelable: Boolean?,
    canceledOutside: Boolean?,
    centerTitle: Boolean
): PromptDialog {
    val buttons = if (cancel.isNullOrEmpty()) {
        listOf(confirm)
    } else {
        listOf(confirm, cancel)
    }
    // Listeners pair with buttons by index, so the list's size follows the button count.
    val listeners = if (buttons.size == 1) {
        listOf(DialogInterface.OnClickListener { _, _ -> onConfirm?.invoke() })
    } else {
        listOf(
            DialogInterface.OnClickListener { _, _ -> onConfirm?.invoke() },
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        )
    }
    val dismissType = if (showCloseX == true) DialogDismissType.RIGHT_TOP else DialogDismissType.NONE
    // setCancelable is called twice in this chain. The second call carries the caller's flags,
    // with null read as false.
    return PromptDialog.Builder(activity)
        .setCancelable(true, false)
        .showDialogWithType(dialogType, title, content, buttons, listeners)
        .setCloseBtnClickListener(DialogInterface.OnClickListener { _, _ -> onCloseClick?.invoke() })
        .setDialogDismissType(dismissType)
        .setTextContentCenter(centerTitle)
        .setCancelable(cancelable == true, canceledOutside == true)
        .build()
}

/**
 * Defaults give one OK button, TIP type, no close X, cancelable true and no cancel on an outside
 * touch.
 */
internal fun buildConfirmDialogWithDefaults(
    activity: Activity,
    title: String?,
    content: String,
    confirm: String = activity.getString(R.string.kOSCVGOK),
    cancel: String? = null,
    dialogType: DialogType = DialogType.TIP,
    showCloseX: Boolean? = false,
    onConfirm: (() -> Unit)?,
    onCloseClick: (() -> Unit)? = null,
    cancelable: Boolean? = true,
    canceledOutside: Boolean? = false,
    centerTitle: Boolean = false
): PromptDialog = buildConfirmDialog(
    activity,
    title,
    content,
    confirm,
    cancel,
    dialogType,
    showCloseX,
    onConfirm,
    onCloseClick,
    cancelable,
    canceledOutside,
    centerTitle,
)

/**
 * Shows a TIP dialog with one dismissing OK button and no close button, cancelable but not on an
 * outside touch. Nothing is shown unless the current activity is a FragmentActivity.
 */
fun showNotAuthenticatedDialog() {
    val activity = AppHelper.getInstance().getCurrentActivity()
    if (activity != null && activity is FragmentActivity) {
        val dialog = PromptDialog.Builder(activity).showDialogWithType(
            DialogType.TIP,
            activity.getString(R.string.kOSCVGCompanyNotAuthenticated),
            activity.getString(R.string.kOSCVGCountryCanNotAuthTips),
            listOf(activity.getString(R.string.kOSCVGOK)),
            listOf(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        ).setCloseButtonVisible(false)
            .setCancelable(true, false).build()
        CommonUtils2.showPromptDialog(
            activity,
            dialog
        )
    }
}

/**
 * Shows a dialog that cannot be cancelled, where both the single button and the top-right close
 * dismiss it. Skipped when no FragmentActivity is current.
 */
internal fun showTipDialog(title: String, content: String, confirm: String) {
    val activity = AppHelper.getInstance().getCurrentActivity()
    if (activity != null && activity is FragmentActivity) {
        val dialog = PromptDialog.Builder(activity)
            .setCancelable(false, false)
            .showDialogWithType(
                DialogType.TIP,
                title,
                content,
                listOf(confirm),
                listOf(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            )
            .setCloseBtnClickListener(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            .setDialogDismissType(DialogDismissType.RIGHT_TOP).build()
        CommonUtils2.showPromptDialog(
            activity,
            dialog
        )
    }
}

/**
 * Returns the dialog it showed, or null when the current activity is missing or is not a
 * FragmentActivity.
 */
internal fun showBeginnerGuideDialog(
    onVirtualClick: ClickCallback2,
    onCancelClick: ClickCallback2,
    onRealClick: ClickCallback2
): BeginnerGuideDialog? {
    val activity = AppHelper.getInstance().getCurrentActivity()
    if (activity is FragmentActivity) {
        val beginnerGuideDialog = BeginnerGuideDialog()
        // Routing (BeginnerGuideClickListener): the virtual button runs content, the real button
        // runs payload (a DispatchHandler, which logs the real-device click first) and the close
        // icon runs parameters.
        val listener = PayloadHolder(3)
        listener.content = onVirtualClick
        listener.payload = DispatchHandler(onRealClick, 3)
        listener.parameters = onCancelClick
        beginnerGuideDialog.listener = listener
        // Shown with an empty tag, so the returned reference is the caller's handle to the dialog.
        beginnerGuideDialog.show(activity.getSupportFragmentManager(), "")
        return beginnerGuideDialog
    }
    return null
}

/**
 * The dialog cannot be cancelled, so the user leaves it through a button. The first button runs
 * onCancelShare and the second dismisses.
 */
fun FragmentActivity.showDeleteProxyDeviceDialog(onCancelShare: Action2) {
    val dialog = PromptDialog.Builder(this)
        .setCancelable(false, false).showDialogWithType(
            DialogType.WARN,
            getString(R.string.kOSCVGDeleteOfflineProxyDeviceTitle),
            getString(R.string.hpp_unable_delete_rental_device_msg),
            listOf(getString(R.string.kOSCVGOK), getString(R.string.kOSCVGCancel)),
            listOf(
                DialogInterface.OnClickListener { _, _ -> onCancelShare.invoke() },
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
        ).build()
    CommonUtils2.showPromptDialog(this, dialog)
}

/**
 * Uses the given activity, else the current one, and returns early with no report when neither
 * exists. If hasPermission6 is true, the work passes to BusinessViewManager.checkAuthForFeature.
 * Otherwise a single-button TIP dialog is shown.
 */
internal fun showSupportPlanDialog(
    activity: FragmentActivity? = null,
) {
    val act = activity ?: AppHelper.getInstance().getCurrentActivity() ?: return
    if (act is FragmentActivity) {
        if (LoginServer.getInstance().hasPermission6()) {
            BusinessViewManager.checkAuthForFeature(act, act.supportFragmentManager, null)
        } else {
            val title = act.getString(R.string.kOSCVGCompanyNotAuthenticated)
            val content = act.getString(R.string.kOSCVGEmployeeAuthTip)
            val cncl = act.getString(R.string.kOSCVGOK)
            val dialog = PromptDialog.Builder(act)
                .setCancelable(true, false).showDialogWithType(
                    DialogType.TIP,
                    title,
                    content,
                    listOf(cncl),
                    listOf(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                ).build()
            CommonUtils2.showPromptDialog(act, dialog)
        }
    }

    // flurry report
    val flurryEvent = mapOf("authStatus" to "unAuth")
    // Reached whenever a host activity was found, whichever branch ran, and always with the same
    // fixed payload.
    FlurryReporter.logEventChecked(FlurryAnalysisEnum.SUPPORT_PLAN_FUNCTION.key, flurryEvent)
}
