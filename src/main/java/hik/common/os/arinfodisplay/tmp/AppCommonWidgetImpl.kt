/*
 * Implements DialogUi by forwarding to the common widget popups, prompt and loading dialogs, and
 * ToastEx. Tip and loading dialogs are remembered per activity, keyed by activity.hashCode() and
 * held through WeakReference, so later calls can find and dismiss them. showTipDialog first
 * dismisses any tip dialog still recorded for that activity, and showLoading reuses one loading
 * dialog per activity until it is hidden. Custom and input popups are not tracked, and hidePopup
 * does nothing.
 */
package hik.common.os.arinfodisplay.tmp

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity

import ezpm.dialog4.DialogUi

import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.dialog.popup.OSCWPopup
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

import java.lang.ref.WeakReference

// 通用弹窗与提示控件的实现
class AppCommonWidgetImpl : DialogUi {

    /**
     * Once a dialog is garbage collected, get() returns null and hideDialog simply skips it.
     */
    private val tipDialogMap = mutableMapOf<Int, WeakReference<PromptDialog>>()

    /**
     * Same keying and weak holding as tipDialogMap; an entry is removed when loading is hidden.
     */
    private val loadingDialogMap = mutableMapOf<Int, WeakReference<LoadingDialog>>()

    /**
     * 隐藏弹窗（空实现）
     */
    override fun hidePopup(activity: Activity) {
    }

