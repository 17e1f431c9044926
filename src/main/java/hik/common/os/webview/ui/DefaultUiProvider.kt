/*
 * Implements UiProvider with commonwidget dialogs and toasts shown on a FragmentActivity, plus the
 * title bar of a WrapperWebView. Alerts become PromptDialogs whose buttons and close button send
 * action names back through the JsInvoker. Loading uses one LoadingDialog kept in loadingDialog
 * between showLoading and hideLoading. Title calls write straight to the view's title properties.
 */
package hik.common.os.webview.ui

import android.content.DialogInterface

import androidx.fragment.app.FragmentActivity

import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.WrapperWebView

class DefaultUiProvider(
    private val activity: FragmentActivity,
    private val wrapperWebView: WrapperWebView
) : UiProvider {

    private var loadingDialog: LoadingDialog? = null

    override fun alert(alertInfo: AlertInfo, invoker: JsInvoker) {

        // Codes 0 to 5 pick a style; any other code, including -1, falls back to BASIC.
        val type = when(alertInfo.type) {
            0 -> DialogType.BASIC
            1 -> DialogType.ERROR
            2 -> DialogType.TIP
            3 -> DialogType.WARN
            4 -> DialogType.SUCCESS
            5 -> DialogType.QUESTTION
            else -> DialogType.BASIC
        }

        // Example: dismissType 2 and -1 both give BOTTOM, matching the note on AlertInfo's field.
        val dismissType = when(alertInfo.dismissType) {
            0 -> DialogDismissType.NONE
            1 -> DialogDismissType.RIGHT_TOP
            else -> DialogDismissType.BOTTOM
        }

        // BASIC reached from code 0 or from an unknown code other than -1 uses the title-only
        // prompt layout; code -1 and every styled type go through showDialogWithType, where -1 is
        // passed as BASIC.
        if (type == DialogType.BASIC && alertInfo.type != -1) {
            // In both branches a null item list means no dialog is shown at all.
            alertInfo.item?.apply {
                val itemList = map { it.title }
                // Button titles and listeners are mapped from the same list, so entry i of each
                // pairs up.
                val dialog = PromptDialog.Builder(activity)
                    .showPromptDialog(alertInfo.title,
                        null,
                        alertInfo.detail ?: "",
                        itemList, alertInfo.item.map {
                            // Each button runs its own onPressed action, then dismisses the
                            // dialog.
                            DialogInterface.OnClickListener { di, _ ->
                                invoker.invokeAction(it.onPressed)
                                di.dismiss()
                            }
                        })
                    .setDialogDismissType(dismissType)
                    .setCancelable(false, false)
                    .setCloseBtnClickListener(DialogInterface.OnClickListener { _, _ ->
                        val command = alertInfo.dismissPressed
                        // The close button calls back only when the page supplied dismissPressed.
                        if (command != null) {
                            invoker.invokeAction(command)
                        }
                    })
                    .build()
                dialog.show(activity.supportFragmentManager, null)
            }
        } else {
            alertInfo.item?.apply {
                val itemList = map { it.title }
                // Same button and close wiring as the branch above, with the mapped style passed
                // in.
                val dialog = PromptDialog.Builder(activity)
                    .showDialogWithType(
                        type,
                        alertInfo.title, alertInfo.detail ?: "",
                        itemList, alertInfo.item.map {
                            DialogInterface.OnClickListener { di, _ ->
                                invoker.invokeAction(it.onPressed)
                                di.dismiss()
                            }
                        })
                    .setDialogDismissType(dismissType)
                    .setCancelable(false, false)
                    .setCloseBtnClickListener(DialogInterface.OnClickListener { _, _ ->
                        val command = alertInfo.dismissPressed
                        if (command != null) {
                            invoker.invokeAction(command)
                        }
                    })
                    .build()
                dialog.show(activity.supportFragmentManager, null)
            }
        }

    }

    override fun changeTitleBarVisibility(hidden: Boolean, animated: Boolean) {
        // animated is ignored; hidden is inverted into showTitleBar.
        wrapperWebView.showTitleBar = !hidden
    }

    override fun hideLoading() {
        // Clearing the reference lets the next showLoading build a fresh dialog.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onCreateMenu(menuList: List<MenuItem>) {
        wrapperWebView.setRightItems(menuList)
    }

    override fun setTitleText(title: String, color: Int) {
        // Setting a title also forces the title bar visible, undoing an earlier navigator_hide.
        wrapperWebView.showTitleBar = true
        wrapperWebView.titleText = title
        wrapperWebView.title.setBgColor(color)
    }

    override fun showError(message: String) {
        ToastEx.showError(activity, message)
    }

    override fun showLoading(message: String?) {

        // A loading dialog already on screen is kept, so repeated calls don't stack dialogs, but
        // the new message is not applied.
        loadingDialog?.apply {
            if (isShowing) return
        }

        // Skips creation while the activity is finishing or destroyed, leaving loadingDialog as it
        // was.
        if (!activity.isFinishing && !activity.isDestroyed) {
            loadingDialog = LoadingDialog.Builder(activity)
                .setCustomLoadingText(message)
                .build().apply{

                    show()
                }
        }

    }

    override fun showSuccess(message: String) {
        ToastEx.showSuccess(activity, message)
    }

    override fun showTips(message: String) {
        ToastEx.show(activity, message)
    }

    override fun showTitleBackIcon(showBackIcon: Boolean) {
        // basePage 为 true 时不修改返回图标
        when(wrapperWebView.titleType) {
            is TitleType.Present -> {
                // Only a Present title with basePage false lets the page change the back icon;
                // FullScreen always takes the value.
                val isBasePage = (wrapperWebView.titleType as TitleType.Present).basePage
                if(isBasePage) {
                    // 不设置
                } else {
                    wrapperWebView.showTitleBackIcon = showBackIcon
                }
            }
            else -> {
                wrapperWebView.showTitleBackIcon = showBackIcon
            }
        }
    }

}