    /**
     * 显示自定义弹窗
     * @param title 弹窗标题
     * @param customView 自定义的视图
     * @param primaryButtonTitle 确定按钮的标题
     * @param primaryButtonCallBack 点击确定的回调
     * @param dismissCallBack 弹窗关闭的回调
     */
    override fun showPopup(
        activity: Activity,
        title: String?,
        customView: View,
        primaryButtonTitle: String?,
        primaryButtonCallBack: (() -> Boolean)?,
        dismissCallBack: () -> Unit?
    ) {
        // 先从原父视图中移除，避免重复添加
        (customView.parent as? ViewGroup)?.removeView(customView)
        // 弹窗关闭时视图从窗口移除，此时回调关闭事件
        customView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Only detachment matters here, because the popup removes the view from the window
            // when it closes.
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                // Unregistering first keeps dismissCallBack from firing again if the same view is
                // shown and detached later.
                v.removeOnAttachStateChangeListener(this)
                dismissCallBack()
            }
        })
        // A null title becomes an empty string, and a null button title or callback passes null
        // instead of a one-element list. The callback's Boolean is returned unchanged to the
        // popup's click listener.
        OSCWPopup.showCustomWrapContent(
            activity,
            title ?: "",
            primaryButtonTitle?.let { listOf(it) },
            primaryButtonCallBack?.let { listOf(OSCWPopup.OSCWPopupButtonClickListener { _ -> primaryButtonCallBack.invoke() }) },
            customView
        )
    }

    /**
     * 显示提示弹窗
     * @param title 弹窗标题
     * @param detailText 详细内容
     * @param buttonTextList 按钮列表
     * @param sureCallBack 点击按钮后的回调，参数是buttonTextList中的Index
     * @param dismissCallback 关闭回调
     */
    override fun showTipDialog(
        activity: Activity,
        title: String,
        detailText: String,
        buttonTextList: List<String>,
        sureCallBack: (Int) -> Unit?,
        dismissCallback: () -> Unit?
    ) {
        // Keeps at most one tracked tip dialog per activity.
        hideDialog(activity)
        val dialog = PromptDialog.Builder(activity)
            .showDialogWithType(DialogType.TIP, title, detailText, buttonTextList
                , buttonTextList.mapIndexed { index, s ->
                    return@mapIndexed DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface?.dismiss()
                        // The dialog is dismissed before the callback runs; the index is the
                        // button's position, so the second button reports 1.
                        sureCallBack(index)
                    }
                })
            .setCancelable(cancelable = false, canceledOnTouchOutside = true)
            .setCancelListener { dialogInterface ->
                dialogInterface?.dismiss()
                // dismissCallback is reached only through this cancel listener, not after a button
                // click.
                dismissCallback()
            }
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            .setTextContentCenter(false)
            .build()

        // Without a FragmentActivity, only a long Toast of "title: detail" appears, so neither
        // callback can run.
        if(activity is FragmentActivity) {
            dialog.show(activity.supportFragmentManager, "PromptDialog")
        } else {
            Toast.makeText(activity, "$title: $detailText", Toast.LENGTH_LONG).show()
        }

        // This replaces any earlier entry for the same activity hash.
        tipDialogMap[activity.hashCode()] = WeakReference(dialog)
    }

    /**
     * 显示输入弹窗
     * @param title 弹窗标题
     * @param placeHolder 输入框提示文字
     * @param initialValue 输入框初始值
     * @param primaryButtonTitle  确定按钮标题
     * @param textChangedCallback 输入框监听回调，返回值决定确定按钮是否可用
     * @param primaryButtonCallback 确定按钮回调，输入为空时不回调
     * @param dismissCallback 关闭弹窗回调
     */
    override fun showInputPopup(
        activity: Activity,
        title: String,
        placeHolder: String,
        initialValue: String,
        primaryButtonTitle: String,
        dialogHeight: Int,
        textChangedCallback: (String) -> Boolean,
        primaryButtonCallback: (String) -> Unit?,
        dismissCallback: () -> Unit?
    ) {
        // The popup is dismissed by back press or an outside touch, and both routes end in
        // closeListener.
        Popup.showInputPopup(
            activity,
            title,
            editHint = placeHolder,
            buttonString = primaryButtonTitle,
            dialogHeight = dialogHeight,
            isDismissOnBackPressed = true,
            isDismissOnTouchOutside = true,
            layoutCallback = { editText: EditText, textView: TextView, appCompatButton: AppCompatButton ->
                editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Each edit re-evaluates the button; a null Editable is passed as an empty
                        // string.
                        appCompatButton.isEnabled = textChangedCallback(s?.toString() ?: "")
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
                editText.hint = placeHolder
                editText.setText(initialValue)
                editText.setSelection(editText.text?.length ?: 0)
            },
            inputDataListener = { text: String ->
                if (text.isNotEmpty()) {
                    // Empty input is dropped, so primaryButtonCallback never receives an empty
                    // string.
                    primaryButtonCallback(text)
                }
            },
            closeListener = {
                dismissCallback()
            }
        )
    }

    /**
     * 隐藏提示弹窗
     */
    fun hideDialog(activity: Activity) {
        // The entry is removed even when the dialog was already collected, so a repeated call is a
        // no-op.
        tipDialogMap.remove(activity.hashCode())?.get()?.let {
            it.dismiss()
        }
    }

    /**
     * 显示Toast
     */
    override fun showToast(context: Context, message: CharSequence) {
        // showToast, showSuccessTip and showWarningTip map to ToastEx show, showSuccess and
        // showError.
        ToastEx.show(context, message)
    }

    /**
     * 显示Toast
     */
    override fun showSuccessTip(context: Context, message: CharSequence) {
        ToastEx.showSuccess(context, message)
    }

    /**
     * 显示Toast
     */
    override fun showWarningTip(context: Context, message: CharSequence) {
        ToastEx.showError(context, message)
    }

    /**
     * 显示Loading条
     */
    override fun showLoading(activity: Activity, isShow: Boolean) {
        if(isShow) {
            // The loading dialog is reused for the same activity, and a new one is built only when
            // none is recorded or the old one was collected.
            var dialog = loadingDialogMap[activity.hashCode()]?.get()
            if(dialog == null) {
                dialog = LoadingDialog.Builder(activity).build()
                loadingDialogMap[activity.hashCode()] = WeakReference(dialog)
            }
            dialog.show()
        } else {
            // Removing the entry means the next show builds a fresh dialog.
            loadingDialogMap.remove(activity.hashCode())?.get()?.dismiss()
        }
    }
}
